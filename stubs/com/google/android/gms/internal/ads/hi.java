// Stand-in for the ads SDK's internal class hi: a subtitle cue; e is the line, -Float.MAX_VALUE when unset.
package com.google.android.gms.internal.ads;

import android.graphics.Bitmap;
import android.text.Layout;

public final class hi {
    public final CharSequence a;
    public final Layout.Alignment b;
    public final Layout.Alignment c;
    public final Bitmap d;
    public final float e;
    public final int g;
    public final float h;
    public final int i;
    public final int l;
    public final float m;
    public final float j;
    public final float k;
    public final boolean n;
    public final int o;

    public hi(CharSequence text, Layout.Alignment alignment, Layout.Alignment multiRowAlignment, Bitmap bitmap,
              float line, int lineType, int lineAnchor, float position, int positionAnchor, int textSizeType,
              float textSize, float size, float bitmapHeight, boolean windowColorSet, int windowColor) {
        a = text;
        b = alignment;
        c = multiRowAlignment;
        d = bitmap;
        e = line;
        // lineType is taken but not stored here, while ExoPlayer's Cue keeps it as its own field.
        g = lineAnchor;
        h = position;
        i = positionAnchor;
        l = textSizeType;
        m = textSize;
        j = size;
        k = bitmapHeight;
        n = windowColorSet;
        o = windowColor;
    }
}
