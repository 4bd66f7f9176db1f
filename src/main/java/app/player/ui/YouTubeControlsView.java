/*
 * Builds a controls overlay on a YouTube player view. The constructor registers a
 * PlayerStateTracker and a ViewFader as player listeners, makes the player view fill its parent,
 * and sets click handlers so that taps on the root layout or the controls container toggle the
 * fader. The action button gets its own listener.
 */
package app.player.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import clicks.IndexedClickListener;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import fade.ViewFader;

import valmevia.player.R;

import ytapi.PlayerHandle;

import ytcore.PlayerCore;

import ytlistener.PlayerListenerAdapter;

import ytstate.PlayerStateTracker;

public final class YouTubeControlsView extends PlayerListenerAdapter {
    public final PlayerHandle controller;
    public final PlayerStateTracker tracker;

    public YouTubeControlsView(View view, PlayerHandle youTubePlayer, YouTubePlayerView youTubePlayerView) {
        this.controller = youTubePlayer;
        PlayerStateTracker stateTracker = new PlayerStateTracker();
        // The tracker's state is set to 1 before it joins the listener list.
        stateTracker.state = 1;
        this.tracker = stateTracker;
        ((PlayerCore) youTubePlayer).listeners.add(stateTracker);
        View controlsContainer = view.findViewById(R.id.yt_controls_container);
        RelativeLayout rootLayout = (RelativeLayout) view.findViewById(R.id.yt_controls_root);
        ImageView actionButton = (ImageView) view.findViewById(R.id.yt_action_button);
        // The click listener is built with code 20 and gets both this view and the button.
        actionButton.setOnClickListener(new IndexedClickListener(this, 20, actionButton));
        ViewGroup.LayoutParams layoutParams = youTubePlayerView.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        // Writing the params object back with setLayoutParams makes the MATCH_PARENT sizes take
        // effect.
        youTubePlayerView.setLayoutParams(layoutParams);
        ViewFader fader = new ViewFader(controlsContainer);
        ((PlayerCore) youTubePlayer).listeners.add(fader);
        // Root and container share one fader; kinds 0 and 1 behave alike, so either tap toggles
        // it.
        rootLayout.setOnClickListener(new ToggleClickListener(fader, 0));
        controlsContainer.setOnClickListener(new ToggleClickListener(fader, 1));
    }
}
