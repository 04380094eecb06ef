/*
 * Turns a millisecond time into mm:ss, or h:mm:ss once an hour is reached. It uses either
 * String.format into its own builder or the caller-supplied Formatter, chosen by formatPattern.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Formatter;
import java.util.Locale;

public class StringFormatterHolder {
    public Formatter formatter;
    public StringBuilder stringBuilder;
    public StringBuilder formatBuilder;
    public String formatPattern;

    public long lastValue;

    public StringFormatterHolder(StringBuilder formatBuilder, Formatter formatter) {
        this.formatter = formatter;
        this.formatBuilder = formatBuilder;
        this.stringBuilder = new StringBuilder() ;
    }

    public String formatTime(long ms) {
        // an unset time counts as zero
        if (ms == -9223372036854775807L) {
            ms = 0;
        }
        // Adding 500 rounds to the nearest second. Example: 3,661,400 ms gives 3661 s, so 1 hour,
        // 1 minute and 1 second, printed 1:01:01; 59,600 ms gives 60 s, printed 01:00.
        long totalSeconds = (ms + 500) / 1000L;
        long seconds = totalSeconds % 60L;
        long minutes = totalSeconds / 60L % 60L;
        // Hours are not wrapped, so 25 hours prints as 25:00:00.
        long hours = totalSeconds / 3600L;

        // A formatPattern longer than five characters selects the String.format branch; only its
        // length is read, never its content.
        if (!TextUtils.isEmpty(formatPattern) && formatPattern.length() > 5) {
            stringBuilder.setLength(0);
            if (hours > 0) {
                stringBuilder.append(String.format(Locale.getDefault(), "%d", hours));
                stringBuilder.append(":");
                stringBuilder.append(String.format(Locale.getDefault(), "%02d", minutes));
                stringBuilder.append(":");
                stringBuilder.append(String.format(Locale.getDefault(), "%02d", seconds));
            } else {
                stringBuilder.append(String.format(Locale.getDefault(), "%02d", minutes));
                stringBuilder.append(":");
                stringBuilder.append(String.format(Locale.getDefault(), "%02d", seconds));
            }
            return stringBuilder.toString();
        } else {
            // Formatter.toString returns all text written to its destination, so clearing
            // formatBuilder keeps earlier results out only when formatter writes into
            // formatBuilder.
            formatBuilder.setLength(0);
            return hours > 0
                    ? formatter.format("%d:%02d:%02d", hours, minutes, seconds).toString()
                    : formatter.format("%02d:%02d", minutes, seconds).toString();
        }
    }
}
