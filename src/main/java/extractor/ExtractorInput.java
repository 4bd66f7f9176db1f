/*
 * Lets callers look at bytes from a DataReader ahead of consuming them. peekFully grows a private
 * buffer, fills it from the reader only as far as needed and copies out of it, with peekPosition
 * as the read index into that buffer. Peeking never changes position or length.
 */
package extractor;

import java.io.EOFException;
import java.io.IOException;
import java.util.Arrays;

import datasource.DataReader;

/**
 * Input from reader starting at position. Peeked bytes are kept, so after peekPosition is set
 * back to 0 the next peek sees the same bytes again.
 */
public final class ExtractorInput {
    public final DataReader reader;
    public final long length;
    public long position;
    public int peekPosition;
    /**
     * Holds every byte peeked so far; it only grows, up to the furthest end ever asked for.
     */
    private byte[] peekBuffer = new byte[0];
    /**
     * How many bytes of peekBuffer have actually been filled from the reader.
     */
    private int peekLength;

    public ExtractorInput(DataReader reader, long position, long length) {
        this.reader = reader;
        this.position = position;
        this.length = length;
    }

    public void peekFully(byte[] target, int offset, int length) throws IOException {
        int end = peekPosition + length;
        if (end > peekBuffer.length) {
            peekBuffer = Arrays.copyOf(peekBuffer, end);
        }
        // Loops because a read may return fewer bytes than asked, and only the missing tail is
        // read: peeking 4 bytes, setting peekPosition to 0 and then peeking 8 bytes reads 4 and
        // then 4 more. On -1 the bytes already read stay buffered and EOFException is thrown.
        while (peekLength < end) {
            int read = reader.read(peekBuffer, peekLength, end - peekLength);
            if (read == -1) {
                throw new EOFException();
            }
            peekLength += read;
        }
        System.arraycopy(peekBuffer, peekPosition, target, offset, length);
        peekPosition = end;
    }
}
