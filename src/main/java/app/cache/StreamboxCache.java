/*
 * Keeps three untyped slots, first, second and third, plus a fixed mode, and reuses them for
 * unrelated jobs depending on which constructor filled them; each method casts the slots to the
 * types its own constructor stores. Built from a Context, it is a catalog store: first is the
 * streambox_json preferences, second that store's single editor and third the Context. Its save,
 * get, search and clear methods exchange JSON catalog text with PlayerPrefs files, reading a
 * same-named preference key when a file read yields null. Built from a MediaCodec, it forwards
 * buffer, render and configuration calls to that codec, keeping buffer arrays in second and third
 * before Lollipop. Other constructors prepare an extractor loader, an image header reader, a timed
 * cue index, a pool collection, key builders and reflective socket calls, while the static fields
 * hold parsed movie and series lists shared by all instances.
 */
package app.cache;

import image.BitmapResource;
import image.BufferedStream;
import image.ImageReader;
import errors.WrappedException;

import codec.CodecAdapter;
import codec.CodecListener;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import sink.ExtractorOutput;

import models.Category;
import models.Channel;
import model.Movie;
import model.Series;

import extractor.Extractor;
import extractor.ExtractorInput;
import extractor.ExtractorsFactory;
import extractor.PoolCounters;

import transport.TransportContext;

import delivery.Priority;

import dispatch.DispatchTask;

import app.support.ResponseHandler;
import app.support.ResponseListener;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Surface;

import androidx.lifecycle.v_2;
import androidx.lifecycle.w_2;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.data.h_2;
import com.google.android.gms.internal.ads.Ao;
import com.google.android.gms.internal.ads.Cd;
import com.google.android.gms.internal.ads.Ee;
import com.google.android.gms.internal.ads.Ej;
import com.google.android.gms.internal.ads.Gq;
import com.google.android.gms.internal.ads.H6_2;
import com.google.android.gms.internal.ads.JE;
import com.google.android.gms.internal.ads.K7_2;
import com.google.android.gms.internal.ads.Lg;
import com.google.android.gms.internal.ads.Lm;
import com.google.android.gms.internal.ads.Ls;
import com.google.android.gms.internal.ads.M6_2;
import com.google.android.gms.internal.ads.N6_2;
import com.google.android.gms.internal.ads.OA;
import com.google.android.gms.internal.ads.Pw;
import com.google.android.gms.internal.ads.Q1_2;
import com.google.android.gms.internal.ads.QC;
import com.google.android.gms.internal.ads.Qn;
import com.google.android.gms.internal.ads.Sf;
import com.google.android.gms.internal.ads.Tq;
import com.google.android.gms.internal.ads.Uq;
import com.google.android.gms.internal.ads.Uw;
import com.google.android.gms.internal.ads.Ve;
import com.google.android.gms.internal.ads.Wq;
import com.google.android.gms.internal.ads.Wv;
import com.google.android.gms.internal.ads.Ww;
import com.google.android.gms.internal.ads.Xq;
import com.google.android.gms.internal.ads.Xv;
import com.google.android.gms.internal.ads.Zq;
import com.google.android.gms.internal.ads.Zx;
import com.google.android.gms.internal.ads.b6_2;
import com.google.android.gms.internal.ads.da;
import com.google.android.gms.internal.ads.dl;
import com.google.android.gms.internal.ads.e6_2;
import com.google.android.gms.internal.ads.es;
import com.google.android.gms.internal.ads.gr;
import com.google.android.gms.internal.ads.hi;
import com.google.android.gms.internal.ads.hr;
import com.google.android.gms.internal.ads.jk;
import com.google.android.gms.internal.ads.jr;
import com.google.android.gms.internal.ads.kh;
import com.google.android.gms.internal.ads.lc;
import com.google.android.gms.internal.ads.np;
import com.google.android.gms.internal.ads.p7_2;
import com.google.android.gms.internal.ads.pA;
import com.google.android.gms.internal.ads.ps;
import com.google.android.gms.internal.ads.t2_2;
import com.google.android.gms.internal.ads.tr;
import com.google.android.gms.internal.ads.u2_2;
import com.google.android.gms.internal.ads.vg;
import com.google.android.gms.internal.ads.vw;
import com.google.android.gms.internal.ads.vy;
import com.google.android.gms.internal.ads.wi;
import com.google.android.gms.internal.ads.wo;
import com.google.android.gms.internal.ads.xy;
import com.google.android.gms.internal.ads.yr;
import com.google.android.gms.internal.ads.zd;
import com.google.android.gms.internal.ads.zh;

import client.ClientFlags;
import client.VideoHandle;

import java.io.EOFException;
import java.io.IOException;
import java.io.StringWriter;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.SSLSocket;

import org.json.JSONArray;
import org.json.JSONObject;

import valmevia.player.activity.player.PlayerEpisodesActivity;
import valmevia.player.util.PlayerPrefs;

import adslog.AdsLog;

import common.Logger;
import common.QueryCallback;

import tasks.DatabaseTask;

import platform.Checks;
import platform.Platform;

import datasource.DataReader;

import playback.UnreadableStreamException;

import resource.Resource;

import header.HeaderParsers;

import pool.ArrayPool;

import io.Preconditions;
import io.SourceStream;

import options.Options;

import bitmappool.BitmapPool;

import transcode.GifTranscoder;
import transcode.ResourceTranscoder;

import bitmap.BitmapTranscoder;

import gif.GifDrawable;

import connection.ConnectionCallbacks;

import listeners.Subscriber;

import subscriptions.SubscriptionRegistry;

import listenable.PendingResult;

import jsengine.EngineState;

import episodes.EpisodeList;

public final class StreamboxCache implements ImageReader, CodecAdapter, ResourceTranscoder, ResponseListener, Q1_2, ConnectionCallbacks, Cd, Wv, wi, Ve, jr {
    /**
     * Parsed movies shared by every instance and paired with cachedMoviesJson, the exact text they
     * came from; getMovies reuses the list only while the stored text still equals that string,
     * and saveMovies nulls both so the next read parses again.
     */
    public static ArrayList cachedMovies;
    /**
     * Same pairing for series with cachedSeriesJson, filled only by searchSeries and cleared by
     * saveSeries; getVisibleSeries and getSeriesByCategory always parse afresh and never touch it.
     */
    public static ArrayList cachedSeries;
    public static String cachedMoviesJson;
    public static String cachedSeriesJson;
    /**
     * Set once by the constructor; only toString (24) and accept (16) branch on it, while every
     * other method relies on the slot types instead.
     */
    public final int mode;
    /**
     * Meaning depends on the constructor used; a method called on an instance built for another
     * job casts the wrong object or a null.
     */
    public Object first;
    public Object second;
    public Object third;

    /**
     * Leaves all three slots null; a caller must fill them before using any method that casts
     * them.
     */
    public StreamboxCache(int mode) {
        this.mode = mode;
    }

    /**
     * Stores the slots in parameter order; compare the five-argument constructor, which takes them
     * as third, first, second.
     */
    public StreamboxCache(Object first, Object second, Object third, int mode) {
        this.mode = mode;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * The flag is ignored and the slots are nulled, which is also their default.
     */
    public StreamboxCache(int mode, boolean cleared) {
        this.mode = mode;
        this.first = null;
        this.second = null;
        this.third = null;
    }

    /**
     * Catalog setup: third keeps the Context for file access, first the streambox_json preferences
     * used as a read fallback, and second one editor reused by every save and clear, so their
     * removals and counts accumulate on it until apply.
     */
    public StreamboxCache(Context context) {
        this.mode = 6;
        this.third = context;
        SharedPreferences sharedPref = context.getSharedPreferences(
                "streambox_json", Context.MODE_PRIVATE
        );
        this.first = sharedPref;
        this.second = sharedPref.edit();
    }

    /**
     * Null data changes nothing. Otherwise the file is written first and the json_live preference
     * key removed, so readers that fall back to the key when the file read yields null cannot get
     * an older copy from it.
     */
    public void saveLive(String data) {
        if (data != null) {
            PlayerPrefs.writeFile((Context) third, "json_live.json", data);
            ((SharedPreferences.Editor) second).remove("json_live");
            ((SharedPreferences.Editor) second).apply();
        }
    }

    /**
     * Like saveLive, and also drops the shared parsed-movie list so the next getMovies call parses
     * the new text instead of reusing the old list.
     */
    public void saveMovies(String data) {
        if (data != null) {
            PlayerPrefs.writeFile((Context) third, "json_movie.json", data);
            ((SharedPreferences.Editor) second).remove("json_movie");
            ((SharedPreferences.Editor) second).apply();
            cachedMovies = null;
            cachedMoviesJson = null;
        }
    }

    /**
     * Serialises the list with Gson, HTML escaping disabled so characters such as < and & are
     * written literally instead of as unicode escapes, then stores the text the same way as the
     * other saves. A null list is ignored; a writer IOException is rethrown wrapped in
     * WrappedException.
     */
    public void savePlaylist(ArrayList list) {
        if (list == null) {
            return;
        }
        GsonBuilder builder = new GsonBuilder();
        builder.disableHtmlEscaping();
        Gson serializer = builder.create();
        Class type = list.getClass();
        StringWriter writer = new StringWriter();
        try {
            serializer.toJson(list, type, serializer.newJsonWriter(writer));
        } catch (IOException e) {
            throw new WrappedException(2, e);
        }
        String json = writer.toString();
        PlayerPrefs.writeFile((Context) third, "json_playlist.json", json);
        SharedPreferences.Editor editor = (SharedPreferences.Editor) second;
        editor.remove("json_playlist");
        editor.apply();
    }

    public void saveSeries(String data) {
        if (data != null) {
            PlayerPrefs.writeFile((Context) third, "json_series.json", data);
            ((SharedPreferences.Editor) second).remove("json_series");
            ((SharedPreferences.Editor) second).apply();
            cachedSeries = null;
            cachedSeriesJson = null;
        }
    }

    /**
     * Assembles a TransportContext from first as the backend name, second as an optional byte
     * array that may stay null, and third as the priority. Missing names are gathered before
     * throwing so one message lists all of them, e.g. both absent gives 'Missing required
     * properties: backendName priority'.
     */
    public TransportContext build() {
        String missingProperties = "";
        if (((String) this.first) == null) {
            missingProperties = missingProperties.concat(" backendName");
        }
        if (((Priority) this.third) == null) {
            missingProperties = missingProperties.concat(" priority");
        }
        if (missingProperties.isEmpty()) {
            return new TransportContext((String) this.first, (byte[]) this.second, (Priority) this.third);
        }
        throw new IllegalStateException("Missing required properties:".concat(missingProperties));
    }

    /**
     * Null is rejected here with a NullPointerException instead of being left for build to report.
     */
    public void setBackendName(String backendName) {
        if (backendName == null) {
            throw new NullPointerException("Null backendName");
        }
        this.first = backendName;
    }

    /**
     * Scans the live-category JSON for the first object whose category_id equals the argument and
     * returns it as a Category. Null data, a null argument, no match or any parse error gives
     * null; errors are printed and swallowed. The whole text is reparsed on each call.
     */
    public Category findLiveCategory(String category) {
        Context context = (Context) third;
        try {
            String jsonData;
            // The file is read twice when present: this call only tests for null, the next one
            // supplies the text; the preference key is consulted only when the file read yields
            // null. The same pattern repeats in every reader below.
            if (PlayerPrefs.readFile(context, "json_live_cat.json") != null) {
                jsonData = PlayerPrefs.readFile(context, "json_live_cat.json");
            } else {
                jsonData = ((SharedPreferences) first).getString("json_live_cat", null);
            }
            if (jsonData == null || category == null) {
                return null;
            }
            JSONArray json_array = new JSONArray(jsonData);
            for (int i = 0; i < json_array.length(); ++i) {
                JSONObject json_data = json_array.optJSONObject(i);
                if (json_data != null) {
                    // optString yields an empty string for a missing key, so an entry without
                    // category_id matches only an empty argument.
                    if (json_data.optString("category_id").equals(category)) {
                        String id = json_data.optString("category_id");
                        String name = json_data.optString("category_name");
                        return new Category(id, name);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Adds the Subscriber in first to the set kept under the String key in second inside third's
     * subscribers map, creating the set on first use. A null subscriber or a null or empty key
     * does nothing. All lookups and the add run while holding the map's monitor, so other code
     * that locks the same map sees a consistent set.
     */
    public void addSubscriber() {
        if (((Subscriber) first) != null && !TextUtils.isEmpty((String) second)) {
            SubscriptionRegistry registry = (SubscriptionRegistry) third;
            synchronized (registry.subscribers) {
                Set<Subscriber> keySubscribers;
                if (registry.subscribers.containsKey((String) second)) {
                    keySubscribers = registry.subscribers.get((String) second);
                } else {
                    keySubscribers = new java.util.HashSet<>();
                    registry.subscribers.put((String) second, keySubscribers);
                }
                if (keySubscribers.contains(first)) {
                    return;
                }
                keySubscribers.add((Subscriber) first);
            }
        }
    }

    /**
     * Returns movies parsed from the movie JSON, one Movie per array object built from name,
     * stream_id, stream_icon, rating and category_id; non-object items are skipped. Missing data
     * gives a new empty list, and any parse error is printed and answered with a new empty list.
     * On success the returned list is the shared static cache itself, not a copy.
     */
    public List getMovies() {
        Context context = (Context) third;
        try {
            String array;
            if (PlayerPrefs.readFile(context, "json_movie.json") != null) {
                array = PlayerPrefs.readFile(context, "json_movie.json");
            } else {
                array = ((SharedPreferences) first).getString("json_movie", null);
            }
            if (array == null) return new ArrayList<>();
            // Reparse only when there is no list yet or the stored text differs from the text it
            // was built from; e.g. two calls with unchanged files parse once, and after saveMovies
            // the null list forces a rebuild.
            if (cachedMovies == null || !array.equals(cachedMoviesJson)) {
                cachedMovies = new ArrayList<>();
                cachedMoviesJson = array;
                JSONArray json = new JSONArray(array);
                for (int i = 0; i < json.length(); ++i) {
                    JSONObject json_data = json.optJSONObject(i);
                    if (json_data != null) {
                        String name = json_data.optString("name");
                        String id = json_data.optString("stream_id");
                        String logo = json_data.optString("stream_icon");
                        String rating = json_data.optString("rating");
                        String group = json_data.optString("category_id");
                        cachedMovies.add(new Movie(name, id, logo, rating, group, 0));
                    }
                }
            }
            return cachedMovies;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    /**
     * Lists one Category per distinct category_id among live streams whose tv_archive is 1, in
     * order of first appearance; e.g. archived streams in categories 3, 3, 5 give two entries, 3
     * then 5. Both the live and live-category texts must exist or the list stays empty. Names come
     * from findLiveCategory, which rereads the category text for each new id and returns null when
     * it has no entry, so such an id adds a null element.
     */
    public ArrayList getArchiveCategories() {
        Context context = (Context) third;
        ArrayList<Category> list = new ArrayList<>();
        try {
            String live, live_cat;
            String live_check = PlayerPrefs.readFile(context, "json_live.json");
            if (live_check != null) {
                live = PlayerPrefs.readFile(context, "json_live.json");
            } else {
                live = ((SharedPreferences) first).getString("json_live", null);
            }
            if (PlayerPrefs.readFile(context, "json_live_cat.json") != null) {
                live_cat = PlayerPrefs.readFile(context, "json_live_cat.json");
            } else {
                live_cat = ((SharedPreferences) first).getString("json_live_cat", null);
            }
            if (live == null || live_cat == null) return list;
            JSONArray json = new JSONArray(live);
            // Remembers ids already added so each category appears once however many archived
            // streams share it.
            Set<String> categoryIds = new java.util.HashSet<>();
            for (int i = 0; i < json.length(); ++i) {
                JSONObject json_data = json.optJSONObject(i);
                if (json_data != null
                        && json_data.optInt("tv_archive") == 1
                        && !categoryIds.contains(json_data.optString("category_id"))) {
                    categoryIds.add(json_data.optString("category_id"));
                    list.add(findLiveCategory(json_data.optString("category_id")));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Turns each object of the live-category JSON into a Category in array order, missing fields
     * becoming empty strings. An error mid-array returns the categories parsed before it.
     */
    public ArrayList getLiveCategories() {
        Context context = (Context) third;
        ArrayList<Category> categories = new ArrayList<>();
        try {
            String jsonLive;
            if (PlayerPrefs.readFile(context, "json_live_cat.json") != null) {
                jsonLive = PlayerPrefs.readFile(context, "json_live_cat.json");
            } else {
                jsonLive = ((SharedPreferences) first).getString("json_live_cat", null);
            }
            if (jsonLive == null) return categories;
            JSONArray arr = new JSONArray(jsonLive);
            for (int i = 0; i < arr.length(); ++i) {
                JSONObject node = arr.optJSONObject(i);
                if (node != null) {
                    String catID = node.optString("category_id");
                    String catName = node.optString("category_name");
                    Category category = new Category(catID, catName);
                    categories.add(category);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return categories;
    }

    /**
     * Same mapping as getLiveCategories over the movie-category text, with the same
     * file-then-preference lookup and partial result on error.
     */
    public ArrayList getMovieCategories() {
        Context context = (Context) third;
        ArrayList<Category> categories = new ArrayList<>();
        try {
            String jsonMovieCat;
            if (PlayerPrefs.readFile(context, "json_movie_cat.json") != null) {
                jsonMovieCat = PlayerPrefs.readFile(context, "json_movie_cat.json");
            } else {
                jsonMovieCat = ((SharedPreferences) first).getString("json_movie_cat", null);
            }
            if (jsonMovieCat == null) return categories;
            JSONArray arr = new JSONArray(jsonMovieCat);
            for (int i = 0; i < arr.length(); ++i) {
                JSONObject node = arr.optJSONObject(i);
                if (node != null) {
                    String catID = node.optString("category_id");
                    String catName = node.optString("category_name");
                    Category category = new Category(catID, catName);
                    categories.add(category);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return categories;
    }

    /**
     * Emits one Category per playlist entry that passes the URL test, with an empty id and the
     * group, else group-title, else an empty name; repeated groups therefore repeat in the list.
     * getJSONObject and getString throw on a non-object item or a missing url, which ends the scan
     * and returns what was gathered.
     */
    public ArrayList getPlaylistCategories(int playlistMode) {
        Context context = (Context) third;
        ArrayList<Category> list = new ArrayList<>();
        try {
            String playlist;
            if (PlayerPrefs.readFile(context, "json_playlist.json") != null) {
                playlist = PlayerPrefs.readFile(context, "json_playlist.json");
            } else {
                playlist = ((SharedPreferences) first).getString("json_playlist", null);
            }
            if (playlist == null) return list;
            JSONArray json = new JSONArray(playlist);
            for (int i = 0; i < json.length(); ++i) {
                JSONObject json_data = json.getJSONObject(i);
                String group;
                if (json_data.has("group")) {
                    group = json_data.getString("group");
                } else if (json_data.has("group-title")) {
                    group = json_data.getString("group-title");
                } else {
                    group = "";
                }
                String url = json_data.getString("url");
                if (playlistMode == 4) {
                    if (!(url.contains(".mp4")
                            || url.contains(".mkv")
                            || url.contains(".avi")
                            || url.contains(".webm")
                            || url.contains(".mov")
                            || url.contains(".flv"))
                            || url.contains(".ts")
                            || url.contains("/ts")
                            || url.contains(".m3u8")
                            || url.contains("/m3u8")) {
                        list.add(new Category("", group));
                    }
                } else if (url.contains(".mp4")
                        || url.contains(".mkv")
                        || url.contains(".avi")
                        || url.contains(".webm")
                        || url.contains(".mov")
                        || url.contains(".flv")) {
                    list.add(new Category("", group));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Same mapping as getLiveCategories over the series-category text.
     */
    public ArrayList getSeriesCategories() {
        Context context = (Context) third;
        ArrayList<Category> categories = new ArrayList<>();
        try {
            String jsonSeriesCat;
            if (PlayerPrefs.readFile(context, "json_series_cat.json") != null) {
                jsonSeriesCat = PlayerPrefs.readFile(context, "json_series_cat.json");
            } else {
                jsonSeriesCat = ((SharedPreferences) first).getString("json_series_cat", null);
            }
            if (jsonSeriesCat == null) return categories;
            JSONArray arr = new JSONArray(jsonSeriesCat);
            for (int i = 0; i < arr.length(); ++i) {
                JSONObject node = arr.optJSONObject(i);
                if (node != null) {
                    String catID = node.optString("category_id");
                    String catName = node.optString("category_name");
                    Category category = new Category(catID, catName);
                    categories.add(category);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return categories;
    }

    /**
     * Reports the read position of the ExtractorInput that loadExtractor stored last, or -1 before
     * the first load.
     */
    public long getPosition() {
        ExtractorInput current = (ExtractorInput) this.third;
        return current != null ? current.position : -1L;
    }

    /**
     * Reads the stored ordering flag, false when it was never written.
     */
    public Boolean isLiveOrdered() {
        return ((SharedPreferences) this.first).getBoolean("live_order", false);
    }

    /**
     * Same for series, false by default.
     */
    public Boolean isSeriesOrdered() {
        return ((SharedPreferences) this.first).getBoolean("series_order", false);
    }

    /**
     * Collects channels whose category_id equals id and whose stream_type is live or created_live,
     * with stream_id in the URL slot and an empty group. A Channel is built for every object but
     * added only on a match. Unlike getVisibleLiveArchiveStreams, tv_archive is not checked here.
     */
    public ArrayList getLiveArchiveStreams(String id) {
        Context context = (Context) third;
        ArrayList<Channel> list = new ArrayList<>();
        try {
            String json_string;
            if (PlayerPrefs.readFile(context, "json_live.json") != null) {
                json_string = PlayerPrefs.readFile(context, "json_live.json");
            } else {
                json_string = ((SharedPreferences) first).getString("json_live", null);
            }
            if (json_string == null) return list;
            JSONArray json = new JSONArray(json_string);
            for (int i = 0; i < json.length(); ++i) {
                JSONObject json_data = json.optJSONObject(i);
                if (json_data != null) {
                    String strName = json_data.optString("name");
                    String strURL = json_data.optString("stream_id");
                    String image = json_data.optString("stream_icon");
                    Channel models = new Channel(strName, strURL, image, "");
                    if (json_data.optString("category_id").equals(id)
                            && json_data.optString("stream_type").equals("live")) {
                        list.add(models);
                    } else if (json_data.optString("category_id").equals(id)
                            && json_data.optString("stream_type").equals("created_live")) {
                        list.add(models);
                    }
                }
            }
            return list;
        } catch (Exception e) {
            e.printStackTrace();
            return list;
        }
    }

    /**
     * Same selection as getLiveArchiveStreams but only for entries with tv_archive equal to 1;
     * optInt gives 0 for a missing key, so those entries are left out.
     */
    public ArrayList getVisibleLiveArchiveStreams(String id) {
        Context context = (Context) third;
        ArrayList<Channel> list = new ArrayList<>();
        try {
            String json_string;
            if (PlayerPrefs.readFile(context, "json_live.json") != null) {
                json_string = PlayerPrefs.readFile(context, "json_live.json");
            } else {
                json_string = ((SharedPreferences) first).getString("json_live", null);
            }
            if (json_string == null) return list;
            JSONArray json = new JSONArray(json_string);
            for (int i = 0; i < json.length(); ++i) {
                JSONObject json_data = json.optJSONObject(i);
                if (json_data != null) {
                    String strName = json_data.optString("name");
                    String strURL = json_data.optString("stream_id");
                    String image = json_data.optString("stream_icon");
                    Channel models = new Channel(strName, strURL, image, "");
                    if (json_data.optInt("tv_archive") == 1) {
                        if (json_data.optString("category_id").equals(id)
                                && json_data.optString("stream_type").equals("live")) {
                            list.add(models);
                        } else if (json_data.optString("category_id").equals(id)
                                && json_data.optString("stream_type").equals("created_live")) {
                            list.add(models);
                        }
                    }
                }
            }
            return list;
        } catch (Exception e) {
            e.printStackTrace();
            return list;
        }
    }

    public ArrayList getPlaylistStreams() {
        Context context = (Context) third;
        ArrayList<Channel> list = new ArrayList<>();
        try {
            String playlist;
            if (PlayerPrefs.readFile(context, "json_playlist.json") != null) {
                playlist = PlayerPrefs.readFile(context, "json_playlist.json");
            } else {
                playlist = ((SharedPreferences) first).getString("json_playlist", null);
            }
            if (playlist == null) return list;
            JSONArray json = new JSONArray(playlist);
            for (int i = 0; i < json.length(); ++i) {
                JSONObject json_data = json.getJSONObject(i);
                String url = json_data.getString("url");
                if (!(url.contains(".mp4")
                        || url.contains(".mkv")
                        || url.contains(".avi")
                        || url.contains(".webm")
                        || url.contains(".mov")
                        || url.contains(".flv"))
                        || url.contains(".ts")
                        || url.contains("/ts")
                        || url.contains(".m3u8")
                        || url.contains("/m3u8")) {
                    String name = json_data.getString("name");
                    String logo = json_data.getString("logo");
                    String group = json_data.getString("group");
                    list.add(new Channel(name, url, logo, group));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Keeps only entries whose stream_type is radio_streams, otherwise building channels exactly
     * as the live readers do.
     */
    public ArrayList getRadioStreams() {
        Context context = (Context) third;
        ArrayList<Channel> list = new ArrayList<>();
        try {
            String json_string;
            if (PlayerPrefs.readFile(context, "json_live.json") != null) {
                json_string = PlayerPrefs.readFile(context, "json_live.json");
            } else {
                json_string = ((SharedPreferences) first).getString("json_live", null);
            }
            if (json_string == null) return list;
            JSONArray json = new JSONArray(json_string);
            for (int i = 0; i < json.length(); ++i) {
                JSONObject json_data = json.optJSONObject(i);
                if (json_data != null) {
                    String strName = json_data.optString("name");
                    String strURL = json_data.optString("stream_id");
                    String image = json_data.optString("stream_icon");
                    Channel models = new Channel(strName, strURL, image, "");
                    if (json_data.optString("stream_type").equals("radio_streams")) {
                        list.add(models);
                    }
                }
            }
            return list;
        } catch (Exception e) {
            e.printStackTrace();
            return list;
        }
    }

    /**
     * Lists live and created_live channels across all categories, skipping every entry whose name
     * makes PlayerPrefs.isHidden return true before its fields are read.
     */
    public ArrayList getVisibleLiveStreams() {
        Context context = (Context) third;
        ArrayList<Channel> list = new ArrayList<>();
        try {
            String json_string;
            if (PlayerPrefs.readFile(context, "json_live.json") != null) {
                json_string = PlayerPrefs.readFile(context, "json_live.json");
            } else {
                json_string = ((SharedPreferences) first).getString("json_live", null);
            }
            if (json_string == null) return list;
            JSONArray json = new JSONArray(json_string);
            for (int i = 0; i < json.length(); ++i) {
                JSONObject json_data = json.optJSONObject(i);
                if (json_data != null) {
                    if (PlayerPrefs.isHidden(json_data.optString("name"))) {
                        continue;
                    }
                    String strName = json_data.optString("name");
                    String strURL = json_data.optString("stream_id");
                    String image = json_data.optString("stream_icon");
                    Channel models = new Channel(strName, strURL, image, "");
                    if (json_data.optString("stream_type").equals("live")) {
                        list.add(models);
                    } else if (json_data.optString("stream_type").equals("created_live")) {
                        list.add(models);
                    }
                }
            }
            return list;
        } catch (Exception e) {
            e.printStackTrace();
            return list;
        }
    }

    /**
     * Returns the stored live count, 0 when unset or after clearAll.
     */
    public int getLiveCount() {
        return ((SharedPreferences) this.first).getInt("live_size_all", 0);
    }

    /**
     * Searches live channel names ignoring case. An empty query, a single space or any
     * one-character query returns an empty list before the JSON is read, and a null query throws
     * inside the try, so it also yields an empty list.
     */
    public ArrayList searchLiveStreams(String query) {
        Context context = (Context) third;
        ArrayList<Channel> list = new ArrayList<>();
        try {
            if (query.isEmpty() || query.equals(" ") || query.length() == 1) {
                return list;
            }
            String live;
            if (PlayerPrefs.readFile(context, "json_live.json") != null) {
                live = PlayerPrefs.readFile(context, "json_live.json");
            } else {
                live = ((SharedPreferences) first).getString("json_live", null);
            }
            if (live == null) return list;
            JSONArray json = new JSONArray(live);
            for (int i = 0; i < json.length(); ++i) {
                JSONObject json_data = json.optJSONObject(i);
                if (json_data != null) {
                    String strName = json_data.optString("name");
                    String strURL = json_data.optString("stream_id");
                    String image = json_data.optString("stream_icon");
                    Channel models = new Channel(strName, strURL, image, "");
                    if (strName.toLowerCase().contains(query.toLowerCase())
                            || strName.toUpperCase().contains(query.toUpperCase())
                            && json_data.optString("stream_type").equals("live")) {
                        list.add(models);
                    }
                }
            }
            return list;
        } catch (Exception e) {
            e.printStackTrace();
            return list;
        }
    }

    /**
     * Resolves the method named second with parameter types third on cl through
     * findAccessibleMethod. When first holds a Class, a method whose return type is not assignable
     * to it is rejected with null; a null first accepts any return type. Null also means no public
     * match.
     */
    public Method findMatchingMethod(Class<?> cl) {
        Method method = findAccessibleMethod(cl, (String) second, (Class<?>[]) third);
        Class clRetType = null;
        if (method != null && first != null) {
            clRetType = (Class<?>) first;
            if (!clRetType.isAssignableFrom(method.getReturnType())) {
                return null;
            }
            return method;
        }
        return method;
    }

    /**
     * Returns playlist entries whose URL contains one of the listed video extensions as Movie
     * objects with the URL in the id slot, an empty rating and the group. A missing name, logo or
     * group throws and ends the scan with what was collected.
     */
    public ArrayList getPlaylistMovies() {
        Context context = (Context) third;
        ArrayList<Movie> list = new ArrayList<>();
        try {
            String playlist;
            if (PlayerPrefs.readFile(context, "json_playlist.json") != null) {
                playlist = PlayerPrefs.readFile(context, "json_playlist.json");
            } else {
                playlist = ((SharedPreferences) first).getString("json_playlist", null);
            }
            if (playlist == null) return list;
            JSONArray json = new JSONArray(playlist);
            for (int i = 0; i < json.length(); ++i) {
                JSONObject json_data = json.getJSONObject(i);
                String url = json_data.getString("url");
                if (url.contains(".mp4")
                        || url.contains(".mkv")
                        || url.contains(".avi")
                        || url.contains(".webm")
                        || url.contains(".mov")
                        || url.contains(".flv")) {
                    String name = json_data.getString("name");
                    String logo = json_data.getString("logo");
                    String group = json_data.getString("group");
                    list.add(new Movie(name, url, logo, "", group));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Counts the sorted boundary times in third, two per entry given to the list constructor, e.g.
     * 3 entries give 6.
     */
    @Override
    public int a() {
        return ((long[]) third).length;
    }

    /**
     * Filters getMovies by a case-insensitive substring of the name. Null, blank or one-character
     * queries after trimming return an empty list; the match uses the untrimmed lower-cased query,
     * so surrounding spaces must appear in the name. E.g. ma matches Mad Max and Batman.
     */
    public ArrayList searchMovies(String query) {
        ArrayList<Movie> list = new ArrayList<>();
        if (query == null || query.trim().isEmpty()) {
            return list;
        }
        if (query.trim().length() < 2) {
            return list;
        }
        String lowerQuery = query.toLowerCase();
        List<Movie> movies = getMovies();
        for (Movie movie : movies) {
            if (movie.name.toLowerCase().contains(lowerQuery)) {
                list.add(movie);
            }
        }
        return list;
    }

    /**
     * Returns the stored movie count, 0 when unset or after clearAll.
     */
    public int getMovieCount() {
        return ((SharedPreferences) this.first).getInt("movie_size_all", 0);
    }

    /**
     * Drops the buffer arrays before releasing the codec; the adapter must not be used afterwards.
     */
    @Override
    public void release() {
        this.second = null;
        this.third = null;
        ((MediaCodec) this.first).release();
    }

    /**
     * Passes offset 0 and the CryptoInfo taken from info to the codec's secure queueing call.
     */
    @Override
    public void queueSecureInputBuffer(int index, QC info, long timeUs, int flags) {
        MediaCodec.CryptoInfo cryptoInfo = info.i;
        ((MediaCodec) first).queueSecureInputBuffer(index, 0, cryptoInfo, timeUs, flags);
    }

    /**
     * Returns every series object whose category_id equals category, built from name, series_id,
     * cover and rating; a null category matches nothing, so the list comes back empty.
     */
    public ArrayList getSeriesByCategory(String category) {
        Context context = (Context) third;
        ArrayList<Series> list = new ArrayList<>();
        try {
            String json_string;
            if (PlayerPrefs.readFile(context, "json_series.json") != null) {
                json_string = PlayerPrefs.readFile(context, "json_series.json");
            } else {
                json_string = ((SharedPreferences) first).getString("json_series", null);
            }
            if (json_string == null) return list;
            JSONArray json = new JSONArray(json_string);
            for (int i = 0; i < json.length(); ++i) {
                JSONObject json_data = json.optJSONObject(i);
                if (json_data != null) {
                    String strName = json_data.optString("name");
                    String seriesId = json_data.optString("series_id");
                    String image = json_data.optString("cover");
                    String rating = json_data.optString("rating");
                    Series models = new Series(strName, seriesId, image, rating);
                    if (json_data.optString("category_id").equals(category)) {
                        list.add(models);
                    }
                }
            }
            return list;
        } catch (Exception e) {
            e.printStackTrace();
            return list;
        }
    }

    @Override
    public void setParameters(Bundle params) {
        ((MediaCodec) first).setParameters(params);
    }

    /**
     * Returns all series across categories except those for which PlayerPrefs.isHidden returns
     * true, parsing the text afresh on every call.
     */
    public ArrayList getVisibleSeries() {
        Context context = (Context) third;
        ArrayList<Series> list = new ArrayList<>();
        try {
            String json_string;
            if (PlayerPrefs.readFile(context, "json_series.json") != null) {
                json_string = PlayerPrefs.readFile(context, "json_series.json");
            } else {
                json_string = ((SharedPreferences) first).getString("json_series", null);
            }
            if (json_string == null) return list;
            JSONArray json = new JSONArray(json_string);
            for (int i = 0; i < json.length(); ++i) {
                JSONObject json_data = json.optJSONObject(i);
                if (json_data != null) {
                    if (PlayerPrefs.isHidden(json_data.optString("name"))) {
                        continue;
                    }
                    String strName = json_data.optString("name");
                    String seriesId = json_data.optString("series_id");
                    String image = json_data.optString("cover");
                    String rating = json_data.optString("rating");
                    Series models = new Series(strName, seriesId, image, rating);
                    list.add(models);
                }
            }
            return list;
        } catch (Exception e) {
            e.printStackTrace();
            return list;
        }
    }

    /**
     * Input is always queued from offset 0, so size counts bytes from the buffer's start.
     */
    @Override
    public void queueInputBuffer(int index, int size, long timeUs, int flags) {
        ((MediaCodec) first).queueInputBuffer(index, 0, size, timeUs, flags);
    }

    /**
     * Same query rules as searchMovies but over series, through the shared series cache: the text
     * is parsed into Series objects via the five-argument constructor only when it differs from
     * cachedSeriesJson. Missing data returns a new empty list; a parse error is printed and leaves
     * nothing to match.
     */
    public ArrayList searchSeries(String query) {
        ArrayList<Series> list = new ArrayList<>();
        if (query != null && !query.trim().isEmpty()) {
            if (query.trim().length() < 2) {
                return list;
            } else {
                String lowerQuery = query.toLowerCase();
                List<Series> seriesItems;
                Context context = (Context) third;
                try {
                    String json;
                    if (PlayerPrefs.readFile(context, "json_series.json") != null) {
                        json = PlayerPrefs.readFile(context, "json_series.json");
                    } else {
                        json = ((SharedPreferences) first).getString("json_series", null);
                    }
                    if (json == null) return new ArrayList<>();
                    if (cachedSeries == null || !json.equals(cachedSeriesJson)) {
                        cachedSeries = new ArrayList<>();
                        cachedSeriesJson = json;
                        JSONArray jsonarray = new JSONArray(json);
                        for (int i = 0; i < jsonarray.length(); ++i) {
                            JSONObject json_data = jsonarray.optJSONObject(i);
                            if (json_data != null) {
                                String strName = json_data.optString("name");
                                String seriesId = json_data.optString("series_id");
                                String image = json_data.optString("cover");
                                String rating = json_data.optString("rating");
                                Series models =
                                        new Series(strName, seriesId, image, rating, 0);
                                cachedSeries.add(models);
                            }
                        }
                    }
                    seriesItems = cachedSeries;
                } catch (Exception e) {
                    e.printStackTrace();
                    seriesItems = new ArrayList<>();
                }
                for (Series item : seriesItems) {
                    if (item.name.toLowerCase().contains(lowerQuery)) {
                        list.add(item);
                    }
                }
                return list;
            }
        }
        return list;
    }

    @Override
    public void flush() {
        ((MediaCodec) first).flush();
    }

    /**
     * Polls without waiting. INFO_OUTPUT_BUFFERS_CHANGED never reaches the caller: before Lollipop
     * the new output array is stored in third so getOutputBuffer indexes the current buffers, then
     * the codec is polled again. Callers see a buffer index or another INFO_ status such as
     * INFO_TRY_AGAIN_LATER.
     */
    @Override
    public int dequeueOutputBufferIndex(MediaCodec.BufferInfo info) {
        int index;
        do {
            MediaCodec codec = (MediaCodec) first;
            index = codec.dequeueOutputBuffer(info, 0L);
            if (index == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED && Platform.sdkInt < Build.VERSION_CODES.LOLLIPOP) {
                third = codec.getOutputBuffers();
            }
        } while (index == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED);
        return index;
    }

    /**
     * Returns the stored series count, 0 when unset or after clearAll.
     */
    public int getSeriesCount() {
        return ((SharedPreferences) this.first).getInt("series_size_all", 0);
    }

    /**
     * Prepares to read the stream from reader at position with the given length. A new
     * ExtractorInput is stored on every call, but the extractor chosen the first time stays in
     * second, so later calls return before sniffing or init. A lone candidate is taken without
     * sniffing; otherwise candidates are sniffed in factory order, the first that accepts wins,
     * and init runs once on the winner.
     */
    public void loadExtractor(
            DataReader reader, Uri uri, Map headers, long position, long length, ExtractorOutput output
    ) throws IOException {
        ExtractorInput extractorInput = new ExtractorInput(reader, position, length);
        this.third = extractorInput;
        if (((Extractor) this.second) != null) {
            return;
        }
        ExtractorsFactory extractorsFactory = (ExtractorsFactory) this.first;
        Extractor[] extractors = extractorsFactory.createExtractors(uri, headers);
        if (extractors.length == 1) {
            this.second = extractors[0];
        } else {
            for (Extractor candidate : extractors) {
                try {
                    if (candidate.sniff(extractorInput)) {
                        this.second = candidate;
                        break;
                    }
                } catch (EOFException e) {
                    // too short for this extractor; try the next one
                } finally {
                    // After each sniff, either a match was made or the rejected candidate must
                    // have left the read position where it started; resetting the peek position
                    // lets the next candidate sniff from the same bytes.
                    Checks.checkState(((Extractor) this.second) != null
                            || extractorInput.position == position);
                    extractorInput.peekPosition = 0;
                }
            }
            // No candidate accepted: the message names each by simple class, e.g. 'None of the
            // available extractors (A, B) could read the stream.'
            if (((Extractor) this.second) == null) {
                StringBuilder names = new StringBuilder();
                for (int i = 0; i < extractors.length; i++) {
                    names.append(extractors[i].getClass().getSimpleName());
                    if (i < extractors.length - 1) {
                        names.append(", ");
                    }
                }
                String message =
                        "None of the available extractors (" + names
                                + ") could read the stream.";
                throw new UnreadableStreamException(message, null, false, 1);
            }
        }
        ((Extractor) this.second).init(output);
    }

    @Override
    public void releaseOutputBuffer(int index, boolean render) {
        ((MediaCodec) first).releaseOutputBuffer(index, render);
    }

    /**
     * Invokes the method found by findMatchingMethod on the socket with args and returns its
     * result. No match throws an AssertionError naming second and the socket; an
     * IllegalAccessException becomes an AssertionError with it as cause. Everything thrown,
     * including these errors, is rethrown unchanged through sneakyThrow.
     */
    public Object invokeMethod(SSLSocket socket, Object... args) {
        try {
            Method matchingMethod = findMatchingMethod(socket.getClass());
            if (matchingMethod == null) {
                throw new AssertionError(
                        "Method " + second + " not supported for " + "object" + ' '
                                + socket
                );
            }
            try {
                return matchingMethod.invoke(socket, args);
            } catch (IllegalAccessException e) {
                AssertionError assertionError =
                        new AssertionError("Unexpectedly could not call: " + matchingMethod);
                assertionError.initCause(e);
                throw assertionError;
            }
        } catch (Throwable thrown) {
            // InvocationTargetException leaves undeclared so callMethod can unwrap it
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Wraps listener in a CodecListener built with this adapter, and the codec delivers
     * frame-rendered callbacks on handler's thread.
     */
    @Override
    public void setOnFrameRenderedListener(video.RenderListener listener, Handler handler) {
        CodecListener callback = new CodecListener(this, listener, 1);
        ((MediaCodec) first).setOnFrameRenderedListener(callback, handler);
    }

    /**
     * Invokes the matching method for its side effect only: no match or an IllegalAccessException
     * silently does nothing. A RuntimeException thrown by the target propagates as is; any other
     * target throwable is wrapped in an AssertionError with it as cause.
     */
    public void invokeVoidMethod(SSLSocket socket, Object... args) {
        try {
            Method matchingMethod = findMatchingMethod(socket.getClass());
            if (matchingMethod != null) {
                try {
                    matchingMethod.invoke(socket, args);
                } catch (IllegalAccessException ignored) {
                }
            }
        } catch (InvocationTargetException e) {
            Throwable targetException = e.getTargetException();
            if (targetException instanceof RuntimeException) {
                throw ((RuntimeException) targetException);
            }
            AssertionError assertionError = new AssertionError("Unexpected exception");
            assertionError.initCause(targetException);
            throw assertionError;
        }
    }

    /**
     * Casts the result to String and passes an Xv built from this, 21 and the value to third's
     * e.a; s does the same with 20 and a Throwable.
     */
    @Override
    public void k(Object result) {
        String value = (String) result;
        ((Sf) third).e.a(new Xv(this, 21, value));
    }

    /**
     * Calls invokeMethod and unwraps an InvocationTargetException from it: a RuntimeException from
     * the target is rethrown as is, anything else is wrapped in an AssertionError. The unreachable
     * throw exists because Java rejects a catch of a checked exception that the try body cannot
     * visibly throw.
     */
    public Object callMethod(SSLSocket socket, Object... args) {
        try {
            // invokeMethod passes InvocationTargetException on without declaring it
            if (false) {
                throw (InvocationTargetException) null;
            }
            return invokeMethod(socket, args);
        } catch (InvocationTargetException e) {
            Throwable targetException = e.getTargetException();
            if (targetException instanceof RuntimeException) {
                throw ((RuntimeException) targetException);
            }
            AssertionError assertionError = new AssertionError("Unexpected exception");
            assertionError.initCause(targetException);
            throw assertionError;
        }
    }

    /**
     * Builds a DatabaseTask from the given SQLiteDatabase, the query text in third and the
     * QueryCallback in second, hands it to first's D.execute and returns null.
     */
    @Override
    public Object l(Object input) {
        SQLiteDatabase database = (SQLiteDatabase) input;
        Lm lm = (Lm) first;
        DatabaseTask task = new DatabaseTask(database, (String) third, (QueryCallback) second, 26);
        lm.D.execute(task);
        return null;
    }

    /**
     * Runs the last posted task directly, then posts a new DispatchTask for event at the front of
     * the Handler's queue and remembers it, so every earlier task has run by the time a later one
     * is queued. third is null until the first call.
     */
    public void postLifecycleTask(androidx.lifecycle.m_2 event) {
        DispatchTask previous = (DispatchTask) this.third;
        if (previous != null) {
            previous.run();
        }
        DispatchTask task = new DispatchTask(
                (v_2) this.first, event
        );
        this.third = task;
        ((Handler) this.second).postAtFrontOfQueue(task);
    }

    @Override
    public void setVideoScalingMode(int scalingMode) {
        ((MediaCodec) first).setVideoScalingMode(scalingMode);
    }

    /**
     * Resets the three counts to 0, writes null content to the six live, movie and series JSON
     * files and removes their fallback keys, then applies all edits once. The playlist file and
     * key are left as they are.
     */
    public void clearAll() {
        SharedPreferences.Editor editor = (SharedPreferences.Editor) second;
        editor.putInt("live_size_all", 0);
        Context context = (Context) third;
        PlayerPrefs.writeFile(context, "json_live.json", null);
        editor.remove("json_live");
        PlayerPrefs.writeFile(context, "json_live_cat.json", null);
        editor.remove("json_live_cat");
        editor.putInt("movie_size_all", 0);
        PlayerPrefs.writeFile(context, "json_movie.json", null);
        editor.remove("json_movie");
        PlayerPrefs.writeFile(context, "json_movie_cat.json", null);
        editor.remove("json_movie_cat");
        editor.putInt("series_size_all", 0);
        PlayerPrefs.writeFile(context, "json_series.json", null);
        editor.remove("json_series");
        PlayerPrefs.writeFile(context, "json_series_cat.json", null);
        editor.remove("json_series_cat");
        editor.apply();
    }

    /**
     * Ignores url and headers and forwards status, error and body to the ResponseHandler in third
     * with true, the String in first and the request list in second.
     */
    @Override
    public void onResponse(String url, int status, IOException error, byte[] body, Map headers) {
        ArrayList requests = (ArrayList) second;
        ((ResponseHandler) third).handle(true, status, error, body, (String) first, requests);
    }

    /**
     * BitmapDrawable content is re-wrapped as a BitmapResource over its bitmap with the pool in
     * first and transcoded by second; GifDrawable content goes unchanged to third; any other
     * drawable yields null.
     */
    @Override
    public Resource transcode(Resource resource, Options options) {
        Drawable drawable = (Drawable) resource.get();
        if (drawable instanceof BitmapDrawable) {
            BitmapResource bitmapResource = BitmapResource.obtain(((BitmapDrawable) drawable).getBitmap(), (BitmapPool) first);
            return ((BitmapTranscoder) second).transcode(bitmapResource, options);
        }
        if (drawable instanceof GifDrawable) {
            return ((GifTranscoder) third).transcode(resource, options);
        }
        return null;
    }

    /**
     * Finds a public method reachable through a public class, walking up from cls past non-public
     * classes because calling through a non-public class's Method can raise
     * IllegalAccessException. getMethod also finds inherited public methods. Returns null when the
     * chain runs out, when no such method exists or when the found method is not public.
     */
    public static Method findAccessibleMethod(
            Class<?> cls,
            String methodName, Class<?>[] parameterTypes
    ) {
        if (cls == null) {
            return null;
        }
        try {
            // E.g. a package-private socket class extending a public one is skipped, and the
            // lookup repeats on its public superclass; a non-public type with a null superclass,
            // such as an interface, ends the search with null.
            if ((cls.getModifiers() & Modifier.PUBLIC) == 0) {
                return findAccessibleMethod(cls.getSuperclass(), methodName, parameterTypes);
            }
            Method method = cls.getMethod(methodName, parameterTypes);
            if ((method.getModifiers() & Modifier.PUBLIC) == 0) {
                return null;
            }
            return method;
        } catch (NoSuchMethodException ignored) {
            return null;
        }
    }

    /**
     * Reads flag p7_2.I3 through ClientFlags. When it is off or loaded is true, passes first's a.a
     * to view.w().T4 when both are non-null, then calls result.d(); when it is on and loaded is
     * false, calls result.c with a Qn whose message carries the error code, description and
     * failing URL.
     */
    @Override
    public void A(
            String description, int errorCode, String failingUrl, boolean loaded
    ) {
        jk loader = (jk) this.first;
        boolean checkLoad = (Boolean) ClientFlags.instance.flagStore.read(p7_2.I3);
        e6_2 result = (e6_2) this.third;
        Gq ad = loader.a;
        Ee view = (Ee) this.second;
        if (!checkLoad || loaded) {
            VideoHandle controller = ad.a;
            if (controller != null && view.w() != null) {
                view.w().T4(controller);
            }
            result.d();
        } else {
            result.c(new Qn(1,
                    "Native Video WebView failed to load. Error code: " + errorCode + ", Description: " + description
                    + ", Failing URL: " + failingUrl));
        }
    }

    /**
     * Rewinds the shared stream before probing so the type check reads from the start even after
     * an earlier orientation read or decode moved it; the parsers in third are passed along with
     * the pool in second.
     */
    @Override
    public ImageHeaderParser.ImageType getImageType() throws IOException {
        BufferedStream stream = (BufferedStream) ((h_2) this.first).D;
        stream.reset();
        return HeaderParsers.getType((ArrayList) this.third, stream, (ArrayPool) this.second);
    }

    /**
     * Same rewind before reading orientation, for the same reason.
     */
    @Override
    public int getImageOrientation() throws IOException {
        BufferedStream stream = (BufferedStream) ((h_2) this.first).D;
        stream.reset();
        return HeaderParsers.getOrientation((ArrayList) this.third, stream, (ArrayPool) this.second);
    }

    /**
     * Under the stream's lock, caps markLimit at the current buffer length.
     */
    @Override
    public void stopGrowingBuffers() {
        BufferedStream stream = (BufferedStream) ((h_2) this.first).D;
        synchronized (stream) {
            stream.markLimit = stream.buffer.length;
        }
    }

    /**
     * Under third's F lock, flag D makes this run once: a repeated call returns at once, and D is
     * set before E is read, so a null E still marks it done. With a request, passes an Xv built
     * from this, 5 and the request to zd.a.a, then an Xv from the returned PendingResult to
     * second's C.a with zd.f.
     */
    @Override
    public void onConnected() {
        synchronized (((com.bumptech.glide.manager.r_2) this.third).F) {
            if (((com.bumptech.glide.manager.r_2) this.third).D) {
                return;
            }
            ((com.bumptech.glide.manager.r_2) this.third).D = true;
            b6_2 request = (b6_2) ((com.bumptech.glide.manager.r_2) this.third).E;
            if (request == null) {
                return;
            }
            PendingResult pending = zd.a.a(new Xv(this, 5, request));
            ((e6_2) this.second).C.a(new Xv(6, this, pending, false),
                    zd.f
            );
        }
    }

    /**
     * Nothing happens on suspension; D stays set, so a later onConnected does nothing either.
     */
    @Override
    public void onConnectionSuspended(int cause) {
    }

    @Override
    public MediaFormat getOutputFormat() {
        return ((MediaCodec) first).getOutputFormat();
    }

    /**
     * The caller supplies mode. The boolean is not stored.
     */
    public StreamboxCache(Object third, Object first, Object second, int mode, boolean unused) {
        // Note the order: parameters arrive as third, first, second, unlike the four-slot
        // constructor, and each is stored in the slot of its name.
        this.mode = mode;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Wraps delegate in one wo kept in second and shares that same wrapper with the Ao in third,
     * built with ej.e; first keeps ej.
     */
    public StreamboxCache(Ej ej, dl delegate) {
        this.mode = 22;
        this.first = ej;
        wo wrapper = new wo(delegate);
        this.second = wrapper;
        this.third = new Ao(wrapper, ej.e);
    }

    /**
     * Pool collection: first is a ConcurrentHashMap of pools by creator with config.G as initial
     * capacity, second the config, third fresh counters updated by addPoolEntry and printed by
     * logPoolStats.
     */
    public StreamboxCache(Wq config) {
        this.mode = 23;
        this.first = new ConcurrentHashMap<>(config.G);
        this.second = config;
        this.third = new PoolCounters();
    }

    /**
     * Keeps an unmodifiable copy of the entries in first, their times in second with entry i's b
     * at 2i and c at 2i+1, and a sorted copy of all times in third. E.g. entries (0, 5) and (2, 3)
     * give second [0, 5, 2, 3] and third [0, 2, 3, 5].
     */
    public StreamboxCache(ArrayList list) {
        this.mode = 14;
        this.first = Collections.unmodifiableList(new ArrayList<>(list));
        int size = list.size();
        this.second = new long[size * 2];
        for (int i = 0; i < list.size(); i++) {
            t2_2 entry = (t2_2) list.get(i);
            long[] times = (long[]) this.second;
            int index = i * 2;
            times[index] = entry.b;
            times[index + 1] = entry.c;
        }
        long[] times = (long[]) this.second;
        // The copy is sorted, not second itself, because z still needs each pair at 2i and 2i+1.
        long[] sorted = Arrays.copyOf(times, times.length);
        this.third = sorted;
        Arrays.sort(sorted);
    }

    /**
     * Creates a JE and a kh with their fields set to starting values, the kh sharing the empty
     * Lg.a buffer and using the vg.e format in all four format fields, and stores both in a
     * two-slot chain in first as well as directly in second and third.
     */
    public StreamboxCache(Lg[] processors) {
        this.mode = 27;
        JE firstProcessor = new JE();
        firstProcessor.m = 0;
        firstProcessor.o = 0;
        firstProcessor.p = 0;
        firstProcessor.q = firstProcessor.n = np.f;
        kh secondProcessor = new kh();
        secondProcessor.c = 1.0F;
        secondProcessor.d = 1.0F;
        vg format = vg.e;
        secondProcessor.e = format;
        secondProcessor.f = format;
        secondProcessor.g = format;
        secondProcessor.h = format;
        ByteBuffer empty = Lg.a;
        secondProcessor.k = empty;
        secondProcessor.l = empty.asShortBuffer();
        secondProcessor.m = empty;
        secondProcessor.b = -1;
        Lg[] chain = new Lg[2];
        this.first = chain;
        System.arraycopy(processors, 0, chain, 0, 0);
        this.second = firstProcessor;
        this.third = secondProcessor;
        chain[0] = firstProcessor;
        chain[1] = secondProcessor;
    }

    /**
     * Starts second and third on one shared ps with first as the name; toString prints the name
     * and then walks the D links that follow second.
     */
    public StreamboxCache(String name) {
        this.mode = 24;
        this.third = this.second = new ps();
        this.first = name;
    }

    public StreamboxCache(PlayerEpisodesActivity activity, EpisodeList episodes) {
        this.mode = 5;
        this.second = activity;
        this.third = episodes;
    }

    /**
     * first wraps owner in a v_2; the no-argument Handler binds to the constructing thread's
     * Looper, so this must be built on a thread that has one, and postLifecycleTask posts there.
     */
    public StreamboxCache(w_2 owner) {
        this.mode = 12;
        this.first = new v_2(owner);
        this.second = new Handler();
    }

    /**
     * second and third stay null until loadExtractor chooses an extractor and opens an input.
     */
    public StreamboxCache(ExtractorsFactory extractorsFactory) {
        this.mode = 4;
        this.first = extractorsFactory;
    }

    /**
     * Index-based buffer getters exist on the codec only from Lollipop, so older versions keep the
     * buffer arrays here for getInputBuffer and getOutputBuffer.
     */
    public StreamboxCache(MediaCodec codec) {
        this.mode = 2;
        this.first = codec;
        if (Platform.sdkInt < Build.VERSION_CODES.LOLLIPOP) {
            this.second = codec.getInputBuffers();
            this.third = codec.getOutputBuffers();
        }
    }

    /**
     * Only the registry is kept; the second argument is not stored, and first and second stay
     * null.
     */
    public StreamboxCache(SubscriptionRegistry registry, com.bumptech.glide.j glide) {
        this.mode = 29;
        this.third = registry;
    }

    /**
     * Checks the pool and parsers for null before storing them, then wraps the stream with the
     * pool in an h_2 in first; the image readers below all use its D as one BufferedStream.
     */
    public StreamboxCache(SourceStream stream, ArrayList parsers, ArrayPool arrayPool) {
        this.mode = 1;
        Preconditions.checkNotNull(arrayPool, "Argument must not be null");
        this.second = arrayPool;
        Preconditions.checkNotNull(parsers, "Argument must not be null");
        this.third = parsers;
        this.first = new h_2(stream, arrayPool);
    }

    /**
     * Two empty immutable lists in first and second, third left null.
     */
    public StreamboxCache() {
        this.mode = 13;
        this.first = Collections.emptyList();
        this.second = Collections.emptyList();
    }

    /**
     * Checks everything before building: parameters and key material both set, the array length
     * from the key material equal to parameters.a, and an ID in third present exactly when
     * parameters.a() is true. E.g. an array of 16 against parameters.a of 32 throws 'Key size
     * mismatch'. The variant then picks the output prefix: W uses Zx.a, V or U Zx.a with the ID, T
     * Zx.b with the ID; any other throws IllegalStateException.
     */
    public vy buildAesCmacKey() throws GeneralSecurityException {
        xy parameters = (xy) this.first;
        if (parameters != null) {
            es keyMaterial = (es) this.second;
            if (keyMaterial != null) {
                int keysize = ((pA) keyMaterial.D).a.length;
                if (parameters.a != keysize) {
                    throw new GeneralSecurityException("Key size mismatch");
                }
                if (parameters.a() && (Integer) this.third == null) {
                    throw new GeneralSecurityException("Cannot create key without ID requirement with parameters with ID requirement");
                }
                if (!((xy) this.first).a() && (Integer) this.third != null) {
                    throw new GeneralSecurityException("Cannot create key with ID requirement with parameters without ID requirement");
                }
                pA outputPrefix;
                Pw variant = ((xy) this.first).c;
                if (variant == Pw.W) {
                    outputPrefix = Zx.a;
                } else if (variant == Pw.V || variant == Pw.U) {
                    outputPrefix = Zx.a((Integer) this.third);
                } else if (variant == Pw.T) {
                    outputPrefix = Zx.b((Integer) this.third);
                } else {
                    throw new IllegalStateException("Unknown AesCmacParametersParameters.Variant: "
                            .concat(String.valueOf(((xy) this.first).c)));
                }
                return new vy((xy) this.first, (es) this.second, outputPrefix, (Integer) this.third);
            }
        }
        throw new GeneralSecurityException("Cannot build without parameters and/or key material");
    }

    /**
     * Same checks as buildAesCmacKey over Ww parameters; the prefix comes from variant M with
     * Zx.a, L with Zx.a of the ID and K with Zx.b of the ID.
     */
    public Uw buildAesGcmKey() throws GeneralSecurityException {
        Ww parameters = (Ww) this.first;
        if (parameters != null) {
            es keyMaterial = (es) this.second;
            if (keyMaterial != null) {
                int keysize = ((pA) keyMaterial.D).a.length;
                if (parameters.a != keysize) {
                    throw new GeneralSecurityException("Key size mismatch");
                }
                if (parameters.a() && (Integer) this.third == null) {
                    throw new GeneralSecurityException("Cannot create key without ID requirement with parameters with ID requirement");
                }
                if (!((Ww) this.first).a() && (Integer) this.third != null) {
                    throw new GeneralSecurityException("Cannot create key with ID requirement with parameters without ID requirement");
                }
                pA outputPrefix;
                vw variant = ((Ww) this.first).b;
                if (variant == vw.M) {
                    outputPrefix = Zx.a;
                } else if (variant == vw.L) {
                    outputPrefix = Zx.a((Integer) this.third);
                } else if (variant == vw.K) {
                    outputPrefix = Zx.b((Integer) this.third);
                } else {
                    throw new IllegalStateException("Unknown AesGcmParameters.Variant: "
                            .concat(String.valueOf(((Ww) this.first).b)));
                }
                return new Uw((Ww) this.first, (es) this.second, outputPrefix, (Integer) this.third);
            }
        }
        throw new GeneralSecurityException("Cannot build without parameters and/or key material");
    }

    /**
     * Adds entry to the pool for entryCreator while holding this instance's lock, creating the
     * pool from config.G and config.H times 1000 when absent (e.g. H 30 gives 30000). Each call
     * stamps entry.d, updates the pool's access time and count, and appends entry only while the
     * list size differs from b. It then passes an N6_2 built from snapshots of the flags and pool
     * stats to entry.a.d().f.N and calls logPoolStats.
     */
    public void addPoolEntry(Zq entryCreator, Xq entry) {
        synchronized (this) {
            Tq entryPool = (Tq) ((ConcurrentHashMap) this.first).get(entryCreator);
            entry.d = System.currentTimeMillis();
            if (entryPool == null) {
                Wq config = (Wq) this.second;
                entryPool = new Tq(config.G, config.H * 1000);
                // A new pool while the map already holds F pools evicts one first, chosen by
                // config.L: 1 the smallest d.a, 2 the smallest d.c (the access time set below), 3
                // the fewest d.d accesses. E.g. with L 2 and pools last accessed at 100 and 50,
                // the one at 50 goes. Any other L removes nothing but is still counted as a
                // removal.
                if (((ConcurrentHashMap) this.first).size() == ((Wq) this.second).F) {
                    int removeStrategy = config.L;
                    long earliestTimestamp = Long.MAX_VALUE;
                    Zq keyToRemove = null;
                    switch (removeStrategy - 1) {
                        case 0:
                            for (Map.Entry entry1 : (Set<Map.Entry>) ((ConcurrentHashMap) this.first).entrySet()) {
                                if (((Tq) entry1.getValue()).d.a < earliestTimestamp) {
                                    earliestTimestamp = ((Tq) entry1.getValue()).d.a;
                                    keyToRemove = (Zq) entry1.getKey();
                                }
                            }
                            if (keyToRemove != null) {
                                ((ConcurrentHashMap) this.first).remove(keyToRemove);
                            }
                            break;
                        case 1:
                            for (Map.Entry entry1 : (Set<Map.Entry>) ((ConcurrentHashMap) this.first).entrySet()) {
                                if (((Tq) entry1.getValue()).d.c < earliestTimestamp) {
                                    earliestTimestamp = ((Tq) entry1.getValue()).d.c;
                                    keyToRemove = (Zq) entry1.getKey();
                                }
                            }
                            if (keyToRemove != null) {
                                ((ConcurrentHashMap) this.first).remove(keyToRemove);
                            }
                            break;
                        case 2:
                            int fewestAccesses = Integer.MAX_VALUE;
                            for (Map.Entry entry1 : (Set<Map.Entry>) ((ConcurrentHashMap) this.first).entrySet()) {
                                if (((Tq) entry1.getValue()).d.d < fewestAccesses) {
                                    fewestAccesses = ((Tq) entry1.getValue()).d.d;
                                    keyToRemove = (Zq) entry1.getKey();
                                }
                            }
                            if (keyToRemove != null) {
                                ((ConcurrentHashMap) this.first).remove(keyToRemove);
                            }
                            break;
                    }
                    PoolCounters statsCollector = (PoolCounters) this.third;
                    statsCollector.removed++;
                    Uq stats = (Uq) statsCollector.flags;
                    stats.D = true;
                }
                ((ConcurrentHashMap) this.first).put(entryCreator, entryPool);
                PoolCounters statsCollector = (PoolCounters) this.third;
                statsCollector.created++;
                Uq stats = (Uq) statsCollector.flags;
                stats.C = true;
            }
            // Runs for existing and new pools alike, so eviction by access time or count sees
            // every add.
            hr accessTracker = entryPool.d;
            accessTracker.c = System.currentTimeMillis();
            accessTracker.d++;
            entryPool.a();
            LinkedList linkedList = entryPool.a;
            // When the size already equals b the entry is not added, though the counters below
            // still count it.
            if (linkedList.size() != entryPool.b) {
                linkedList.add(entry);
            }
            PoolCounters statsCollector = (PoolCounters) this.third;
            statsCollector.added++;
            Uq stats = (Uq) statsCollector.flags;
            // Snapshots are taken before the live flags and pool stats are reset, so each report
            // describes only what changed since the previous add.
            Uq snapshotStatsHolder = stats.clone();
            stats.C = false;
            stats.D = false;
            gr entryPoolStats = entryPool.d.b;
            gr entryStatsSnapshot = entryPoolStats.clone();
            entryPoolStats.C = false;
            entryPoolStats.D = 0;
            OA statsHolder = N6_2.z();
            OA poolStatsHolder = H6_2.B();
            poolStatsHolder.d();
            H6_2.C((H6_2) poolStatsHolder.D);
            OA globalStatsHolder = M6_2.B();
            boolean isAnySet = snapshotStatsHolder.C;
            globalStatsHolder.d();
            M6_2.C((M6_2) globalStatsHolder.D, isAnySet);
            boolean isAnyRemoved = snapshotStatsHolder.D;
            globalStatsHolder.d();
            M6_2.z((M6_2) globalStatsHolder.D, isAnyRemoved);
            int poolEntries = entryStatsSnapshot.D;
            globalStatsHolder.d();
            M6_2.A((M6_2) globalStatsHolder.D, poolEntries);
            poolStatsHolder.d();
            H6_2.A((H6_2) poolStatsHolder.D, (M6_2) globalStatsHolder.b());
            statsHolder.d();
            N6_2.A((N6_2) statsHolder.D, (H6_2) poolStatsHolder.b());
            N6_2 statsProto = (N6_2) statsHolder.b();
            entry.a.d().f.N(statsProto);
            logPoolStats();
        }
    }

    /**
     * True when no pool exists for the creator, or when its size after a() is below config.G; e.g.
     * G 3 with 3 held entries gives false. Size and limit are read under the lock and compared
     * after it is released.
     */
    public boolean hasCapacity(Zq entryCreator) {
        int poolSize;
        int maxPoolSize;
        synchronized (this) {
            Tq entryPool = (Tq) ((ConcurrentHashMap) this.first).get(entryCreator);
            if (entryPool == null) {
                return true;
            }
            Wq config = (Wq) this.second;
            entryPool.a();
            poolSize = entryPool.a.size();
            maxPoolSize = config.G;
        }
        return poolSize < maxPoolSize;
    }

    @Override
    public void s(Throwable error) {
        ((Sf) third).e.a(new Xv(this, 20, error));
    }

    /**
     * Builds a text dump only when flag p7_2.R5 is on: config.E with the five counters, then per
     * pool its number, value and creator hash, then [O] per held entry and [ ] per free slot up to
     * G (e.g. G 3 with one entry gives [O][ ][ ]), followed by its tracker's times and counts.
     * Unused slots up to F are listed as bare numbers. Pools appear in the map's iteration order.
     */
    public void logPoolStats() {
        if (!((Boolean) ClientFlags.instance.flagStore.read(p7_2.R5)).booleanValue()) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        Wq config = (Wq) this.second;
        sb.append(config.E);
        sb.append(" PoolCollection");
        PoolCounters statsCollector = (PoolCounters) this.third;
        sb.append(
                "\n\tPool does not exist: "
                        + statsCollector.missing
                        + "\n\tNew pools created: "
                        + statsCollector.created
                        + "\n\tPools removed: "
                        + statsCollector.removed
                        + "\n\tEntries added: "
                        + statsCollector.added
                        + "\n\tNo entries retrieved: "
                        + statsCollector.emptyReads
                        + "\n"
        );
        int i = 0;
        for (Map.Entry entry : (Set<Map.Entry>) ((ConcurrentHashMap) this.first).entrySet()) {
            i++;
            sb.append(i).append(". ").append(entry.getValue()).append("#")
                    .append(((Zq) entry.getKey()).hashCode()).append("    ");
            int filled = 0;
            while (true) {
                Tq pool = (Tq) entry.getValue();
                pool.a();
                if (filled >= pool.a.size()) {
                    break;
                }
                sb.append("[O]");
                filled++;
            }
            Tq pool = (Tq) entry.getValue();
            pool.a();
            for (int slot = pool.a.size(); slot < config.G; ++slot) {
                sb.append("[ ]");
            }
            sb.append("\n");
            hr accessTracker = ((Tq) entry.getValue()).d;
            sb.append(
                    "Created: "
                            + accessTracker.a
                            + " Last accessed: "
                            + accessTracker.c
                            + " Accesses: "
                            + accessTracker.d
                            + "\nEntries retrieved: Valid: "
                            + accessTracker.e
                            + " Stale: "
                            + accessTracker.f
            );
            sb.append("\n");
        }
        while (i < config.F) {
            i++;
            sb.append(i).append(".\n");
        }
        Logger.debug(sb.toString());
    }

    /**
     * From Lollipop the codec gives the buffer by index; earlier versions index the array captured
     * at construction.
     */
    @Override
    public ByteBuffer getInputBuffer(int index) {
        if (Platform.sdkInt >= Build.VERSION_CODES.LOLLIPOP) {
            return ((MediaCodec) first).getInputBuffer(index);
        }
        return ((ByteBuffer[]) second)[index];
    }

    /**
     * Mode 24 prints the name then the values linked from second, e.g. name{1, null, [1, 2]};
     * other modes use Object.toString.
     */
    @Override
    public String toString() {
        switch (mode) {
            case 24: {
                StringBuilder builder = new StringBuilder(32);
                builder.append((String) first);
                builder.append('{');
                ps node = (ps) ((ps) second).D;
                String separator = "";
                while (node != null) {
                    Object value = node.C;
                    builder.append(separator);
                    // Arrays are rendered through deepToString of a one-element wrapper with the
                    // outer brackets cut off, e.g. int[]{1, 2} becomes [[1, 2]] and then [1, 2];
                    // primitive arrays would otherwise print as a type and hash.
                    if (value != null && value.getClass().isArray()) {
                        String text = Arrays.deepToString(new Object[]{value});
                        builder.append(text, 1, text.length() - 1);
                    } else {
                        builder.append(value);
                    }
                    node = (ps) node.D;
                    separator = ", ";
                }
                return builder.append('}').toString();
            }
            default:
                return super.toString();
        }
    }

    @Override
    public void setOutputSurface(Surface surface) {
        ((MediaCodec) first).setOutputSurface(surface);
    }

    /**
     * Before Lollipop the array comes from construction or the last refresh in
     * dequeueOutputBufferIndex.
     */
    @Override
    public ByteBuffer getOutputBuffer(int index) {
        if (Platform.sdkInt >= Build.VERSION_CODES.LOLLIPOP) {
            return ((MediaCodec) first).getOutputBuffer(index);
        }
        return ((ByteBuffer[]) third)[index];
    }

    /**
     * The long overload renders the buffer at the given system time in nanoseconds.
     */
    @Override
    public void renderOutputBufferAt(int index, long renderTimeNs) {
        ((MediaCodec) first).releaseOutputBuffer(index, renderTimeNs);
    }

    /**
     * Returns the index-th time in sorted order, with both bounds passed to Ls.V before the array
     * is read.
     */
    @Override
    public long x(int index) {
        Ls.V(index >= 0);
        long[] times = (long[]) third;
        Ls.V(index < times.length);
        return times[index];
    }

    /**
     * Timeout 0 returns at once, with INFO_TRY_AGAIN_LATER when no input buffer is free.
     */
    @Override
    public int dequeueInputBufferIndex() {
        return ((MediaCodec) first).dequeueInputBuffer(0L);
    }

    /**
     * Collects every entry active at timeUs, meaning start <= timeUs < end, scanning all entries
     * in list order. Positioned cues are added as they are; cues with the unset marker are sorted
     * with u2_2(1) and rebuilt with line -1 - i and 1 as the sixth argument, so the i-th sorted
     * one gets -1 - i. E.g. two unpositioned cues active at 4 get -1 and -2, after all positioned
     * ones.
     */
    @Override
    public ArrayList z(long timeUs) {
        ArrayList cues = new ArrayList<>();
        ArrayList unpositioned = new ArrayList<>();
        for (int index = 0; index < ((List) first).size(); index++) {
            List entries = (List) first;
            int start = index * 2;
            long[] times = (long[]) second;
            if (times[start] <= timeUs && timeUs < times[start + 1]) {
                t2_2 entry = (t2_2) entries.get(index);
                hi cue = entry.a;
                // -Float.MAX_VALUE marks a cue without a set line position
                if (cue.e == -Float.MAX_VALUE) {
                    unpositioned.add(entry);
                } else {
                    cues.add(cue);
                }
            }
        }
        Collections.sort(unpositioned, new u2_2(1));
        for (int i = 0; i < unpositioned.size(); i++) {
            hi cue = ((t2_2) unpositioned.get(i)).a;
            float line = -1 - i;
            cues.add(new hi(cue.a, cue.b, cue.c, cue.d, line, 1, cue.g, cue.h, cue.i, cue.l, cue.m, cue.j, cue.k, cue.n, cue.o));
        }
        return cues;
    }

    /**
     * Rewinds the shared stream so decoding starts at the first byte even after the header probes
     * read ahead.
     */
    @Override
    public Bitmap decodeBitmap(BitmapFactory.Options options) {
        BufferedStream stream = (BufferedStream) ((h_2) this.first).D;
        stream.reset();
        return BitmapFactory.decodeStream(stream, null, options);
    }

    /**
     * Mode 16: under the engine state's lock, sets status 0, calls r() on a previous engine that
     * differs from first, installs first, and, when K7_2.d.s() is true and a listener exists,
     * calls the tracker's p(true) and hands m() to the listener's b. Any other mode calls p on
     * result with first, second and third.
     */
    @Override
    public void accept(Object result) {
        switch (this.mode) {
            case 16: {
                AdsLog.debug("loadNewJavascriptEngine (success): Trying to acquire lock");
                EngineState state = (EngineState) this.third;
                synchronized (state.lock) {
                    AdsLog.debug("loadNewJavascriptEngine (success): Lock acquired");
                    state.status = 0;
                    da previous = (da) state.engine;
                    if (previous != null && (da) this.first != previous) {
                        AdsLog.debug("New JS engine is loaded, marking previous one as destroyable.");
                        ((da) state.engine).r();
                    }
                    state.engine = (da) this.first;
                    if ((Boolean) K7_2.d.s()) {
                        yr listener = (yr) state.listener;
                        if (listener != null) {
                            tr tracker = (tr) this.second;
                            tracker.p(true);
                            listener.b(tracker.m());
                        }
                    }
                }
                AdsLog.debug("loadNewJavascriptEngine (success): Lock released");
                return;
            }
            default:
                ((zh) result)
                        .p((lc) this.first, (String) this.second, (String) this.third);
                return;
        }
    }

    /**
     * The cast to T is unchecked and erased, so any Throwable, checked or not, leaves without a
     * throws clause; T is inferred as RuntimeException at the call sites. It never returns
     * normally; the return type only lets callers write throw sneakyThrow(...).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
