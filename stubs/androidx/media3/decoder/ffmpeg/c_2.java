// Stand-in for media3's ffmpeg audio renderer c: q0 asks it to report its output.
package androidx.media3.decoder.ffmpeg;

public class c_2 {

    public volatile boolean q0;
}
