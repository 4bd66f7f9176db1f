/*
 * Wraps a decoder behind the calls the player makes. Input indexes are taken, filled through
 * getInputBuffer and queued. Output indexes are taken and then released, rendered, or rendered at
 * a given time. flush clears pending buffers, and release ends the codec, after which no other
 * call should follow.
 */
package codec;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Bundle;
import android.os.Handler;
import android.view.Surface;

import com.google.android.gms.internal.ads.QC;

import java.nio.ByteBuffer;

import video.RenderListener;

/** A decoder as the player drives it. Dequeue calls never block. */
public interface CodecAdapter {
    int dequeueInputBufferIndex();

    int dequeueOutputBufferIndex(MediaCodec.BufferInfo info);

    MediaFormat getOutputFormat();

    ByteBuffer getInputBuffer(int index);

    ByteBuffer getOutputBuffer(int index);

    void queueInputBuffer(int index, int size, long timeUs, int flags);

    void queueSecureInputBuffer(int index, QC info, long timeUs, int flags);

    /**
     * render true sends the buffer to the output surface and false drops it. In both cases the
     * index goes back to the codec and must not be used again.
     */
    void releaseOutputBuffer(int index, boolean render);

    /**
     * The buffer is shown at renderTimeNs, a nanosecond timestamp, instead of at once.
     */
    void renderOutputBufferAt(int index, long renderTimeNs);

    void flush();

    void release();

    void setOnFrameRenderedListener(RenderListener listener, Handler handler);

    /**
     * Changes the output surface of a running codec without releasing and recreating it.
     */
    void setOutputSurface(Surface surface);

    void setParameters(Bundle params);

    void setVideoScalingMode(int scalingMode);
}
