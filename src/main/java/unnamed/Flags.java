/*
 * Process-wide atomic flags shared through static fields, plus a set of source values that each
 * carry a lowercase label string.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public class Flags {

    public static AtomicBoolean loadingFlag = new AtomicBoolean(false);
    public static AtomicBoolean readyFlag = new AtomicBoolean(false);

    public enum Source {
        HOME("home"), LOCAL("local"), VIDEO_PAGE("videopage");
        Source(String v) {
            label = v;
        }
        public String label;
    }
}
