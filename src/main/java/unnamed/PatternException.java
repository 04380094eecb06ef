/*
 * Input exception that keeps, besides its message, the Pattern it was given.
 */
package unnamed;

import java.util.regex.Pattern;

public class PatternException extends InputException {
    public final Pattern pattern;

    public PatternException(String msg, Pattern pattern) {
        super(msg);
        this.pattern = pattern;
    }
}
