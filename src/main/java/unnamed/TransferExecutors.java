/*
 * Builds one shared cached thread pool when the class loads; its factory increments threadCount
 * before creating each thread and appends the count to a fixed prefix, so threads are numbered 1,
 * 2, 3 in creation order.
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class TransferExecutors
{
    public static int threadCount = 0;

    public static ExecutorService executor;

    static
    {
        executor = Executors.newCachedThreadPool(new ThreadFactory()
            {
                @Override
                public Thread newThread(Runnable r)
                {
                    threadCount++;
                    Thread th = new Thread(r);
                    // The counter is incremented before this line, so the first thread created
                    // gets suffix 1, not 0.
                    th.setName(StringUtils.newBuilder("TransferThreadPool_Thread").append(threadCount).toString());
                    return th;
                }
            });
    }
}
