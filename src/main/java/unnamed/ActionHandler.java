/*
 * Connects a RouteDiscoverer to a StreamListener, and starts the discoverer as soon as the object
 * is built. postProgress turns an int into a message on a Handler tied to the constructing
 * thread's looper. handleMessage then reports either the stream's end or progress on that thread.
 * close releases the discoverer once.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.torvonex.app.Apps;

public final class ActionHandler implements DiscoveryListener, StreamSource, Handler.Callback {
    public final Context context;
    public RouteDiscoverer discoverer;
    public final Handler handler;
    public final StreamListener listener;

    public ActionHandler(Context context, StreamListener streamListener) {
        this.handler = new Handler(this);
        this.context = context;
        this.listener = streamListener;
        this.discoverer = new RouteDiscoverer(this.context, this);
        this.discoverer.start();
    }

    @Override
    public long getDownloadDuration() {
        return Apps.get(1);
    }

    // Message 1 signals the end of the stream, message 2 carries progress in arg1.
    public void postProgress(int i) {
        float f = (float) i;
        // Only zero makes this true, since 1.5 times any nonzero int stays nonzero as a float. So
        // 0 ends the stream, while 40 sends message 2 with arg1 40 and arg2 0.
        if ((f * 3.0f) / 2.0f == 0.0f) {
            this.handler.sendEmptyMessage(1);
            return;
        }
        Handler handler = this.handler;
        handler.sendMessage(handler.obtainMessage(2, i, 0));
    }

    @Override
    public void close() {
        RouteDiscoverer routeDiscoverer = this.discoverer;
        if (routeDiscoverer != null) {
            routeDiscoverer.onDestroy();
            this.discoverer = null;
        }
    }

    @Override
    public boolean handleMessage(Message message) {
        if (message.what == 1) {
            this.listener.onStreamEnd(this);
        } else {
            this.listener.onStreamProgress(this, message.arg1, message.arg2);
        }
        return true;
    }
}
