package unnamed;

import android.util.Log;

/** Writes log lines under one tag (the app's tag "MX" when none is given). */
public class LogTree {
    public final String tag;

    public LogTree(String tag) {
        // A null tag falls back to "MX", the same tag the root writer uses.
        this.tag = tag == null ? "MX" : tag;
    }

    public void debug(Object message) {
        Log.d(tag, String.valueOf(message));
    }

    /** A line at an android.util.Log priority; the format gets the args when there are any. */
    public void log(int priority, Throwable t, String format, Object... args) {
        // With no args the format is logged as it is, so a '%' in a plain message never reaches
        // String.format.
        String message = args == null || args.length == 0 ? format : String.format(format, args);
        if (t != null) {
            message = message + "\n" + Log.getStackTraceString(t);
        }
        Log.println(priority, tag, message);
    }
}
