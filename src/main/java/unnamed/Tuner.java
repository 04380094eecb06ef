package unnamed;

/**
 * The tuner of the player screen's settings, and what its listener hears of.
 */
public class Tuner {

    public interface Listener {
        void onStyleChanged(Tuner tuner, MediaRouteStyle style, int changes);

        void onTouchActionChanged(Tuner tuner, int touchAction);
    }

    /** Where value is in values; otherwise the given index. */
    public static int indexOf(int value, int[] values, int otherwise) {
        // With duplicates the first match wins; otherwise comes back unchanged even when it lies
        // outside values.
        for (int i = 0; i < values.length; ++i) {
            if (values[i] == value) {
                return i;
            }
        }
        return otherwise;
    }
}
