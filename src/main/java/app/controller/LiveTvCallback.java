/*
 * One callback object serves several LiveTvActivity listener interfaces, and mode changes
 * behaviour only in onSelected. Refresh and retry go straight to the activity, with retry
 * reloading the current categoryPosition. onPlay copies the activity's channels into the shared
 * AppConstants.channelList, records the start index and opens PlayerLiveActivity.
 */
package app.controller;

import android.content.Intent;

import java.util.ArrayList;

import adapters.ChannelPlayListener;
import adapters.ItemSelectListener;
import constants.AppConstants;
import interfaces.RefreshCallback;
import valmevia.player.activity.LiveTvActivity;
import valmevia.player.activity.player.PlayerLiveActivity;
import listeners.CategorySelectListener;
import listeners.RetryListener;

public final class LiveTvCallback implements ItemSelectListener, RefreshCallback, CategorySelectListener, ChannelPlayListener, RetryListener {

    public final int mode;
    public final LiveTvActivity activity;

    public LiveTvCallback(LiveTvActivity liveTvActivity, int mode) {
        this.mode = mode;
        this.activity = liveTvActivity;
    }

    @Override
    public void onSelected(int position) {
        // Mode 0 forwards the position to categoryView; every other mode treats it as a category
        // to load.
        switch (this.mode) {
            case 0:
                this.activity.categoryView.t(position);
                return;
            default:
                LiveTvActivity liveTvActivity = this.activity;
                // Selecting the category already shown does nothing, so the same list is not
                // reloaded.
                if (liveTvActivity.categoryPosition != position) {
                    liveTvActivity.loadCategory(position);
                    return;
                }
                return;
        }
    }

    @Override
    public void onRefresh() {
        this.activity.refresh();
    }

    @Override
    public void onRetry() {
        LiveTvActivity liveTvActivity = this.activity;
        liveTvActivity.loadCategory(liveTvActivity.categoryPosition);
    }

    @Override
    public void onPlay(int position) {
        LiveTvActivity liveTvActivity = this.activity;
        try {
            // The player reads the channel list and start index from the shared state
            AppConstants.channelIndex = position;
            ArrayList arrayList = AppConstants.channelList;
            // The shared list is emptied and refilled through the same reference, so afterwards it
            // holds exactly the activity's channels, e.g. 3 old entries and 5 channels leave 5.
            if (!arrayList.isEmpty()) {
                arrayList.clear();
            }
            arrayList.addAll(liveTvActivity.channels);
            liveTvActivity.startActivity(new Intent(liveTvActivity, PlayerLiveActivity.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
