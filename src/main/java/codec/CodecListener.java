/*
 * Forwards MediaCodec's frame-rendered callbacks to a RenderListener, substituting the adapter for
 * the raw codec.
 */
package codec;

import android.media.MediaCodec;

import video.RenderListener;

/** Mode 1: hands the codec's frame-rendered calls on to listener, naming the adapter. */
public final class CodecListener implements MediaCodec.OnFrameRenderedListener {
    public final CodecAdapter adapter;
    public final RenderListener listener;
    public final int mode;

    public CodecListener(CodecAdapter adapter, RenderListener listener, int mode) {
        this.adapter = adapter;
        this.listener = listener;
        this.mode = mode;
    }

    @Override
    public void onFrameRendered(MediaCodec codec, long presentationTimeUs, long nanoTime) {
        // The codec argument is dropped, so listeners only ever see the adapter the player drives.
        listener.onFrameRendered(adapter, presentationTimeUs, nanoTime);
    }
}
