/*
 * Sends log messages to each registered LogTree that accepts the level and tag. logFormatted takes
 * this thread's pending tag, formats the message when arguments are given, and passes it to
 * logMessage. logMessage adds any throwable's stack trace, puts a placeholder in place of empty
 * text and then dispatches. debug turns any object, including primitive and nested arrays, into
 * text and logs it at debug level.
 */
package unnamed;

import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LogRouter {
    /**
     * A tag set here applies only to the next logFormatted call on the same thread and is removed
     * once read.
     */
    public final ThreadLocal<String> explicitTag = new ThreadLocal<>();
    public final List<LogTree> logTrees = new ArrayList<>();

    public synchronized void logMessage(int codeHierarchyLevel, String tag, String message, Throwable throwable) {
        // With both present the text becomes message, then " : ", then the stack trace.
        if (throwable != null && message != null) {
            message = message + " : " + ImageLoaderUtils.getStackTraceString(throwable);
        }

        if (throwable != null && message == null) {
            message = ImageLoaderUtils.getStackTraceString(throwable);
        }

        // Also covers an empty string passed with no throwable.
        if (message == null || message.length() == 0) {
            message = "Empty/NULL log message";
        }
        for (LogTree logTree : logTrees) {
            if (logTree.isLoggable(codeHierarchyLevel, tag)) {
                logTree.log(codeHierarchyLevel, tag, message);
            }
        }
    }

    /**
     * Formats the message with the given arguments, if there are any, and logs it
     * under the pending explicit tag, which is consumed.
     */
    public final synchronized void
    logFormatted(int codeHierarchyLevel, Throwable e, String message, Object... args) {

        String tag = explicitTag.get();
        if (tag != null) {
            explicitTag.remove();
        }

        // Without arguments the message is used as is, so a literal '%' in it is never read as a
        // format specifier.
        boolean hasArgs = args != null && args.length != 0;
        if (hasArgs) {
            message = String.format(message, args);
        }

        logMessage(codeHierarchyLevel, tag, message, e);
    }

    public void debug(Object obj) {
        String message = null;
        if (obj == null) {
            message = "null";
        } else if (!obj.getClass().isArray()) {
            message = obj.toString();
        } else {
            if (obj instanceof boolean[]) {
                message = Arrays.toString((boolean[]) obj);
            } else if (obj instanceof byte[]) {
                message = Arrays.toString((byte[]) obj);
            } else if (obj instanceof char[]) {
                message = Arrays.toString((char[]) obj);
            } else if (obj instanceof short[]) {
                message = Arrays.toString((short[]) obj);
            } else if (obj instanceof int[]) {
                message = Arrays.toString((int[]) obj);
            } else if (obj instanceof long[]) {
                message = Arrays.toString((long[]) obj);
            } else if (obj instanceof float[]) {
                message = Arrays.toString((float[]) obj);
            } else if (obj instanceof double[]) {
                message = Arrays.toString((double[]) obj);
            } else if (obj instanceof Object[]) {
                // deepToString also expands arrays nested inside an Object array.
                message = Arrays.deepToString((Object[]) obj);
            } else {
                message = "Couldn't find a correct type for the object";
            }
        }
        // No throwable and no arguments; the tag is this thread's pending explicit tag, or null.
        logFormatted(Log.DEBUG, null, message);
    }

}
