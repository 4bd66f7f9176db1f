/*
 * A Drawable that decodes the GIF bytes once into a still bitmap and scales it into its bounds on
 * every draw. Alpha and color filter are applied through one shared Paint.
 */
package gif;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

/** GIF data, drawn as its first frame. */
public class GifDrawable extends Drawable {
    public final byte[] data;
    private final Bitmap frame;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

    public GifDrawable(byte[] data) {
        this.data = data;
        // decodeByteArray returns null for data it cannot decode, which leaves frame null and
        // turns draw into a no-op.
        this.frame = BitmapFactory.decodeByteArray(data, 0, data.length);
    }

    @Override
    public void draw(Canvas canvas) {
        if (frame != null) {
            // A null source rectangle draws the whole bitmap, stretched to the bounds.
            canvas.drawBitmap(frame, null, getBounds(), paint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Always reported as translucent, whatever the content, so nothing beneath it is assumed
        // hidden.
        return PixelFormat.TRANSLUCENT;
    }
}
