// Stand-in for the YouTube player library's view: an empty frame, no video is rendered.
package com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A plain frame with no 16:9 sizing, web player or XML attributes, unlike the library's view,
 * which loads one.
 */
public class YouTubePlayerView extends FrameLayout {
    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
