package unnamed;

import java.util.Formatter;
import java.util.Locale;

/**
 * Formats a time in milliseconds as 01:05 or 1:02:05, keeping the last result.
 */
public class TimeFormatter {
    public long lastTimeMs = -1L;
    public String lastText;
    public final StringBuilder builder = new StringBuilder();
    public final Formatter formatter = new Formatter(builder, Locale.US);

    public String format(long timeMs) {
        // A repeated time returns the kept string without formatting again.
        if (timeMs == lastTimeMs && lastText != null) {
            return lastText;
        }
        lastTimeMs = timeMs;
        // Rounds to the nearest second: 1499 ms gives 00:01, 1500 ms gives 00:02, 3725000 ms gives
        // 1:02:05.
        long totalSeconds = (timeMs + 500L) / 1000L;
        long seconds = totalSeconds % 60L;
        long minutes = totalSeconds / 60L % 60L;
        long hours = totalSeconds / 3600L;
        // The formatter writes into builder, so builder is emptied before each use.
        builder.setLength(0);
        return lastText = (hours > 0L ? formatter.format("%d:%02d:%02d", hours, minutes, seconds)
                : formatter.format("%02d:%02d", minutes, seconds)).toString();
    }
}
