/*
 * Runs one of several screen-specific jobs off the main thread and then applies the result on the
 * main thread; taskId selects the job in each of the three AsyncTask callbacks, and target is cast
 * to the matching activity or ad loader. Values 0 to 10 each select a screen, and any other value
 * is treated as the users list. Most list jobs add rows to a list field on the target in
 * doInBackground and return null, and onPostExecute then builds an adapter from that same list, so
 * the list is state shared between the worker and the main thread. Jobs 5, 7 and 8 pass their
 * result through the return value instead: three counts, a URL, or a "1"/"0" flag. For most jobs,
 * onPreExecute shows the target's progress dialog and onPostExecute dismisses it.
 */
package app.ui;

import app.list.ListAdapter;

import app.ads.AdQueryParams;

import app.adapter.DownloadAdapter;
import app.adapter.EpgAdapter;
import app.adapter.FilterAdapter;
import app.adapter.GridAdapter;

import app.callback.Callback;

import app.model.DateItem;
import app.model.DownloadItem;
import app.model.LocalVideo;
import app.model.PlaylistEntry;
import app.model.ProgramItem;

import app.settings.AppSettings;
import helpers.ToastHelper;
import app.repo.UserRepository;
import app.files.FileUtils;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.controller.CategoryListener;
import app.controller.DelayedAction;

import com.google.android.gms.internal.ads.D4_2;
import com.google.android.gms.internal.ads.E4_2;
import com.google.android.gms.internal.ads.E7_2;

import app.adweb.AdLoaderTask;

import app.urls.UrlBuilder;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import valmevia.player.R;
import valmevia.player.activity.AddSingleURLActivity;
import valmevia.player.activity.CategoriesActivity;
import valmevia.player.activity.DownloadActivity;
import valmevia.player.activity.UsersListActivity;
import valmevia.player.activity.catchup.CatchUpActivity;
import valmevia.player.activity.catchup.CatchUpEpgActivity;
import valmevia.player.activity.catchup.CatchUpLiveActivity;
import valmevia.player.activity.setting.SettingActivity;
import valmevia.player.activity.ui.LocalStorageActivity;
import valmevia.player.activity.ui.ModernDashboardActivity;
import valmevia.player.activity.ui.SingleStreamActivity;
import valmevia.player.util.PlayerPrefs;

import app.controller.ItemListener;

import common.Logger;

import app.listener.ActionListener;

/**
 * Background loader shared by several screens; {@code taskId} selects the screen
 * and {@code target} is the object the task works on.
 */
public final class ActivityAsyncTask extends AsyncTask {
    /**
     * Chooses the branch in doInBackground, onPostExecute and onPreExecute, so the same value must
     * also match the runtime type of target, or the casts throw ClassCastException.
     */
    public final int taskId;
    /**
     * The screen or ad loader the job reads from and writes to; each branch casts it to the class
     * that its taskId expects.
     */
    public final Object target;

    public ActivityAsyncTask(int taskId, Object target) {
        this.taskId = taskId;
        this.target = target;
    }

    /**
     * Runs on the worker thread. List jobs add to the target's list and return null. Job 5 returns
     * an int array, and jobs 7 and 8 return a String. Most branches catch and print exceptions, so
     * a failed load reaches onPostExecute with an empty or partial list rather than crashing. Job
     * 5 has no try block.
     */
    @Override
    public final Object doInBackground(Object[] params) {
        switch (this.taskId) {
            case 0: {
                CatchUpActivity catchUpActivity = (CatchUpActivity) this.target;
                try {
                    // addAll appends to whatever categoryList already holds, and the reverse below
                    // then applies to the whole list.
                    catchUpActivity.categoryList.addAll(catchUpActivity.dbHelper.getArchiveCategories());
                    // The order is reversed only when the list is non-empty and the
                    // "is_categories_order" preference read through dbHelper.first is true; with
                    // the default false, the database order is kept.
                    if (!catchUpActivity.categoryList.isEmpty() && ((SharedPreferences) catchUpActivity.dbHelper.first).getBoolean("is_categories_order", false)) {
                        Collections.reverse(catchUpActivity.categoryList);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }
            case 1: {
                CatchUpEpgActivity catchUpEpgActivity = (CatchUpEpgActivity) this.target;
                try {
                    // startFormat must match the programme's startTime text exactly; a start that
                    // does not parse throws ParseException for that item only, and the loop goes
                    // on with the next programme.
                    SimpleDateFormat startFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                    SimpleDateFormat labelFormat = new SimpleDateFormat("MMM dd", Locale.getDefault());
                    SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                    // Tracks labels already added so that each calendar day gets one DateItem, in
                    // the order its first programme appears. For example, programmes at 10:00 and
                    // 22:30 on the same day both format to the same "MMM dd" label, so only the
                    // first of them adds an entry.
                    Set seenLabels = new HashSet();
                    for (int i = 0; i < catchUpEpgActivity.programList.size(); i++) {
                        try {
                            Date start = startFormat.parse(((ProgramItem) catchUpEpgActivity.programList.get(i)).startTime);
                            if (start != null) {
                                String label = labelFormat.format(start);
                                String day = dayFormat.format(start);
                                if (!seenLabels.contains(label)) {
                                    seenLabels.add(label);
                                    catchUpEpgActivity.dateList.add(new DateItem(label, day));
                                }
                            }
                        } catch (ParseException e2) {
                            e2.printStackTrace();
                        }
                    }
                } catch (Exception e3) {
                    e3.printStackTrace();
                }
                return null;
            }
            case 2: {
                CatchUpLiveActivity catchUpLiveActivity = (CatchUpLiveActivity) this.target;
                try {
                    catchUpLiveActivity.channelList.addAll(catchUpLiveActivity.dbHelper.getVisibleLiveArchiveStreams(catchUpLiveActivity.categoryId));
                    if (!catchUpLiveActivity.channelList.isEmpty() && ((SharedPreferences) catchUpLiveActivity.dbHelper.first).getBoolean("is_categories_order", false)) {
                        Collections.reverse(catchUpLiveActivity.channelList);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }
            // Empties the internal cache and then the external cache. Each delete is wrapped in
            // its own try, so a failure on one directory does not stop the next step.
            case 3: {
                Context context = (SettingActivity) this.target;
                File externalCacheDir;
                try {
                    File cacheDir = context.getCacheDir();
                    if (cacheDir != null) {
                        try {
                            if (cacheDir.isDirectory()) {
                                // deleteDir removes the contents only when the path is a
                                // directory; the delete call after it then tries to remove the
                                // directory entry itself.
                                FileUtils.deleteDir(cacheDir);
                            }
                        } catch (Exception ignored) {
                        }
                        try {
                            cacheDir.delete();
                        } catch (Exception ignored) {
                        }
                    }
                    // With no external cache directory, the job ends here, after the internal
                    // cache has already been cleared.
                    externalCacheDir = context.getExternalCacheDir();
                    if (externalCacheDir == null) {
                        return null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
                try {
                    if (externalCacheDir.isDirectory()) {
                        FileUtils.deleteDir(externalCacheDir);
                    }
                } catch (Exception ignored) {
                }
                try {
                    externalCacheDir.delete();
                } catch (Exception ignored) {
                }
                return null;
            }
            case 4: {
                LocalStorageActivity localStorageActivity = (LocalStorageActivity) this.target;
                try {
                    ContentResolver contentResolver = localStorageActivity.getContentResolver();
                    // Queries MediaStore for videos whose MIME type is one of the two values in
                    // mimeTypes, which are bound to the two "?" placeholders in order; a null sort
                    // order leaves the order to the provider.
                    Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                    String[] projection = new String[]{"_id", "title", "_data"};
                    String[] mimeTypes = new String[]{"video/mp4", "video/x-msvideo"};
                    Cursor cursor = contentResolver.query(uri, projection, "mime_type=? OR mime_type=?", mimeTypes, null);
                    if (cursor != null) {
                        // Each row becomes one LocalVideo holding only the title and _data path
                        // columns; getColumnIndexOrThrow throws if a column is absent, and the
                        // outer catch then ends the scan.
                        while (cursor.moveToNext()) {
                            String title = cursor.getString(cursor.getColumnIndexOrThrow("title"));
                            String path = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
                            LocalVideo localVideo = new LocalVideo();
                            localVideo.title = title;
                            localVideo.path = path;
                            localStorageActivity.videoList.add(localVideo);
                        }
                        cursor.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }
            case 5: {
                ModernDashboardActivity modernDashboardActivity = (ModernDashboardActivity) this.target;
                // The array order is live, movie, series, and onPostExecute reads indexes 0, 1 and
                // 2 in that same order.
                return new int[]{modernDashboardActivity.dbHelper.getLiveCount(), modernDashboardActivity.dbHelper.getMovieCount(), modernDashboardActivity.dbHelper.getSeriesCount()};
            }
            case 6: {
                try {
                    SingleStreamActivity singleStreamActivity = (SingleStreamActivity) this.target;
                    singleStreamActivity.streamList.addAll(singleStreamActivity.dbHelper.getSingleStreams());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }
            case 7: {
                AdLoaderTask adLoaderTask = (AdLoaderTask) this.target;
                try {
                    // Waits at most 1000 ms for the pending ad info. On interruption, failure or
                    // timeout, the error is logged and adInfo keeps the value it already had, so
                    // the URL may be built without the adInfo step below.
                    adLoaderTask.adInfo = (D4_2) adLoaderTask.adInfoFuture.get(1000, TimeUnit.MILLISECONDS);
                } catch (InterruptedException | ExecutionException e) {
                    Logger.error("", e);
                } catch (TimeoutException e) {
                    Logger.error("", e);
                }
                // Builds only a query string; after the fixed parameters query, pubId and mappver,
                // every extra parameter is appended.
                Uri.Builder builder = new Uri.Builder();
                builder.scheme("https://");
                builder.appendEncodedPath((String) E7_2.d.s());
                AdQueryParams adQueryParams = adLoaderTask.queryParams;
                builder.appendQueryParameter("query", adQueryParams.query);
                builder.appendQueryParameter("pubId", adQueryParams.pubId);
                builder.appendQueryParameter("mappver", adQueryParams.mappVersion);
                // extraParams is a TreeMap, so its keys are appended in sorted order: keys "b" and
                // "a" give "...&a=...&b=..." whatever order they were inserted in.
                TreeMap extraParams = adQueryParams.extraParams;
                for (String key : (Set<String>) extraParams.keySet()) {
                    builder.appendQueryParameter(key, (String) extraParams.get(key));
                }
                Uri uri = builder.build();
                D4_2 adInfo = adLoaderTask.adInfo;
                // When adInfo is present, the URI is replaced by the result of D4_2.d; if that
                // call throws E4_2, the error is logged and the plain URI built above is kept.
                if (adInfo != null) {
                    try {
                        uri = D4_2.d(uri, adInfo.b.e(adLoaderTask.context));
                    } catch (E4_2 e) {
                        Logger.error("Unable to process ad data", e);
                    }
                }
                // The encoded query is placed after "#" following the base URL, so the parameters
                // travel in the fragment part of the loaded URL.
                return UrlBuilder.concat(adLoaderTask.getBaseUrl(), "#", uri.getEncodedQuery());
            }
            case 8: {
                AddSingleURLActivity addSingleURLActivity = (AddSingleURLActivity) this.target;
                try {
                    // The new entry takes its name and URL straight from the two text inputs. Any
                    // failure while saving is reported as "0", and a successful save is reported
                    // as "1".
                    addSingleURLActivity.dbHelper.addSingleStream(new PlaylistEntry("", addSingleURLActivity.nameInput.getText().toString(), addSingleURLActivity.urlInput.getText().toString()));
                    return "1";
                } catch (Exception e) {
                    e.printStackTrace();
                    return "0";
                }
            }
            case 9: {
                CategoriesActivity categoriesActivity = (CategoriesActivity) this.target;
                try {
                    categoriesActivity.categoryList.addAll(categoriesActivity.dbHelper.getLiveCategories());
                    if (!categoriesActivity.categoryList.isEmpty() && ((SharedPreferences) categoriesActivity.dbHelper.first).getBoolean("is_categories_order", false)) {
                        Collections.reverse(categoriesActivity.categoryList);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }
            case 10: {
                DownloadActivity downloadActivity = (DownloadActivity) this.target;
                try {
                    // Keeps only saved downloads that have a matching file in the "temp" folder
                    // under the app's external files directory; if that folder is missing,
                    // listFiles returns null and no item is added.
                    ArrayList downloads = downloadActivity.dbHelper.getDownloads();
                    File[] listFiles = new File(downloadActivity.getExternalFilesDir("").getAbsolutePath() + File.separator + "temp").listFiles();
                    if (listFiles != null) {
                        for (File file : listFiles) {
                            for (int i2 = 0; i2 < downloads.size(); i2++) {
                                // A file matches the first download whose fileName appears
                                // anywhere in the file's name; break stops at that first match, so
                                // each file adds at most one item. The same DownloadItem object is
                                // added once per matching file, and its filePath then holds the
                                // last matching file.
                                if (new File(file.getAbsolutePath()).getName().contains(((DownloadItem) downloads.get(i2)).fileName)) {
                                    DownloadItem downloadItem = (DownloadItem) downloads.get(i2);
                                    downloadItem.filePath = file.getAbsolutePath();
                                    downloadActivity.downloadList.add(downloadItem);
                                    break;
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }
            // Reached for every taskId outside 0 to 10, including 11, which onPreExecute lists
            // separately.
            default: {
                UsersListActivity usersListActivity = (UsersListActivity) this.target;
                try {
                    usersListActivity.users.addAll(new UserRepository(usersListActivity).getUsers());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }
        }
    }

    /**
     * Runs on the main thread with doInBackground's return value. Most screen branches dismiss the
     * progress dialog first, so it closes even when the activity is finishing, and they only touch
     * views while isFinishing is false.
     */
    @Override
    public final void onPostExecute(Object obj) {
        switch (this.taskId) {
            case 0:
                super.onPostExecute((String) obj);
                CatchUpActivity catchUpActivity = (CatchUpActivity) this.target;
                catchUpActivity.progressDialog.dismiss();
                // An empty list skips adapter setup and goes straight to refreshEmptyView, so the
                // filter field stays in whatever state it had before.
                if (!catchUpActivity.isFinishing()) {
                    if (catchUpActivity.categoryList.isEmpty()) {
                        catchUpActivity.refreshEmptyView();
                        return;
                    }
                    catchUpActivity.categoryAdapter = new FilterAdapter(false, catchUpActivity.categoryList, new ItemClickListener(catchUpActivity));
                    catchUpActivity.recyclerView.setAdapter(catchUpActivity.categoryAdapter);
                    EditText editText = (EditText) catchUpActivity.findViewById(R.id.filter);
                    // The filter field is shown only once there is a list to filter, and the
                    // watcher is attached after the adapter it uses exists.
                    editText.setVisibility(View.VISIBLE);
                    editText.setOnEditorActionListener(new EditorActionListener(catchUpActivity, 0));
                    editText.addTextChangedListener(catchUpActivity.searchWatcher);
                    catchUpActivity.refreshEmptyView();
                    return;
                }
                return;
            case 1:
                super.onPostExecute((String) obj);
                CatchUpEpgActivity catchUpEpgActivity2 = (CatchUpEpgActivity) this.target;
                catchUpEpgActivity2.progressDialog.dismiss();
                if (!catchUpEpgActivity2.isFinishing()) {
                    if (catchUpEpgActivity2.dateList.isEmpty()) {
                        catchUpEpgActivity2.refreshEmptyView();
                        return;
                    }
                    RecyclerView recyclerView = (RecyclerView) catchUpEpgActivity2.findViewById(R.id.rvDate);
                    recyclerView.setHasFixedSize(true);
                    recyclerView.setLayoutManager(new LinearLayoutManager(RecyclerView.HORIZONTAL));
                    recyclerView.setNestedScrollingEnabled(false);
                    // Shows one entry per day as a horizontal row, using the dateList filled in
                    // doInBackground.
                    recyclerView.setAdapter(new EpgAdapter(catchUpEpgActivity2, catchUpEpgActivity2.dateList, new IndexedCallback(0, catchUpEpgActivity2)));
                    ArrayList dateList = catchUpEpgActivity2.dateList;
                    // Starts loading programmes for the last date in dateList right away; dateList
                    // is non-empty here, so get(size - 1) is in range.
                    new EpgLoadTask(catchUpEpgActivity2, 0, (DateItem) dateList.get(dateList.size() - 1)).execute(new String[0]);
                    if (PlayerPrefs.isTv(catchUpEpgActivity2)) {
                        recyclerView.requestFocus();
                        return;
                    }
                    return;
                }
                return;
            case 2:
                super.onPostExecute((String) obj);
                CatchUpLiveActivity catchUpLiveActivity = (CatchUpLiveActivity) this.target;
                catchUpLiveActivity.progressDialog.dismiss();
                if (!catchUpLiveActivity.isFinishing()) {
                    if (catchUpLiveActivity.channelList.isEmpty()) {
                        catchUpLiveActivity.refreshEmptyView();
                        return;
                    }
                    catchUpLiveActivity.channelAdapter = new ListAdapter(catchUpLiveActivity.channelList, new LiveItemListener(catchUpLiveActivity));
                    catchUpLiveActivity.recyclerView.setAdapter(catchUpLiveActivity.channelAdapter);
                    EditText editText2 = (EditText) catchUpLiveActivity.findViewById(R.id.filter);
                    editText2.setVisibility(View.VISIBLE);
                    editText2.setOnEditorActionListener(new EditorActionListener(catchUpLiveActivity, 1));
                    editText2.addTextChangedListener(catchUpLiveActivity.searchWatcher);
                    catchUpLiveActivity.refreshEmptyView();
                    return;
                }
                return;
            case 3:
                SettingActivity settingActivity = (SettingActivity) this.target;
                settingActivity.progressDialog.dismiss();
                // The size text is reset to "0 MB" after the clearing job, whether or not each
                // delete succeeded, and any registered callback is told to refresh.
                settingActivity.cacheSize = "0 MB";
                settingActivity.updateCacheSize();
                Callback callback = settingActivity.callback;
                if (callback != null) {
                    callback.refresh();
                }
                super.onPostExecute((String) obj);
                return;
            case 4:
                // The list was hidden in onPreExecute; refreshEmptyView runs in both branches,
                // after the adapter is set when there are videos.
                LocalStorageActivity localStorageActivity = (LocalStorageActivity) this.target;
                localStorageActivity.progressDialog.dismiss();
                if (!localStorageActivity.isFinishing()) {
                    if (localStorageActivity.videoList.isEmpty()) {
                        localStorageActivity.refreshEmptyView();
                        return;
                    } else {
                        localStorageActivity.recyclerView.setAdapter(new GridAdapter(localStorageActivity.videoList, new IndexedCallback(15, localStorageActivity), 3));
                        localStorageActivity.refreshEmptyView();
                        return;
                    }
                }
                return;
            case 5:
                // Index 0 is live, 1 is movies and 2 is series, matching the order doInBackground
                // used to build the array.
                int[] counts = (int[]) obj;
                ModernDashboardActivity modernDashboardActivity = (ModernDashboardActivity) this.target;
                if (!modernDashboardActivity.isFinishing()) {
                    modernDashboardActivity.liveCountText.setText(PlayerPrefs.formatCount(Integer.valueOf(counts[0])));
                    modernDashboardActivity.movieCountText.setText(PlayerPrefs.formatCount(Integer.valueOf(counts[1])));
                    modernDashboardActivity.seriesCountText.setText(PlayerPrefs.formatCount(Integer.valueOf(counts[2])));
                    return;
                }
                return;
            case 6:
                super.onPostExecute((String) obj);
                SingleStreamActivity singleStreamActivity = (SingleStreamActivity) this.target;
                if (singleStreamActivity.isFinishing()) {
                    return;
                }

                if (singleStreamActivity.streamList.isEmpty()) {
                    singleStreamActivity.refreshEmptyView();
                } else {
                    singleStreamActivity.recyclerView.setAdapter(new ListAdapter(singleStreamActivity, singleStreamActivity.streamList, new IndexedCallback(18, singleStreamActivity)));
                    if (PlayerPrefs.isTv(singleStreamActivity)) {
                        singleStreamActivity.recyclerView.requestFocus();
                    }

                    singleStreamActivity.refreshEmptyView();
                }
                return;
            case 7:
                String url = (String) obj;
                WebView webView = ((AdLoaderTask) this.target).webView;
                // The page is loaded only when both the WebView and the built URL exist; otherwise
                // the result is dropped.
                if (!(webView == null || url == null)) {
                    webView.loadUrl(url);
                }
                return;
            case 8:
                String result = (String) obj;
                AddSingleURLActivity addSingleURLActivity = (AddSingleURLActivity) this.target;
                addSingleURLActivity.progressDialog.dismiss();
                if (!addSingleURLActivity.isFinishing()) {
                    // doInBackground returns only "1" or "0", so result is never null here. On
                    // success the playlist type becomes "single_stream" and DelayedAction runs 500
                    // ms later. On failure the inputs disabled in onPreExecute are enabled again
                    // and an error toast is shown.
                    if (result.equals("1")) {
                        AppSettings appSettings = addSingleURLActivity.appSettings;
                        appSettings.setPlaylistType("single_stream");
                        new Handler().postDelayed(new DelayedAction(addSingleURLActivity, 1), 500);
                    } else {
                        AddSingleURLActivity.setInputsEnabled(addSingleURLActivity, true);
                        String string = addSingleURLActivity.getString(R.string.something_went_wrong_please_try_again);
                        ToastHelper.show(addSingleURLActivity, string, Toast.LENGTH_SHORT);
                    }
                }
                super.onPostExecute(result);
                return;
            case 9:
                super.onPostExecute((String) obj);
                CategoriesActivity categoriesActivity = (CategoriesActivity) this.target;
                categoriesActivity.progressDialog.dismiss();
                // The dialog is already dismissed above, so a finishing activity gets no further
                // view changes.
                if (!categoriesActivity.isFinishing()) {
                    if (!categoriesActivity.categoryList.isEmpty()) {
                        categoriesActivity.categoryAdapter = new FilterAdapter(true, categoriesActivity.categoryList, new CategoryListener(categoriesActivity));

                        categoriesActivity.recyclerView.setAdapter(categoriesActivity.categoryAdapter);
                        EditText editText3 = (EditText) categoriesActivity.findViewById(R.id.filter);
                        editText3.setVisibility(View.VISIBLE);
                        editText3.setOnEditorActionListener(new EditorActionListener(categoriesActivity, 2));

                        editText3.addTextChangedListener(categoriesActivity.searchWatcher);
                        categoriesActivity.refreshEmptyView();
                    } else {
                        categoriesActivity.refreshEmptyView();
                    }
                }
                return;
            case 10:
                DownloadActivity downloadActivity = (DownloadActivity) this.target;
                downloadActivity.progressDialog.dismiss();
                if (!downloadActivity.isFinishing()) {
                    if (downloadActivity.downloadList.isEmpty()) {
                        downloadActivity.refreshEmptyView();
                    } else {
                        // On TV devices focus moves to the list so that remote navigation starts
                        // inside it.
                        downloadActivity.recyclerView.setAdapter(new DownloadAdapter(downloadActivity, downloadActivity.downloadList, new ItemListener(25, downloadActivity)));
                        if (PlayerPrefs.isTv(downloadActivity)) {
                            downloadActivity.recyclerView.requestFocus();
                        }
                        downloadActivity.refreshEmptyView();
                    }
                }
                return;
            default:
                super.onPostExecute((String) obj);
                UsersListActivity usersListActivity = (UsersListActivity) this.target;
                if (!usersListActivity.isFinishing()) {
                    // A null users list is treated like an empty one.
                    if (usersListActivity.users == null || usersListActivity.users.isEmpty()) {
                        usersListActivity.updateListVisibility();
                        return;
                    } else {
                        usersListActivity.usersList.setAdapter(new ListAdapter(usersListActivity, usersListActivity.users, new ActionListener(10, usersListActivity)));
                        if (PlayerPrefs.isTv(usersListActivity)) {
                            usersListActivity.usersList.requestFocus();
                        }
                        usersListActivity.updateListVisibility();
                        return;
                    }
                }
                return;
        }
    }

    /**
     * Runs on the main thread before doInBackground. Jobs 5 and 7 and unknown ids reach default,
     * and jobs 6 and 11 likewise only call super, so these show no progress dialog.
     */
    @Override
    public void onPreExecute() {
        switch (this.taskId) {
            case 0:
                ((CatchUpActivity) this.target).progressDialog.show();
                super.onPreExecute();
                return;
            case 1:
                ((CatchUpEpgActivity) this.target).progressDialog.show();
                super.onPreExecute();
                return;
            case 2:
                ((CatchUpLiveActivity) this.target).progressDialog.show();
                super.onPreExecute();
                return;
            case 3:
                ((SettingActivity) this.target).progressDialog.show();
                super.onPreExecute();
                return;
            case 4:
                LocalStorageActivity localStorageActivity = (LocalStorageActivity) this.target;
                // The list stays hidden while the scan runs.
                localStorageActivity.recyclerView.setVisibility(View.GONE);
                localStorageActivity.progressDialog.show();
                super.onPreExecute();
                return;
            case 6:
                super.onPreExecute();
                return;
            case 8:
                AddSingleURLActivity addSingleURLActivity = (AddSingleURLActivity) this.target;
                AddSingleURLActivity.setInputsEnabled(addSingleURLActivity, false);
                addSingleURLActivity.progressDialog.show();
                super.onPreExecute();
                return;
            case 9:
                ((CategoriesActivity) this.target).progressDialog.show();
                super.onPreExecute();
                return;
            case 10:
                DownloadActivity downloadActivity = (DownloadActivity) this.target;
                // Clearing first matters because doInBackground only appends, and an earlier run's
                // items would otherwise stay in the list; the empty view and the list are both
                // hidden while the scan runs.
                downloadActivity.downloadList.clear();
                downloadActivity.emptyView.setVisibility(View.GONE);
                downloadActivity.recyclerView.setVisibility(View.GONE);
                downloadActivity.progressDialog.show();
                super.onPreExecute();
                return;
            // Does the same as default.
            case 11:
                super.onPreExecute();
                return;
            default:
                super.onPreExecute();
                return;
        }
    }


}
