/*
 * A dialog whose only content is an indeterminate spinner. Because it is not cancelable, neither
 * back nor an outside touch closes it, so the code that shows it must also dismiss it.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

/** A small modal dialog holding a spinning progress bar. */
public final class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context);
        setCancelable(false);
        setContentView(new ProgressBar(context));
    }
}
