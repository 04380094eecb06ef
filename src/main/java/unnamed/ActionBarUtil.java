package unnamed;

import android.content.Context;
import android.util.TypedValue;

/** Sizes of the action bar. */
public final class ActionBarUtil {

    /** The theme's action bar height in pixels; 0 when the theme gives none. */
    public static int getActionBarHeight(Context context) {
        TypedValue value = new TypedValue();
        // Resolves references. A 56dp bar at density 3 comes back as 168 pixels.
        if (context.getTheme().resolveAttribute(android.R.attr.actionBarSize, value, true)) {
            return TypedValue.complexToDimensionPixelSize(value.data, context.getResources().getDisplayMetrics());
        }
        return 0;
    }
}
