package unnamed;

import android.os.SystemClock;
import android.view.View;

/**
 * Drops a second tap that follows the previous accepted one within 500 ms; with a view only taps
 * on that same view count, with null any guarded tap does.
 */
public class ClickGuard {
    public static final long INTERVAL = 500;
    public static long lastClickTime;
    public static Object lastTarget;

    public static boolean isFastClick(View view) {
        long now = SystemClock.elapsedRealtime();
        // A lastClickTime of 0 means no tap yet. A null view matches whatever view was tapped
        // last.
        boolean fast = lastClickTime != 0 && now >= lastClickTime && now - lastClickTime < INTERVAL
                && (view == null || view == lastTarget);
        // A dropped tap does not restart the window. Taps every 400 ms therefore pass on alternate
        // taps: 0 passes, 400 is dropped, 800 passes.
        if (!fast) {
            lastClickTime = now;
            lastTarget = view;
        }
        return fast;
    }
}
