/*
 * Callback for a CodecAdapter's rendered frame, with presentationTimeUs and nanoTime.
 */
package video;

import codec.CodecAdapter;

public interface RenderListener {
    void onFrameRendered(CodecAdapter codec, long presentationTimeUs, long nanoTime);
}
