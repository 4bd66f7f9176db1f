/*
 * Encodes a bitmap resource to PNG bytes and returns them as a new resource. The source bitmap is
 * recycled as soon as its bytes are written.
 */
package bitmap;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

import image.BitmapResource;
import options.Options;
import resource.Resource;
import transcode.ResourceTranscoder;

/** A bitmap to its PNG bytes; the bitmap goes back to its pool. */
public final class BitmapTranscoder implements ResourceTranscoder {
    @Override
    public Resource transcode(Resource resource, Options options) {
        BitmapResource bitmapResource = (BitmapResource) resource;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument of 100 has no effect on the output.
        bitmapResource.get().compress(Bitmap.CompressFormat.PNG, 100, out);
        // Recycling must come after compress, because the bitmap cannot be read once it is
        // recycled.
        bitmapResource.recycle();
        byte[] bytes = out.toByteArray();
        // The returned resource hands back the same byte array on every get.
        return () -> bytes;
    }
}
