package unnamed;

import android.content.Context;

/**
 * Screen unit conversions.
 */
public final class ScreenUtils {

    public static int dpToPxInt(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
