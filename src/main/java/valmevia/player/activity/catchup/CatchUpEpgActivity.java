/*
 * Two background steps fill the screen: loadPrograms fetches the channel's EPG from the panel into
 * programList, then ActivityAsyncTask kind 1 runs. showPrograms puts a given list in the view, and
 * a click turns a programme into a timeshift url for the single-URL player. The empty view follows
 * dateList, the list that list() returns.
 */
package valmevia.player.activity.catchup;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Base64;

import app.controller.PanelTask;
import app.list.ListAdapter;
import app.model.ProgramItem;
import app.settings.AppSettings;
import app.ui.ActivityAsyncTask;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import valmevia.player.activity.ListScreen;
import valmevia.player.activity.player.PlayerLiveActivity;
import valmevia.player.activity.player.PlayerSingleURLActivity;

/** The archived programmes of the channel in extra "stream_id", one date at a time. */
public class CatchUpEpgActivity extends ListScreen {

    public final ArrayList programList = new ArrayList();
    public final ArrayList dateList = new ArrayList();
    public String streamId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        streamId = getIntent().getStringExtra("stream_id");
        loadPrograms();
        new ActivityAsyncTask(1, this).execute(new String[0]);
    }

    /**
     * Fills programList with the channel's archived programmes from the panel the user signed in to.
     * Runs on the default (serial) executor, so it ends before ActivityAsyncTask 1, queued after it, reads the list.
     */
    public void loadPrograms() {
        SharedPreferences prefs = new AppSettings(this, 7).prefs;
        // The action and this channel's stream id go to apiUrl together with the signed-in panel's
        // prefs.
        String url = PlayerLiveActivity.apiUrl(prefs, "get_simple_data_table&stream_id=" + streamId);
        AsyncTask.execute(() -> {
            try {
                JSONArray listings = new JSONObject(PanelTask.fetch(url))
                        .getJSONArray("epg_listings");
                for (int i = 0; i < listings.length(); i++) {
                    JSONObject listing = listings.getJSONObject(i);
                    // optInt gives 0 when has_archive is missing, so such listings are skipped.
                    if (listing.optInt("has_archive") == 1) {
                        // Titles arrive Base64-encoded and are decoded as UTF-8. The length is in
                        // whole minutes, truncated: 5430 seconds gives 90.
                        programList.add(new ProgramItem(new String(Base64.decode(listing.getString("title"), Base64.DEFAULT), "UTF-8"),
                                listing.getString("start"), (listing.getLong("stop_timestamp") - listing.getLong("start_timestamp")) / 60));
                    }
                }
            } catch (Exception e) {
                // Any failure (network, JSON, Base64) ends the loop; programmes already added stay
                // in programList.
                e.printStackTrace();
            }
        });
    }

    public void showPrograms(ArrayList programs) {
        // Clicks read from the list passed in, which need not be programList.
        recyclerView.setAdapter(new ListAdapter(programs, pos -> playProgram((ProgramItem) programs.get(pos))));
    }

    /** Plays the programme from the panel's archive: timeshift/user/password/minutes/yyyy-MM-dd:HH-mm/stream.ts. */
    public void playProgram(ProgramItem program) {
        // startTime must be at least 16 characters long: characters 0-9 give the date and 11-15
        // the time with ':' turned into '-', joined by ':'.
        String start = program.startTime.substring(0, 10) + ":" + program.startTime.substring(11, 16).replace(':', '-');
        startActivity(new Intent(this, PlayerSingleURLActivity.class).putExtra("channel_title", program.title)
                .putExtra("channel_url", PlayerLiveActivity.streamUrl(this, "timeshift", program.minutes + "/" + start + "/" + streamId, "ts")));
    }

    @Override
    public ArrayList list() {
        return dateList;
    }
}
