/*
 * Reads text line by line from an InputStream through an 8192-byte buffer and returns each line
 * without its line feed or a carriage return just before it. pos and limit mark the unread bytes
 * in buffer. readLine scans those bytes, and when a line spans refills it gathers the pieces in a
 * growing byte stream. Every method that touches the shared state locks on the stream, and a null
 * buffer marks the reader as closed.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

public class LineReader implements Closeable {
    public final InputStream input;
    public final Charset charset;
    public byte[] buffer;
    public int pos;
    public int limit;

    public LineReader(InputStream input, Charset charset) {
        // Rejects null arguments and any charset other than IoUtil.DEFAULT_CHARSET. pos and limit
        // start at zero, so the first readLine call refills the buffer.
        if (input == null || charset == null) {
            throw new NullPointerException();
        } else if (!charset.equals(IoUtil.DEFAULT_CHARSET)) {
            throw new IllegalArgumentException("Unsupported encoding");
        } else {
            this.input = input;
            this.charset = charset;
            this.buffer = new byte[8192];
        }
    }

    public final void fillBuffer() throws IOException {
        // Replaces the whole buffer with the next chunk. End of stream surfaces as EOFException
        // rather than as a return value, and pos and limit change only after a successful read.
        int len = this.input.read(this.buffer, 0, this.buffer.length);
        if (len == -1) {
            throw new EOFException();
        } else {
            this.pos = 0;
            this.limit = len;
        }
    }

    @Override
    public void close() throws IOException {
        synchronized (this.input) {
            // The null check makes close run only once: the stream is closed on the first call,
            // and any readLine after that fails with IOException.
            if (this.buffer != null) {
                this.buffer = null;
                this.input.close();
            }

        }
    }

    public String readLine() throws IOException {
        synchronized (this.input) {
            if (this.buffer == null) {
                throw new IOException("LineReader is closed");
            } else {
                if (this.pos >= this.limit) {
                    // refill the buffer from the stream
                    this.fillBuffer();
                }

                int i;
                int end;
                // Fast path, where the line ends inside the current buffer. Example: with the
                // bytes "ab\r\ncd\n" and pos 0, the feed is found at index 3, the '\r' at index 2
                // is dropped, and "ab" is returned with pos 4; the next call returns "cd".
                for (i = this.pos; i != this.limit; ++i) {
                    // line feed found; a preceding carriage return is dropped
                    if (this.buffer[i] == '\n') {
                        end = i;
                        // The i != pos check stops the lookback from reading a byte before this
                        // line, which at pos 0 would be index -1.
                        if (i != this.pos && this.buffer[i - 1] == '\r') {
                            end = i - 1;
                        }

                        String res = new String(this.buffer, this.pos, end - this.pos, this.charset.name());
                        this.pos = i + 1;
                        return res;
                    }
                }

                // Slow path: the buffer holds no feed, so its unread tail is collected here. The
                // initial capacity is the tail length plus 80 bytes of headroom.
                ByteArrayOutputStream out = new ByteArrayOutputStream(this.limit - this.pos + 80) {
                    @Override
                    public String toString() {
                        int length = this.count;
                        // A '\r' at the end of the gathered bytes is dropped here. This covers
                        // both a "\r\n" pair split across two refills and one that lies inside the
                        // last chunk.
                        if (length > 0 && this.buf[length - 1] == '\r') {
                            --length;
                        } else {
                            length = this.count;
                        }
                        try {
                            return new String(this.buf, 0, length, LineReader.this.charset.name());
                        } catch (UnsupportedEncodingException e) {
                            // The name comes from an existing Charset, so this lookup is not
                            // expected to fail.
                            throw new AssertionError(e);
                        }
                    }
                };

                while (true) {
                    out.write(this.buffer, this.pos, this.limit - this.pos);
                    // Marks the buffer as consumed before the refill, so if fillBuffer throws, the
                    // next readLine refills instead of rescanning bytes already copied into out.
                    this.limit = -1;
                    // If the stream ends here, EOFException propagates, and the bytes gathered in
                    // out are not returned.
                    this.fillBuffer();

                    for (i = this.pos; i != this.limit; ++i) {
                        if (this.buffer[i] == '\n') {
                            // When the feed is the first byte of the refill, nothing more is
                            // written, and the line is just the bytes gathered so far.
                            if (i != this.pos) {
                                out.write(this.buffer, this.pos, i - this.pos);
                            }
                            this.pos = i + 1;
                            return out.toString();
                        }
                    }
                }
            }
        }
    }
}
