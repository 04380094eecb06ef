package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Closes the scanner after five minutes without a scan.
 */
public class InactivityTimer {
    /**
     * 5 * 60 * 1000 = 300000 ms, five minutes.
     */
    public static final long INACTIVITY_DELAY_MS = 5 * 60 * 1000L;

    public final Activity activity;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable finishTask = new Runnable() {
        @Override
        public void run() {
            activity.finish();
        }
    };

    public InactivityTimer(Activity activity) {
        this.activity = activity;
        onActivity();
    }

    public void onActivity() {
        // The pending finish is removed first, so each scan restarts the full five minutes and
        // callbacks never stack.
        cancel();
        handler.postDelayed(finishTask, INACTIVITY_DELAY_MS);
    }

    public void cancel() {
        handler.removeCallbacks(finishTask);
    }

    public void shutdown() {
        cancel();
    }
}
