package unnamed;

import android.content.Context;

/**
 * Screen unit conversions.
 */
public final class ScreenUtils {

    public static int dpToPxInt(Context context, int dp) {
        // Rounded to nearest. 3 dp at density 2.625 is 7.875, giving 8 px.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /** The screen's width in pixels. */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
