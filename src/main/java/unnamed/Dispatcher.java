/*
 * Schedules HTTP calls. Asynchronous calls wait in readyAsyncCalls until promoteCalls moves them
 * to runningAsyncCalls and submits them to the executor; synchronous calls are only recorded in
 * runningSyncCalls. The three deques are guarded by the dispatcher's monitor, which promoteCalls
 * and finished hold only while changing queues, never while submitting. Each call must later be
 * passed to finished with the deque that holds it; finished removes it and runs another promotion
 * pass, so freed capacity goes to waiting calls. Limits are maxRequests running async calls in
 * total and maxRequestsPerHost per host.
 */
package unnamed;

import java.io.InterruptedIOException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.annotation.Nullable;

import unnamed.Call.AsyncCall;

/**
 * OkHttp请求调度器，负责管理同步和异步HTTP请求的执行调度。
 * 
 * 主要功能：
 * 1. 管理异步请求队列（准备中、运行中的请求）以及运行中的同步请求
 * 2. 控制并发请求数量（最大请求数、每主机最大请求数）
 * 3. 管理执行线程池
 */
public final class Dispatcher {

    // 最大并发请求数，默认64个
    public int maxRequests = 64;

    // 每个主机的最大并发请求数，默认5个
    public int maxRequestsPerHost = 5;

    // 用于执行非同步（enqueued）调用的执行服务
    @Nullable
    public ExecutorService executorService;

    // 准备执行的异步调用队列
    public final Deque<AsyncCall> readyAsyncCalls = new ArrayDeque<>();

    // 正在执行的异步调用队列
    public final Deque<AsyncCall> runningAsyncCalls = new ArrayDeque<>();

    // 正在执行的同步调用队列
    public final Deque<Call> runningSyncCalls = new ArrayDeque<>();

    /**
     * 构造函数，创建Dispatcher实例。
     */
    public Dispatcher() {
    }

    /**
     * 构造函数，使用自定义的执行服务创建Dispatcher实例。
     * 
     * @param executorService 自定义的线程池服务
     */
    public Dispatcher(ExecutorService executorService) {
        // The supplied executor is used as given, so getExecutorService never creates the default
        // pool.
        this.executorService = executorService;
    }

    /**
     * 获取用于执行异步请求的线程池服务。如果尚未创建，则创建一个默认的线程池。
     * 
     * @return 线程池服务
     */
    public synchronized ExecutorService getExecutorService() {
        if (executorService == null) {
            // Zero core threads, no thread maximum and a SynchronousQueue: each task goes straight
            // to an idle or new thread and is never queued, and idle threads end after 60 seconds.
            // Concurrency is bounded by the dispatcher's own limits, not by this pool.
            executorService = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60, TimeUnit.SECONDS,
                    new SynchronousQueue<>(),
                    HostnamePatterns.threadFactory("OkHttp Dispatcher", false));
        }
        return executorService;
    }

    /**
     * 从给定队列中移除已完成的调用，然后尝试提升等待中的调用。
     * 
     * @param calls 调用队列
     * @param call  要完成的调用
     */
    public final <T> void finished(Deque<T> calls, T call) {
        synchronized (this) {
            // A call that is not in the given deque throws AssertionError. promoteCalls runs after
            // the lock is released and takes the lock itself for its queue pass.
            if (!calls.remove(call))
                throw new AssertionError("Call wasn't in-flight!");
        }
        promoteCalls();
    }

    /**
     * 将一个异步请求加入到准备执行队列中，并根据并发控制调度执行。
     * 
     * @param call 要执行的异步请求调用对象
     */
    public void enqueue(AsyncCall call) {
        // Adding alone does not start the call; the following promoteCalls decides, so it stays
        // queued while limits are reached.
        synchronized (this) {
            // 将异步调用加入到准备执行的队列中
            readyAsyncCalls.add(call);
        }

        // 触发异步请求的调度和执行
        promoteCalls();
    }

    /**
     * 执行同步请求调用。
     * 
     * @param call 要执行的同步请求调用对象
     */
    public synchronized void executed(Call call) {
        // 将同步调用加入到运行中的调用队列中
        runningSyncCalls.add(call);
    }

    /**
     * 获取指定异步调用对应的主机上正在运行的请求数量。
     * 
     * @param call 异步调用对象
     * @return 该主机上的运行请求数量
     */
    public final int runningCallsForHost(AsyncCall call) {
        // Reads runningAsyncCalls without locking, so callers must hold the dispatcher lock, as
        // promoteCalls does. Canceled calls are skipped: with running calls for hosts a, a
        // (canceled) and b, a call for host a gets 1.
        int result = 0;
        // 遍历所有正在运行的异步调用，统计相同主机的请求数量
        for (AsyncCall c : runningAsyncCalls) {
            // 跳过已取消的调用
            if (c.get().isCanceled())
                continue;
            // 统计相同主机的请求数量
            if (c.host().equals(call.host()))
                result++;
        }
        return result;
    }

    /**
     * 将等待执行的异步请求提升为运行中状态并执行。
     * 该方法根据并发控制规则，决定哪些异步请求可以开始执行。
     * 并发控制包括：最大请求数限制和每主机最大请求数限制。
     * 
     * @return 是否还有正在运行的调用
     */
    public final boolean promoteCalls() {
        // 用于存储可执行的异步请求调用
        List<AsyncCall> executableCalls = new ArrayList<>();
        // Captured inside the lock before any submission; a rejected submission later in this
        // method does not change the returned value.
        boolean isRunning;

        // 在同步块中处理状态转换
        synchronized (this) {
            // 遍历准备执行的异步请求队列
            for (Iterator<AsyncCall> i = readyAsyncCalls.iterator(); i.hasNext();) {
                // Calls are tried in insertion order. Reaching maxRequests ends the whole pass,
                // while a busy host only skips that call, so with host a at its 5-call limit and
                // queue a1, b1, a1 waits and b1 starts. The total limit counts canceled calls too;
                // the host limit does not.
                AsyncCall asyncCall = i.next();

                // 检查最大并发请求数是否超过限制
                if (runningAsyncCalls.size() >= maxRequests)
                    break; // 达到最大并发请求数

                // 检查该主机的并发请求数是否超过限制
                if (runningCallsForHost(asyncCall) >= maxRequestsPerHost)
                    continue; // 该主机的请求数过多

                // 满足条件，移除等待队列并准备执行
                i.remove();
                executableCalls.add(asyncCall);
                // The call counts as running before submission, so later iterations and host
                // counts already include it.
                runningAsyncCalls.add(asyncCall);
            }
            // 更新是否还有正在运行的调用
            isRunning = runningCallsCount() > 0;
        }

        // 执行所有可执行的异步请求
        for (int i = 0, size = executableCalls.size(); i < size; i++) {
            AsyncCall asyncCall = executableCalls.get(i);
            // getExecutorService is synchronized, so concurrent passes create the default pool at
            // most once.
            ExecutorService executor = getExecutorService();
            boolean success = false;
            try {
                // 将请求提交给线程池执行
                executor.execute(asyncCall);
                // Set only once execute returns, so the finally block can tell a rejected
                // submission apart.
                success = true;
            } catch (RejectedExecutionException e) {
                // 线程池拒绝执行时，以失败回调通知调用方
                InterruptedIOException ioException = new InterruptedIOException("executor rejected");
                ioException.initCause(e);
                if (asyncCall.get().eventListener == null) {
                    throw new NullPointerException();
                }
                // Rejection reaches the caller through its callback as an InterruptedIOException
                // whose cause is the RejectedExecutionException.
                asyncCall.responseCallback.onFailure(asyncCall.get(), ioException);
            } finally {
                // 未能提交的调用从运行队列中移除
                if (!success) {
                    Dispatcher dispatcher = asyncCall.get().client.dispatcher;
                    // Removes the rejected call from runningAsyncCalls; finished then runs a
                    // nested promotion pass that may start waiting calls.
                    dispatcher.finished(dispatcher.runningAsyncCalls, asyncCall);
                }
            }
        }

        return isRunning;
    }

    /**
     * 返回当前正在执行的调用数量。
     * 
     * @return 正在运行的异步和同步调用总数
     */
    public synchronized int runningCallsCount() {
        // Includes canceled calls that are still held in either deque.
        return runningAsyncCalls.size() + runningSyncCalls.size();
    }

}
