/*
 * Base of the app's screens. onCreate sets the layout given by getLayoutId when a subclass returns
 * a nonzero id; otherwise the subclass calls setContentView itself.
 */
package valmevia.player.util;

import android.app.Activity;

/** The app's base screen: every screen extends it. */
public class AppCompatActivity extends Activity {

    /** The screen's layout, set by onCreate; 0 when the screen sets its own. */
    public int getLayoutId() {
        return 0;
    }

    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 0 is never a valid resource id, so it serves as "no layout".
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
        }
    }
}
