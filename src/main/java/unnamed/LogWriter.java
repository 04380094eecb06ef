/*
 * Adapts a Writer to Android's debug log: characters collect in a buffer, each newline sends the
 * buffered text to Log.d under the fixed tag, and flush and close emit any unfinished line.
 */
package unnamed;

import android.util.Log;

import java.io.Writer;

@Deprecated
public class LogWriter extends Writer {

    public final String tag;
    public StringBuilder builder = new StringBuilder(128);

    public LogWriter(String tag) {
        this.tag = tag;
    }

    // logs the buffered text as one line and clears the buffer
    public final void flushBuilder() {
        if (builder.length() > 0) {
            Log.d(tag, builder.toString());
            builder.delete(0, builder.length());
        }
    }

    @Override public void close() {
        flushBuilder();
    }

    @Override public void flush() {
        flushBuilder();
    }

    /**
     * Newlines are never appended, and a blank line logs nothing because flushBuilder skips an
     * empty buffer.
     */
    @Override public void write(char[] cbuf, int off, int len) {
        for (int count = 0; count < len; ++count) {
            char ch = cbuf[off + count];
            if (ch == '\n')
                flushBuilder();
            else
                builder.append(ch);
        }
    }
}
