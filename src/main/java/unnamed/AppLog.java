/*
 * Static logging front end that forwards messages to LogDispatcher, either through its root logger
 * or through a logger for a tag. Tagged calls are dropped when the tag is null or is in
 * ignoredTags, a shared mutable set any caller can fill. Numeric levels 3, 5 and 6 are passed for
 * debug, warn and error, the same values as android.util.Log's DEBUG, WARN and ERROR.
 */
package unnamed;

import java.util.HashSet;

public final class AppLog {
    static public final HashSet<String> ignoredTags = new HashSet<String>();

    static public void debug(Object format) {
        LogDispatcher.root.debug(format);
    }

    static public void debugTagged(String tag, Object format) {
        if (isIgnoredTag(tag)) return;
        LogDispatcher.tag(tag).debug(format);
    }

    static public void debugFormatTagged(String tag, String format, Object... args) {
        if (isIgnoredTag(tag)) return;
        LogDispatcher.tag(tag).log(3, (Throwable) null, format, args);
    }

    /**
     * A null tag counts as ignored, so every tagged method logs nothing for it.
     */
    static public boolean isIgnoredTag(String tag) {
        return tag == null || ignoredTags.contains(tag);
    }

    static public void errorFormat(String format, Object... args) {
        LogDispatcher.root.log(6, (Throwable) null, format, args);
    }

    static public void debugFormat(String format, Object... args) {
        LogDispatcher.root.log(3, (Throwable) null, format, args);
    }

    static public void warnFormatTagged(String tag, String format, Object... args) {
        if (isIgnoredTag(tag)) return;
        LogDispatcher.tag(tag).log(5, (Throwable) null, format, args);
    }

    static public void warnFormat(String format, Object... args) {
        LogDispatcher.root.log(5, (Throwable) null, format, args);
    }
}
