// Stand-in for material's time picker presenter e: m() shows the chosen time in its text view.
package com.google.android.material.timepicker;

import android.widget.TextView;

import java.util.Locale;

public class e_2 {

    public final TextView C;
    public int hour;
    public int minute;

    public e_2(TextView view) {
        this.C = view;
    }

    public void m() {
        C.setText(String.format(Locale.ROOT, "%02d:%02d", hour, minute));
    }
}
