package unnamed;

import android.content.res.Resources;

/**
 * Display metrics of the screen.
 */
public final class ScreenMetrics {
    /**
     * System density, read once when the class loads.
     */
    public static float density = Resources.getSystem().getDisplayMetrics().density;
}
