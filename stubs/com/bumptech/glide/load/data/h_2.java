// Stand-in for the image library's class h (stream rewinder): buffers a stream, marked at its start.
package com.bumptech.glide.load.data;

import java.io.InputStream;

import image.BufferedStream;
import pool.ArrayPool;

public final class h_2 {
    public final BufferedStream D;

    public h_2(InputStream stream, ArrayPool pool) {
        D = new BufferedStream(stream, pool);
        D.mark(5 * 1024 * 1024);
    }
}
