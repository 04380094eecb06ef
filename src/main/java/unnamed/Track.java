/*
 * A media track that can be stepped through, selected and closed, and that exposes its language,
 * flags, source and a priority used for ordering.
 */
package unnamed;

import android.net.Uri;

import java.util.Comparator;
import java.util.Locale;

public interface Track {
    Comparator<Track> PRIORITY_COMPARATOR = new Comparator<Track>() {
        @Override
        public final int compare(final Track lhs, final Track rhs) {
            // Subtracting lhs from rhs puts higher priority first: priorities 5 and 2 give 2 - 5 =
            // -3, so the priority-5 track sorts ahead.
            return rhs.priority() - lhs.priority();
        }
    };

    int next();
    int previous();
    void setSelected(boolean selected);
    void close();
    String name();
    String getLanguage();
    Locale getLocale();
    boolean hasFlag(int flag);

    Uri getUri();
    boolean isExternal();
    boolean isEnabled();
    int getId();
    void setTranslation(int source, double dst);

    Object getProperty(int key);
    int priority();
}
