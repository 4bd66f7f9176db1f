/*
 * put frees the bitmap's pixel memory immediately, so the caller must not draw or read the bitmap
 * afterwards.
 */
package bitmappool;

import android.graphics.Bitmap;

/** A pool that keeps nothing: a bitmap given back is recycled at once. */
public final class BitmapPool {
    public void put(Bitmap bitmap) {
        bitmap.recycle();
    }
}
