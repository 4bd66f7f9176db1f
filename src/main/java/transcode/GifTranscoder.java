/*
 * transcode unwraps the drawable and returns a lambda resource whose get hands out the very same
 * data array, not a copy.
 */
package transcode;

import gif.GifDrawable;
import options.Options;
import resource.Resource;

/** A GIF drawable to the bytes of its GIF data. */
public final class GifTranscoder implements ResourceTranscoder {
    @Override
    public Resource transcode(Resource resource, Options options) {
        byte[] data = ((GifDrawable) resource.get()).data;
        return () -> data;
    }
}
