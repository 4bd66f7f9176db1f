/*
 * Shows a text message as a Toast for the given duration.
 */
package helpers;

import android.content.Context;
import android.widget.Toast;

public final class ToastHelper {

    public static void show(Context context, String text, int duration) {
        Toast.makeText(context, text, duration).show();
    }
}
