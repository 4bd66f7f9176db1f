/*
 * Callers may ask for type, orientation and pixels in any order; decodeBitmap takes the
 * BitmapFactory options to decode with.
 */
package image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.IOException;

/** Reads one image: its type, its orientation and its pixels, each from the start. */
public interface ImageReader {
    ImageHeaderParser.ImageType getImageType() throws IOException;

    int getImageOrientation() throws IOException;

    Bitmap decodeBitmap(BitmapFactory.Options options);

    void stopGrowingBuffers();
}
