// Stand-in for the media renderer's player: opens the address (a file where it has no scheme),
// reports buffering/ready or the error; no decoding.
package t0;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.FileInputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.CopyOnWriteArrayList;

import l0.Y_2;

public class b0_2 {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final CopyOnWriteArrayList<Y_2> listeners = new CopyOnWriteArrayList<>();
    private volatile InputStream stream;
    private volatile boolean released;
    private String uri;
    public boolean playWhenReady;
    public int state = 1;

    public void addListener(Y_2 listener) {
        listeners.add(listener);
    }

    public void setMediaUri(String uri) {
        this.uri = uri;
    }

    /**
     * A real player reads and decodes media before it reports ready; this stub only opens the file
     * or URL on a new thread and never reads from it, so state 3 here means only that the open
     * succeeded.
     */
    public void prepare() {
        final String address = uri;
        report(2, null);
        new Thread(() -> {
            try {
                InputStream in = Uri.parse(address).getScheme() == null ? new FileInputStream(address)
                        : new URL(address).openStream();
                if (released) {
                    in.close();
                    return;
                }
                stream = in;
                main.post(() -> report(3, null));
            } catch (Exception e) {
                main.post(() -> report(1, new j(e.toString(), e)));
            }
        }).start();
    }

    private void report(int newState, j error) {
        if (released) {
            return;
        }
        state = newState;
        for (Y_2 listener : listeners) {
            if (error != null) {
                listener.R(error);
            } else {
                listener.x(newState, playWhenReady);
            }
        }
    }

    public void g(boolean play) {
        playWhenReady = play;
    }

    public void a1() {
        InputStream in = stream;
        stream = null;
        state = 1;
        if (in != null) {
            new Thread(() -> {
                try {
                    in.close();
                } catch (Exception ignored) {
                }
            }).start();
        }
    }

    public void U0() {
        a1();
        released = true;
        listeners.clear();
    }
}
