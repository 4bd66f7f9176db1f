// Stand-in for the library class that SelectPlayerActivity calls shortly after it opens (g); it shows nothing here.
package N5;

import android.app.Activity;

public final class l_2 {

    public static void g(Activity activity) {
    }
}
