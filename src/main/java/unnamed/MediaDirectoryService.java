package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.torvonex.media.directory.ImmutableMediaDirectory;
import com.torvonex.media.directory.MediaDirectory;

import java.util.ArrayList;

/**
 * Owns the app's media directory. Changes are posted as operations and run one by one on the
 * service's thread; when an operation changed the directory the listeners are told on the main
 * thread. The scan controller that turns file and media store changes into operations starts with it.
 */
public class MediaDirectoryService implements Handler.Callback {

    /** A change of the media directory, run on the service's thread. */
    public interface Operation {
        void execute(Session session, MediaDirectory directory, Message message);
    }

    /** What an operation may report back. */
    public static class Session {
    }

    public static class LocalSession extends Session {
        /** Set by an operation that changed the directory. */
        public boolean modified;
    }

    /** Told on the main thread after the directory changed. */
    public interface Listener {
        void onDirectoryChanged();
    }

    public final MediaDirectory directory = new MediaDirectory();
    public final ImmutableMediaDirectory snapshot = new ImmutableMediaDirectory(directory);
    public final ArrayList<Listener> listeners = new ArrayList<>();
    public final Handler handler;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final MediaScanController scanController;

    public MediaDirectoryService() {
        HandlerThread thread = new HandlerThread("MX.DirectoryService");
        thread.start();
        // All operations run in posting order on this one thread, so two never overlap.
        handler = new Handler(thread.getLooper(), this);
        scanController = new MediaScanController();
    }

    public ImmutableMediaDirectory get() {
        return snapshot;
    }

    public void post(Operation operation) {
        handler.obtainMessage(0, operation).sendToTarget();
    }

    @Override
    public boolean handleMessage(Message message) {
        LocalSession session = new LocalSession();
        try {
            // The directory's lock is held for the whole operation, so any thread that locks it
            // too never sees a half-done change.
            synchronized (directory) {
                ((Operation) message.obj).execute(session, directory, message);
            }
        } catch (RuntimeException e) {
            // A failing operation is logged and dropped; the thread goes on with the next message.
            Log.e("MX.DirectoryService", GlobalState.path + " " + message.obj, e);
        }
        // Checked after a failure too, so a change made before an operation threw is still
        // reported.
        if (session.modified)
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // A copy, so a listener may add or remove listeners while being told.
                    for (Listener listener : new ArrayList<>(listeners))
                        listener.onDirectoryChanged();
                }
            });
        // True marks the message as handled.
        return true;
    }
}
