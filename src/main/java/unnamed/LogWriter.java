package unnamed;

import android.util.Log;

import java.io.Writer;

@Deprecated
public class LogWriter extends Writer {

    public final String c;
    public StringBuilder d = new StringBuilder(128);

    public LogWriter(String tag) {
        this.c = tag;
    }

    // logs the buffered text as one line and clears the buffer
    public final void c() {
        if (d.length() > 0) {
            Log.d(c, d.toString());
            d.delete(0, d.length());
        }
    }

    @Override public void close() {
        c();
    }

    @Override public void flush() {
        c();
    }

    /**
     * Each '\n' logs the pending text and is itself dropped. Empty lines log nothing, and text
     * after the last newline waits for flush or close.
     */
    @Override public void write(char[] cbuf, int off, int len) {
        for (int count = 0; count < len; ++count) {
            char ch = cbuf[off + count];
            if (ch == '\n')
                c();
            else
                d.append(ch);
        }
    }
}
