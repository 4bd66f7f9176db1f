/*
 * Handles the outcome of login attempts for three host activities, with mode choosing both the
 * host type and the type of the data object. onStart shows the host's progress or loading dialog;
 * for GetActivity it also clears cached data and the stored login when one exists. onLoginResult
 * stores the returned account details, login type and stream format and marks the user as logged
 * in. onPlaylistResult stores a fetched playlist and opens PlaylistActivity. Both result callbacks
 * first dismiss the dialog that onStart showed, then do nothing more if the host is finishing.
 */
package app.controller;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;

import app.cache.StreamboxCache;
import app.repo.UserRepository;
import errors.WrappedException;
import helpers.ToastHelper;
import interfaces.LoginCallback;
import interfaces.PlaylistCallback;
import com.google.gson.GsonBuilder;
import com.google.gson.Gson;
import valmevia.player.R;
import valmevia.player.activity.GetActivity;
import valmevia.player.activity.SignInDeviceActivity;
import valmevia.player.activity.UsersListActivity;
import valmevia.player.activity.ui.PlaylistActivity;
import valmevia.player.util.AppCompatActivity;
import valmevia.player.util.PlayerPrefs;
import models.DeviceUser;
import models.SavedUser;

public final class LoginResultCallback implements LoginCallback, PlaylistCallback {

    /**
     * Mode 0 expects a GetActivity host, mode 1 a SignInDeviceActivity, and 2 or any other value a
     * UsersListActivity. A host of the wrong type fails with ClassCastException at the first cast.
     */
    public final int mode;
    public final AppCompatActivity host;
    /**
     * Typed Object because its meaning depends on mode and callback: a DeviceUser, a SavedUser or
     * a String name. It is cast without any check before use.
     */
    public final Object data;

    public LoginResultCallback(AppCompatActivity host, Object data, int mode) {
        this.mode = mode;
        this.host = host;
        this.data = data;
    }

    @Override
    public final void onStart() {
        switch (this.mode) {
            case 0:
                GetActivity getActivity = (GetActivity) this.host;
                getActivity.progressDialog.show();
                // A new login through GetActivity first wipes the stream cache, the saved users
                // and the stored login, so the new account does not start with the previous one's
                // data.
                if (getActivity.apiClient.isLogged()) {
                    new StreamboxCache(getActivity).clearAll();
                    getActivity.userRepository.clearAll();
                    getActivity.apiClient.clearLogin();
                    return;
                }
                return;
            case 1:
                ((SignInDeviceActivity) this.host).loadingDialog.show();
                return;
            case 2:
            // Mode 2 and any unknown mode share the UsersListActivity branch.
            default:
                ((UsersListActivity) this.host).loadingDialog.show();
                return;
        }
    }

    /**
     * Mode 0 also lands in the default branch here, which casts the host to UsersListActivity. Of
     * the many result fields, status and timestamp steer the flow and most others are passed
     * straight to saveUserInfo; a status of "1" means success.
     */
    @Override
    public void onLoginResult(String status, String mContectStatus, String mContactMessage, String mContactLink,
                         int maxConnection, String createdAt, String expiredAt, String trial,
                         String activeConnection, String type, String time, String timestamp,
                         boolean isTrial, String exp_date, int auth, String message,
                         String key, String issuer, String url, String s_port,
                         int activeCons, String createdAt_, String status_) {
        AppCompatActivity appCompatActivity = this.host;
        Object obj = this.data;
        switch (this.mode) {
            case 1:
                final DeviceUser responseData = (DeviceUser) obj;
                final SignInDeviceActivity activity = (SignInDeviceActivity) appCompatActivity;
                // The dialog is dismissed before the finishing check, so it does not stay up even
                // when the result is dropped.
                activity.loadingDialog.dismiss();
                if (!activity.isFinishing()) {
                    if (status.equals("1")) {
                        try {
                            // Both branches save the same fields; only the login type differs,
                            // "one_ui" for an "xui" panel and "stream" otherwise. A null panel
                            // throws inside the try and ends in the error toast.
                            if (responseData.panel.equals("xui")) {
                                activity.apiClient.saveUserInfo(mContectStatus, mContactMessage, mContactLink, maxConnection,
                                        createdAt, expiredAt, trial, activeConnection, type, time,
                                        isTrial, exp_date, auth, message, key, issuer,
                                        url, s_port, activeCons, createdAt_, status_);
                                activity.apiClient.setLoginType("one_ui");
                            } else {
                                activity.apiClient.saveUserInfo(mContectStatus, mContactMessage, mContactLink, maxConnection,
                                        createdAt, expiredAt, trial, activeConnection, type, time,
                                        isTrial, exp_date, auth, message, key, issuer,
                                        url, s_port, activeCons, createdAt_, status_);
                                activity.apiClient.setLoginType("stream");
                            }
                            // Stream format: 0 when none is given, 2 for m3u8, 1 for anything else
                            if (!timestamp.isEmpty()) {
                                if (timestamp.contains("m3u8")) {
                                    activity.apiClient.setStreamFormat(2);
                                } else {
                                    activity.apiClient.setStreamFormat(1);
                                }
                            } else {
                                activity.apiClient.setStreamFormat(0);
                            }
                            activity.apiClient.setUserName(responseData.userName);
                            // The three flags are each written and applied through the same
                            // editor. Afterwards the stored state reads as not first open, logged
                            // in, and auto-login on.
                            SharedPreferences.Editor editor = activity.apiClient.editor;
                            editor.putBoolean("first_open", false);
                            editor.apply();
                            SharedPreferences.Editor editor2 = activity.apiClient.editor;
                            editor2.putBoolean("islogged", true);
                            editor2.apply();
                            SharedPreferences.Editor editor3 = activity.apiClient.editor;
                            editor3.putBoolean("autologin", true);
                            editor3.apply();
                            Toast.makeText(appCompatActivity, "Login successfully.", Toast.LENGTH_SHORT).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(appCompatActivity, activity.getString(R.string.something_went_wrong_please_try_again),
                                    Toast.LENGTH_SHORT).show();
                            return;
                        }
                        PlayerPrefs.openMain(appCompatActivity);
                        return;
                    }
                    // Any status other than "1" on this path is reported as an invalid MAC
                    // address, whatever message was passed.
                    Toast.makeText(appCompatActivity, activity.getString(R.string.invalid_mac_address),
                            Toast.LENGTH_SHORT).show();
                    return;
                }
                return;
            default:
                final SavedUser responseData_ = (SavedUser) obj;
                final UsersListActivity activity_ = (UsersListActivity) appCompatActivity;
                activity_.loadingDialog.dismiss();
                if (!activity_.isFinishing()) {
                    if (status.equals("1")) {
                        try {
                            // Before the new account is stored, several things are cleared: the
                            // disk cache, the saved users, the static movie and series caches, and
                            // the date_tv, date_movies and date_series entries. A switched account
                            // therefore starts with empty catalogues.
                            StreamboxCache cacheManager = new StreamboxCache(activity_);
                            cacheManager.clearAll();
                            new UserRepository(activity_).clearAll();
                            StreamboxCache.cachedMovies = null;
                            StreamboxCache.cachedSeries = null;
                            StreamboxCache.cachedMoviesJson = null;
                            StreamboxCache.cachedSeriesJson = null;
                            activity_.apiClient.remove("date_tv");
                            activity_.apiClient.remove("date_movies");
                            activity_.apiClient.remove("date_series");
                            if (responseData_.panel.equals("xui")) {
                                activity_.apiClient.saveUserInfo(mContectStatus, mContactMessage, mContactLink, maxConnection,
                                        createdAt, expiredAt, trial, activeConnection, type, time,
                                        isTrial, exp_date, auth, message, key, issuer,
                                        url, s_port, activeCons, createdAt_, status_);
                                activity_.apiClient.setLoginType("one_ui");
                            } else {
                                activity_.apiClient.saveUserInfo(mContectStatus, mContactMessage, mContactLink, maxConnection,
                                        createdAt, expiredAt, trial, activeConnection, type, time,
                                        isTrial, exp_date, auth, message, key, issuer,
                                        url, s_port, activeCons, createdAt_, status_);
                                activity_.apiClient.setLoginType("stream");
                            }
                            // Same stream-format rule as the device sign-in path, e.g. a timestamp
                            // of "live.m3u8" gives 2, "ts" gives 1 and an empty one gives 0.
                            if (!timestamp.isEmpty()) {
                                if (timestamp.contains("m3u8")) {
                                    activity_.apiClient.setStreamFormat(2);
                                } else {
                                    activity_.apiClient.setStreamFormat(1);
                                }
                            } else {
                                activity_.apiClient.setStreamFormat(0);
                            }
                            activity_.apiClient.setUserName(responseData_.userName);
                            SharedPreferences.Editor editor = activity_.apiClient.editor;
                            editor.putBoolean("first_open", false);
                            editor.apply();
                            SharedPreferences.Editor editor2 = activity_.apiClient.editor;
                            editor2.putBoolean("islogged", true);
                            editor2.apply();
                            SharedPreferences.Editor editor3 = activity_.apiClient.editor;
                            editor3.putBoolean("autologin", true);
                            editor3.apply();
                            Toast.makeText(activity_, "Login successfully.", Toast.LENGTH_SHORT).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastHelper.show(activity_, activity_.getString(R.string.something_went_wrong_please_try_again),
                                    Toast.LENGTH_SHORT);
                            return;
                        }
                        // Unlike the device path, openMain is not called directly. A CatalogueTask
                        // is built from the saved user's url, name and password and is given a
                        // lambda that calls openMain, so opening main is left to that task.
                        new CatalogueTask(activity_, responseData_.url, responseData_.userName, responseData_.password,
                                () -> PlayerPrefs.openMain(activity_)).execute();
                        return;
                    }
                    // Failure on this path is reported as an invalid username or password.
                    ToastHelper.show(activity_, activity_.getString(R.string.invalid_username_or_password),
                            Toast.LENGTH_SHORT);
                    return;
                }
                return;
        }
    }

    @Override
    public void onPlaylistResult(String status, String message, ArrayList arrayList) {
        Object obj = this.data;
        AppCompatActivity appCompatActivity = this.host;
        switch (this.mode) {
            case 0:
                // GetActivity path: a success with an empty list is reported as no credentials
                // found, and nothing is saved.
                GetActivity getActivity = (GetActivity) appCompatActivity;
                getActivity.progressDialog.dismiss();
                if (!getActivity.isFinishing()) {
                    if (status.equals("1")) {
                        if (arrayList.isEmpty()) {
                            Toast.makeText(getActivity, getActivity.getString(R.string.no_api_credential_found),
                                    Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // The list is serialized with Gson using its runtime class and with HTML
                        // escaping off, so characters such as < and & stay literal in the JSON
                        // written to json_playlist.json.
                        SharedPreferences.Editor edit = getActivity.getSharedPreferences("streambox_json", Context.MODE_PRIVATE).edit();
                        GsonBuilder jsonBuilder = new GsonBuilder();
                        jsonBuilder.disableHtmlEscaping();
                        Gson jsonMapper = jsonBuilder.create();
                        Class listClass = arrayList.getClass();
                        StringWriter writer = new StringWriter();
                        try {
                            jsonMapper.toJson(arrayList, listClass, jsonMapper.newJsonWriter(writer));
                        } catch (IOException e) {
                            // The IOException is rethrown wrapped rather than handled, so a
                            // serialization failure propagates out of this callback.
                            throw new WrappedException(2, e);
                        }
                        String json = writer.toString();
                        PlayerPrefs.writeFile(getActivity, "json_playlist.json", json);
                        // After the file is written, the json_playlist entry in the streambox_json
                        // preferences is removed.
                        edit.remove("json_playlist");
                        edit.apply();
                        Toast.makeText(getActivity, "Login successfully.", Toast.LENGTH_SHORT).show();
                        getActivity.apiClient.setLoginType("playlist");
                        getActivity.apiClient.setUserName((String) obj);
                        // The data string fills both name fields of the saved user; the third
                        // field is empty, followed by the activity's playlistUrl and the
                        // "playlist" type.
                        getActivity.userRepository.addUser(new SavedUser((String) obj, (String) obj, "",
                                getActivity.playlistUrl, "playlist"));
                        Intent intent = new Intent(getActivity, PlaylistActivity.class);
                        // If PlaylistActivity is
                        // already on the stack, the activities above it are closed. The host then
                        // finishes itself.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        getActivity.startActivity(intent);
                        getActivity.finish();
                        return;
                    }
                    ToastHelper.show(getActivity, message, Toast.LENGTH_SHORT);
                    return;
                }
                return;
            default:
                // UsersListActivity path: like mode 0, but it clears every cache first and stores
                // the list through StreamboxCache.savePlaylist instead of a JSON file. It adds no
                // saved user.
                UsersListActivity usersListActivity = (UsersListActivity) appCompatActivity;
                usersListActivity.loadingDialog.dismiss();
                if (!usersListActivity.isFinishing()) {
                    if (status.equals("1")) {
                        if (arrayList.isEmpty()) {
                            Toast.makeText(usersListActivity, usersListActivity.getString(R.string.no_api_credential_found),
                                    Toast.LENGTH_SHORT).show();
                            return;
                        }
                        StreamboxCache cacheManager = new StreamboxCache(usersListActivity);
                        cacheManager.clearAll();
                        new UserRepository(usersListActivity).clearAll();
                        StreamboxCache.cachedMovies = null;
                        StreamboxCache.cachedSeries = null;
                        StreamboxCache.cachedMoviesJson = null;
                        StreamboxCache.cachedSeriesJson = null;
                        usersListActivity.apiClient.remove("date_tv");
                        usersListActivity.apiClient.remove("date_movies");
                        usersListActivity.apiClient.remove("date_series");
                        // Saved only after the clearing above, so clearAll cannot remove the new
                        // playlist.
                        cacheManager.savePlaylist(arrayList);
                        Toast.makeText(usersListActivity, "Login successfully.", Toast.LENGTH_SHORT).show();
                        usersListActivity.apiClient.setLoginType("playlist");
                        usersListActivity.apiClient.setUserName((String) obj);
                        Intent intent = new Intent(usersListActivity, PlaylistActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        usersListActivity.startActivity(intent);
                        usersListActivity.finish();
                        return;
                    }
                    // On failure the server's message is shown as given.
                    ToastHelper.show(usersListActivity, message, Toast.LENGTH_SHORT);
                    return;
                }
        }
    }
}
