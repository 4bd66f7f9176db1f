// Stand-in for the list library's row holder: a holds the row's view.
package L1;

import android.view.View;

public class d0_2 {

    public final View a;

    public d0_2(View a) {
        this.a = a;
    }
}
