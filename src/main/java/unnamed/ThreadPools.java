package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The app's background thread pool; every name hands out the same pool.
 */
public final class ThreadPools {

    /**
     * A cached pool makes threads on demand with no upper bound and reuses idle ones; work is
     * never queued behind a busy thread.
     */
    public static final ExecutorService executor = Executors.newCachedThreadPool(new ThreadFactory() {
        final AtomicInteger count = new AtomicInteger();

        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "app-pool-" + count.incrementAndGet());
            // Daemon threads do not keep the process alive on their own; names run app-pool-1,
            // app-pool-2, and so on.
            t.setDaemon(true);
            return t;
        }
    });

    public static ExecutorService getExecutor() {
        return executor;
    }

    public static ExecutorService executor() {
        return executor;
    }

    public static ExecutorService getExecutorService() {
        return executor;
    }

    /**
     * Every accessor returns the same executor, so background and I/O work share its threads.
     */
    public static ExecutorService backgroundExecutor() {
        return executor;
    }

    public static ExecutorService ioExecutor() {
        return executor;
    }
}
