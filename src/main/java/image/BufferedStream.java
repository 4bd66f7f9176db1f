/*
 * read and skip consume buffer[pos..count), and fill refills the buffer once it is used up. A mark
 * records a position in the buffer, and fill keeps the bytes from the mark onward by sliding them
 * down or growing the buffer up to markLimit; past that the mark is dropped. close returns the
 * buffer to the pool.
 */
package image;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

import pool.ArrayPool;

/**
 * A buffered stream whose buffer comes from an ArrayPool and goes back there on close. While a
 * mark is set the buffer grows up to markLimit so reset can return to it.
 */
public class BufferedStream extends FilterInputStream {
    public byte[] buffer;
    public int markLimit;
    private final ArrayPool pool;
    private int count;
    private int pos;
    /**
     * -1 means there is no mark; reset throws while it is -1.
     */
    private int markPos = -1;

    public BufferedStream(InputStream in, ArrayPool pool) {
        super(in);
        this.pool = pool;
        this.buffer = pool.get(64 * 1024);
    }

    private int fill() throws IOException {
        // No mark: nothing needs keeping, so the buffer is refilled from index 0.
        if (markPos < 0) {
            pos = 0;
        } else if (pos >= buffer.length) {
            if (markPos > 0) {
                System.arraycopy(buffer, markPos, buffer, 0, pos - markPos);
                pos -= markPos;
                markPos = 0;
            } else if (buffer.length >= markLimit) {
                markPos = -1;
                pos = 0;
            } else {
                // Otherwise the buffer doubles, capped at markLimit: 64 KiB grows to 128 KiB when
                // markLimit is 5 MiB. The grown array is allocated with new, and close puts that
                // array into the pool.
                byte[] grown = new byte[Math.min(buffer.length * 2, markLimit)];
                System.arraycopy(buffer, 0, grown, 0, buffer.length);
                buffer = grown;
            }
        }
        // count marks the end of the valid bytes; a read that gets nothing leaves count at pos, so
        // no stale bytes are returned.
        count = pos;
        int read = in.read(buffer, pos, buffer.length - pos);
        if (read > 0) {
            count += read;
        }
        return read;
    }

    @Override
    public synchronized int read() throws IOException {
        // The buffer is refilled only once every buffered byte has been used; fill returning 0 or
        // -1 ends the read with -1.
        if (pos >= count && fill() <= 0) {
            return -1;
        }
        return buffer[pos++] & 0xff;
    }

    @Override
    public synchronized int read(byte[] target, int offset, int length) throws IOException {
        if (length == 0) {
            return 0;
        }
        if (pos >= count && fill() <= 0) {
            return -1;
        }
        // Returns at most what is buffered, so it can return fewer bytes than length even before
        // the end of the stream.
        int n = Math.min(length, count - pos);
        System.arraycopy(buffer, pos, target, offset, n);
        pos += n;
        return n;
    }

    @Override
    public synchronized long skip(long n) throws IOException {
        long skipped = 0;
        // Skips through read, so the skipped bytes stay in the buffer for a pending mark.
        while (skipped < n && read() != -1) {
            skipped++;
        }
        return skipped;
    }

    @Override
    public synchronized int available() throws IOException {
        return count - pos + in.available();
    }

    @Override
    public boolean markSupported() {
        return true;
    }

    @Override
    public synchronized void mark(int readLimit) {
        // The limit only grows across marks; it never shrinks.
        markLimit = Math.max(markLimit, readLimit);
        markPos = pos;
    }

    @Override
    public synchronized void reset() {
        if (markPos < 0) {
            throw new IllegalStateException("Mark has been invalidated, pos: " + pos + " markLimit: " + markLimit);
        }
        pos = markPos;
    }

    @Override
    public void close() throws IOException {
        // buffer is set to null so a second close does not return it to the pool twice; in is
        // closed either way.
        synchronized (this) {
            if (buffer != null) {
                pool.put(buffer);
                buffer = null;
            }
        }
        in.close();
    }
}
