package valmevia.player.util.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/** The app's player view: shows a player error as its message over the picture. */
public class CustomPlayerView extends FrameLayout {

    public static final int INITIAL_MODE = 0;

    public final TextView errorView;

    public CustomPlayerView(Context context) {
        this(context, null);
    }

    public CustomPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        errorView = new TextView(context);
        errorView.setGravity(Gravity.CENTER);
        errorView.setVisibility(GONE);
        addView(errorView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /** Shows the message, or hides the message view when it is null. */
    public void setCustomErrorMessage(CharSequence message) {
        errorView.setText(message);
        errorView.setVisibility(message == null ? GONE : VISIBLE);
    }

    public void setHighlight(boolean highlighted) {
        setSelected(highlighted);
    }
}
