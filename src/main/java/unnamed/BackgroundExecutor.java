/*
 * Runs tasks one after another on a single background thread. post creates the HandlerThread and
 * its Handler under lock when none exists, then queues an exec message. The handler callback runs
 * each task and re-arms a delayed quit message. That quit stops the thread unless more exec
 * messages are waiting, and clears thread and handler so the next post starts a new one.
 * callWithTimeout builds on post to block the caller until a result arrives or the time runs out.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Runs tasks on a lazily started HandlerThread that quits once it has been
 * idle for the given delay.
 */
public class BackgroundExecutor {

    public interface ResultCallback<T> {
        public void onResult(T result);
    }

    public Handler handler;
    public final int idleDelay;
    public final String threadName;
    public final int priority;
    /**
     * Incremented each time post creates a new thread; nothing shown resets it.
     */
    public int startCount;
    /**
     * Guards thread and handler, which post replaces on caller threads and quitIfIdle clears on
     * the worker thread.
     */
    public final Object lock = new Object();
    public HandlerThread thread;
    private static final int MSG_QUIT = 0;
    private static final int MSG_EXEC = 1;

    /**
     * Runs on the worker thread; a message code other than exec or quit is still reported as
     * handled.
     */
    public Handler.Callback messageCallback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_EXEC:
                    runAndScheduleQuit((Runnable)msg.obj);
                    return true;
                case MSG_QUIT:
                    quitIfIdle();
                    return true;
            }
            return true;
        }
    };

    public BackgroundExecutor(String threadName, int priority, int idleDelay) {
        this.threadName = threadName;
        this.priority = priority;
        this.idleDelay = idleDelay;
        this.startCount = 0;

    }

    /**
     * Called on the worker thread once the idle delay expires. If an exec message was queued in
     * the meantime, the thread stays alive. Otherwise the looper is quit and both references are
     * cleared under lock, so a racing post sees null and starts a fresh thread.
     */
    public void quitIfIdle() {
        synchronized (lock) {
            if (handler.hasMessages(MSG_EXEC)) {
                return;
            }
            thread.quit();
            thread = null;
            handler = null;
        }
    }

    /**
     * The task runs outside lock, so posts from other threads are not blocked while it works.
     * Afterwards any pending quit is replaced by one idleDelay ms away; with 5000, the thread
     * quits 5 seconds after the last task finishes if nothing else arrives.
     */
    public void runAndScheduleQuit(Runnable runnable) {
        runnable.run();
        synchronized (lock) {
            handler.removeMessages(MSG_QUIT);
            handler.sendMessageDelayed(handler.obtainMessage(MSG_QUIT), idleDelay);
        }
    }

    public final void post(Runnable task) {
        synchronized (lock) {
            if (thread == null) {
                thread = new HandlerThread(threadName, priority);
                thread.start();
                handler = new Handler(thread.getLooper(), messageCallback);
                startCount++;
            }
            // Removing the pending quit before queueing keeps the thread from quitting while this
            // task waits.
            handler.removeMessages(MSG_QUIT);
            handler.sendMessage(handler.obtainMessage(MSG_EXEC, task));
        }
    }

    /**
     * Blocks until task has run on the worker thread and returns its value, or throws
     * InterruptedException with message timeout once timeoutInMillisecond has passed. An exception
     * from task yields null. Called from the worker thread itself, it waits out the full timeout,
     * because the task is queued behind the one that is running.
     */
    public <T> T callWithTimeout(Callable<T> task, int timeoutInMillisecond) throws InterruptedException {
        // This local lock shadows the field and only coordinates the handoff between the worker
        // and this caller.
        final ReentrantLock lock = new ReentrantLock();
        final Condition done = lock.newCondition();
        final AtomicReference<T> result = new AtomicReference<T>();
        final AtomicBoolean pending = new AtomicBoolean(true);
        post(new Runnable() {
            @Override
            public void run() {
                try {
                    result.set(task.call());
                } catch (Exception e) {
                }
                lock.lock();
                try {
                    pending.set(false);
                    done.signal();
                } finally {
                    lock.unlock();
                }
            }
        });
        lock.lock();
        try {
            // The task may finish before the caller takes the lock, and its signal would then be
            // missed, so the flag is checked before waiting.
            if (!pending.get()) {
                return result.get();
            }
            // Example: 200 ms becomes 200,000,000 ns. awaitNanos returns the time left, and the
            // loop rechecks the flag after each wakeup until that reaches zero.
            long remaingTime = TimeUnit.MILLISECONDS.toNanos(timeoutInMillisecond);
            do {
                try {
                    remaingTime = done.awaitNanos(remaingTime);
                } catch (InterruptedException ie) {

                }
                if (!pending.get()) {
                    return result.get();
                }
            } while (remaingTime > 0);
            throw new InterruptedException("timeout");

        } finally {
            lock.unlock();
        }
    }
}
