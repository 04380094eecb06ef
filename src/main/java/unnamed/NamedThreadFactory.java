/*
 * Creates non-daemon threads with a fixed priority in the thread group of whoever built the
 * factory. Each name joins a tag, a pool number taken once per factory from a static counter, and
 * a per-factory thread counter.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class NamedThreadFactory implements ThreadFactory {

    public static final AtomicInteger POOL_NUMBER = new AtomicInteger(1);
    public final ThreadGroup group;
    public final AtomicInteger threadNumber = new AtomicInteger(1);

    public final String namePrefix;

    public final int priority;

    public NamedThreadFactory(int priority, String tag) {
        this.priority = priority;
        group = Thread.currentThread().getThreadGroup();
        // e.g. tag "img" on the first factory built gives thread names img1-thread-1,
        // img1-thread-2 and so on.
        namePrefix = StringUtils.newBuilder(tag).append(POOL_NUMBER.getAndIncrement()).append("-thread-").toString();
    }

    @Override
    public Thread newThread(Runnable r) {
        // A stack size of 0 leaves the stack size to the platform default.
        Thread t = new Thread(group, r, namePrefix + threadNumber.getAndIncrement(), 0);
        if (t.isDaemon()) {
            t.setDaemon(false);
        }
        //线程的优先级
        t.setPriority(priority);
        return t;
    }
}
