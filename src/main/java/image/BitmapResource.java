/*
 * Wraps a bitmap together with the pool it is returned to; obtain skips wrapping when there is no
 * bitmap.
 */
package image;

import android.graphics.Bitmap;

import bitmappool.BitmapPool;
import resource.Resource;

/** A bitmap that goes back to its pool when recycled. */
public final class BitmapResource implements Resource {
    public final Bitmap bitmap;
    public final BitmapPool pool;

    public BitmapResource(Bitmap bitmap, BitmapPool pool) {
        this.bitmap = bitmap;
        this.pool = pool;
    }

    public static BitmapResource obtain(Bitmap bitmap, BitmapPool pool) {
        // Null in gives null out, so callers must check the result.
        return bitmap == null ? null : new BitmapResource(bitmap, pool);
    }

    @Override
    public Bitmap get() {
        return bitmap;
    }

    public void recycle() {
        // Hands the bitmap back to the pool; the bitmap field still points to it, so get keeps
        // returning it afterwards.
        pool.put(bitmap);
    }
}
