/*
 * Static helpers for the screen tests: rows reads the text of each child of a list, and settle and
 * await poll a condition while draining the main looper.
 */
package valmevia.player;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

/** Helpers shared by the screen tests. */
final class Screens {

    private Screens() {
    }

    /** The texts of a list's rows. */
    static List<String> rows(View list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < ((ViewGroup) list).getChildCount(); i++) {
            // Every child must be a TextView, or the cast fails; a RecyclerView only has children
            // for the rows it has laid out, so rows off screen are missing.
            rows.add(((TextView) ((ViewGroup) list).getChildAt(i)).getText().toString());
        }
        return rows;
    }

    /** Runs the main looper until done holds, for 10 seconds at most; tells whether it holds. */
    static boolean settle(BooleanSupplier done) {
        // 400 rounds with a 25 ms pause each give the 10 seconds, and the loop stops as soon as
        // done holds.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            LockSupport.parkNanos(25_000_000);
        }
        // A last drain and check catches a condition that was met during the final pause.
        shadowOf(Looper.getMainLooper()).idle();
        return done.getAsBoolean();
    }

    static void await(BooleanSupplier done) {
        assertTrue(settle(done));
    }
}
