package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.WindowManager;

/** Stands in for a toast's handler: a toast whose window token is gone is dropped instead of crashing. */
public class ToastHandlerProxy extends Handler {
    public final Handler handler;

    public ToastHandlerProxy(Handler handler) {
        // Uses the wrapped handler's looper, so messages still run on the toast's thread.
        super(handler.getLooper());
        this.handler = handler;
    }

    @Override
    public void dispatchMessage(Message msg) {
        try {
            // Only BadTokenException is caught; any other exception still propagates.
            handler.dispatchMessage(msg);
        } catch (WindowManager.BadTokenException e) {
            e.printStackTrace();
        }
    }
}
