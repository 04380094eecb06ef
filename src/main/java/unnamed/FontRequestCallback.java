package unnamed;

import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;

/**
 * Results always arrive through Handler.post, so the callback runs on a later loop pass and never
 * inline, even when called on the handler's own thread.
 */
public abstract class FontRequestCallback {

    public abstract void onRequestFailed(int reason);

    // Posts the callback to the given handler, or to the main looper when none is given.
    public final void notifyFailed(final int reason, Handler handler) {
        if (handler == null) {
            // With no handler given, a new main-looper handler is made on each call.
            handler = new Handler(Looper.getMainLooper());
        }

        handler.post(new Runnable() {
            @Override
            public void run() {
                onRequestFailed(reason);
            }
        });
    }

    public abstract void onTypefaceRetrieved(Typeface typeface);

    // Posts the callback to the given handler, or to the main looper when none is given.
    public final void notifyRetrieved(final Typeface typeface, Handler handler) {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }

        handler.post(new Runnable() {
            @Override
            public void run() {
                onTypefaceRetrieved(typeface);
            }
        });
    }
}
