/*
 * A FrameLayout that owns one b0_2 player and a centred error TextView stacked over it. play
 * builds a new b0_2 and registers a Y_2 listener: R writes the error's message and an alert icon
 * into errorView, and x posts DispatchRunnable 0 to this view on state 3. play then sets the
 * address, calls g(true) and prepare. onDetachedFromWindow calls g(false) and U0() on the player,
 * then drops it.
 */
package valmevia.player.util.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.player.ui.DispatchRunnable;
import l0.Y_2;
import t0.b0_2;

/** The app's player view: shows a player error as its message over the picture. */
public class CustomPlayerView extends FrameLayout {

    /**
     * Created in code rather than inflated, and GONE until a message is set.
     */
    public final TextView errorView;
    /**
     * null before play and again after onDetachedFromWindow.
     */
    public b0_2 player;

    public CustomPlayerView(Context context) {
        // Delegates with null attrs, so both constructors build the error view.
        this(context, null);
    }

    public CustomPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        errorView = new TextView(context);
        errorView.setGravity(Gravity.CENTER);
        errorView.setVisibility(GONE);
        // WRAP_CONTENT with Gravity.CENTER keeps the message centred in the frame.
        addView(errorView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /** Shows the message, or hides the message view when it is null. */
    public void setCustomErrorMessage(CharSequence message) {
        errorView.setText(message);
        // Passing null both clears the text and removes the view from layout.
        errorView.setVisibility(message == null ? GONE : VISIBLE);
    }

    public void setHighlight(boolean highlighted) {
        setSelected(highlighted);
    }

    /** Plays the address: an error shows as the message, which DispatchRunnable 0 clears once it plays. */
    public void play(String url) {
        player = new b0_2();
        player.addListener(new Y_2() {
            @Override
            public void R(t0.j error) {
                setCustomErrorMessage(error.getMessage());
                // Puts the alert icon above the text, in the top slot; setCustomErrorMessage on
                // its own sets only the text.
                errorView.setCompoundDrawablesWithIntrinsicBounds(0, android.R.drawable.ic_dialog_alert, 0, 0);
            }

            @Override
            public void x(int state, boolean playWhenReady) {
                if (state == 3) {
                    // Posted rather than run here, so it runs later on the view's UI thread, after
                    // this callback returns.
                    post(new DispatchRunnable(0, CustomPlayerView.this));
                }
            }
        });
        player.setMediaUri(url);
        player.g(true);
        player.prepare();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Guards against a detach that happens without play ever having been called.
        if (player != null) {
            player.g(false);
            player.U0();
            // Cleared, so a second detach does nothing.
            player = null;
        }
    }
}
