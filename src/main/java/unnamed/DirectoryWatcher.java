package unnamed;

import android.os.FileObserver;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.Log;

import com.torvonex.media.MediaScanner;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Watches folders for files and folders being created, deleted and changed, and tells its
 * listeners on its own thread. A folder added with flag 4 is watched with every folder under it;
 * each folder added is reported as refreshed so its contents are read.
 */
public class DirectoryWatcher {

    /**
     * Called from the watcher's handler thread when events arrive through addWatch or an Observer.
     * UI work must be posted elsewhere.
     */
    public interface Listener {
        void onFileCreated(DirectoryWatcher sender, String path);

        void onDirectoryCreated(DirectoryWatcher sender, String path);

        void onFileDeleted(DirectoryWatcher sender, String path);

        void onDirectoryDeleted(DirectoryWatcher sender, String path);

        void onFileModified(DirectoryWatcher sender, String path);

        void onPathRefreshed(DirectoryWatcher sender, String path);
    }

    /**
     * Only these events are observed. dispatch sends anything that is neither created nor deleted
     * to onFileModified, so a new event here would arrive as a modification.
     */
    public static final int EVENTS = FileObserver.CREATE | FileObserver.DELETE | FileObserver.MOVED_FROM
            | FileObserver.MOVED_TO | FileObserver.CLOSE_WRITE;

    /**
     * Every callback loop walks a copy, so a listener may add or remove listeners while it is
     * being called.
     */
    public final ArrayList<Listener> listeners = new ArrayList<>();
    /**
     * Keyed by the path string as given. addWatch, clearWatches and Observer events all reach it
     * on the handler thread.
     */
    public final HashMap<String, FileObserver> watches = new HashMap<>();
    public final Handler handler;

    public DirectoryWatcher() {
        HandlerThread thread = new HandlerThread("MX.DirectoryWatcher");
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    /**
     * Watches the folder (with flag 4 the folders under it too). The walk starts once the main
     * thread's current work is done, so what that work posts to the directory service comes first.
     */
    public void addWatch(final String path, final int flags, final boolean quiet) {
        // Two hops: first the main looper, then the watcher's thread. The folder walk itself never
        // runs on the main thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // quiet is inverted here: a quiet add reports no refreshes.
                        watch(path, flags, !quiet);
                    }
                });
            }
        });
    }

    /**
     * Recursive. A folder gets only one observer, but it is reported and walked again every time
     * it is reached. A folder whose listFiles gives null is watched but not entered.
     */
    public final void watch(String path, int flags, boolean report) {
        File dir = new File(path);
        if (!dir.isDirectory())
            return;
        if (!watches.containsKey(path)) {
            FileObserver observer = new Observer(path);
            try {
                observer.startWatching();
                watches.put(path, observer);
            } catch (RuntimeException e) {
                // The system's watches are used up: the folder is still read, only its changes go unseen.
                Log.w("MX.DirectoryWatcher", "Can't watch " + path, e);
            }
        }
        if (report) {
            for (Listener listener : new ArrayList<>(listeners))
                listener.onPathRefreshed(this, path);
        }
        // Enters only folders that MediaScanner accepts, passing the same flags and report on.
        if ((flags & 4) != 0) {
            File[] files = dir.listFiles();
            if (files != null) {
                for (File file : files) {
                    if (file.isDirectory() && MediaScanner.isScannable(file.getPath()))
                        watch(file.getPath(), flags, report);
                }
            }
        }
    }

    public void clearWatches() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (FileObserver observer : watches.values())
                    observer.stopWatching();
                watches.clear();
            }
        });
    }

    /** The events of one folder, handed to the watcher's thread. */
    public class Observer extends FileObserver {
        public final String directory;

        public Observer(String directory) {
            super(directory, EVENTS);
            this.directory = directory;
        }

        @Override
        public void onEvent(final int event, final String name) {
            // An event without a child name can't be made into a path, so it is dropped.
            if (name == null)
                return;
            // onEvent runs on the observer's own thread. Posting hands dispatch and the watches
            // map to the watcher's thread.
            final String path = new File(directory, name).getPath();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Masking with ALL_EVENTS drops the flag bits outside the event set before
                    // dispatch tests them.
                    dispatch(event & FileObserver.ALL_EVENTS, path);
                }
            });
        }
    }

    public final void dispatch(int event, String path) {
        boolean created = (event & (FileObserver.CREATE | FileObserver.MOVED_TO)) != 0;
        boolean deleted = (event & (FileObserver.DELETE | FileObserver.MOVED_FROM)) != 0;
        // A deleted path is gone from disk, so it counts as a folder only if it was being watched.
        // A deleted folder that was never watched is reported as a file.
        boolean directory = created ? new File(path).isDirectory() : watches.containsKey(path);
        if (directory && created)
            watch(path, 4, false);
        if (directory && deleted) {
            // Removes only this folder's own observer. Observers of folders under it stay in
            // watches.
            FileObserver observer = watches.remove(path);
            if (observer != null)
                observer.stopWatching();
        }
        for (Listener listener : new ArrayList<>(listeners)) {
            if (created) {
                if (directory)
                    listener.onDirectoryCreated(this, path);
                else
                    listener.onFileCreated(this, path);
            } else if (deleted) {
                if (directory)
                    listener.onDirectoryDeleted(this, path);
                else
                    listener.onFileDeleted(this, path);
            } else {
                listener.onFileModified(this, path);
            }
        }
    }
}
