package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The threads that serve the local server's connections.
 */
public class ExecutorHolder {
    public static ExecutorService executor;

    /**
     * Made on first call. Synchronized so threads calling at the same time share one cached pool.
     */
    public static synchronized ExecutorService getExecutor() {
        if (executor == null) {
            executor = Executors.newCachedThreadPool();
        }
        return executor;
    }
}
