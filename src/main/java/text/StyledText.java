/*
 * A SpannableString over the given text, with no added behaviour.
 */
package text;

import android.text.SpannableString;

public final class StyledText extends SpannableString {
    public StyledText(CharSequence source) {
        super(source);
    }
}
