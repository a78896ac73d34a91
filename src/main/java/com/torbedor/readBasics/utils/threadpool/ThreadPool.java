/*
 * Keeps one shared executor from ThreadPoolFactory and one cached thread pool, each created lazily
 * with double-checked locking and rebuilt when found shut down. All access goes through the
 * ThreadPool.class lock, so submitting and shutting down can't interleave. shutDown stops only the
 * shared executor; the cached pool keeps running.
 */
package com.torbedor.readBasics.utils.threadpool;

import com.torbedor.readBasics.utils.tools.Util;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadPool {

    /**
     * 默认线程池数量
     */
    public static final int DEFAULT_THREAD_POOL_SIZE = 3;
    /**
     * NORM_PRIORITY is 5, so pool threads run at 4.
     */
    private static final int DEFAULT_THREAD_PRIORITY = Thread.NORM_PRIORITY - 1;
    private static final QueueType DEFAULT_QUEUETYPE = QueueType.FIFO;
    private static volatile Executor mExecutorService;
    private static volatile ExecutorService cachedExecutor;

    public static Executor getExecutor() {
        if (mExecutorService == null || ((ExecutorService) mExecutorService).isShutdown()) {
            synchronized (ThreadPool.class) {
                // The cast requires ThreadPoolFactory to return an ExecutorService.
                if (mExecutorService == null || ((ExecutorService) mExecutorService).isShutdown()) {
                    mExecutorService = createExecutor();
                }
            }
        }
        return mExecutorService;
    }

    /**
     * The arguments take effect only when no live executor exists; otherwise the current one is
     * returned and they are ignored.
     */
    public static Executor getExecutor(int threadPoolSize,
                                       int threadPoolSizeMore, int threadPriority, QueueType queueType) {
        if (mExecutorService == null || ((ExecutorService) mExecutorService).isShutdown()) {
            synchronized (ThreadPool.class) {
                if (mExecutorService == null || ((ExecutorService) mExecutorService).isShutdown()) {
                    mExecutorService = ThreadPoolFactory.createExecutor(threadPoolSize, threadPoolSizeMore, threadPriority, queueType);
                }
            }
        }
        return mExecutorService;
    }

    /**
     * 提交线程
     */
    public static void submit(Runnable task) {
        // Holding the lock keeps shutDown from running between fetching the executor and handing
        // it the task.
        synchronized (ThreadPool.class) {
            getExecutor().execute(task);
        }
    }

    /**
     * 释放线程池
     */
    public static void shutDown() {
        synchronized (ThreadPool.class) {
            if (mExecutorService != null && !((ExecutorService) mExecutorService).isShutdown())
                ((ExecutorService) mExecutorService).shutdown();
        }
    }

    private static Executor createExecutor() {
        int numCores = Util.getNumCores();
        // Example: 8 cores gives sizes 3 and 8; 2 cores gives 3 and 3, since the upper size never
        // drops below 3.
        int threadPoolSize = Math.max(numCores, DEFAULT_THREAD_POOL_SIZE);
        return mExecutorService = ThreadPoolFactory.createExecutor(DEFAULT_THREAD_POOL_SIZE, threadPoolSize, DEFAULT_THREAD_PRIORITY, DEFAULT_QUEUETYPE);
    }

    public static ExecutorService getCachedExecutor() {
        if (cachedExecutor == null || cachedExecutor.isShutdown()) {
            synchronized (ThreadPool.class) {
                if (cachedExecutor == null || cachedExecutor.isShutdown()) {
                    cachedExecutor = Executors.newCachedThreadPool();
                }
            }
        }
        return cachedExecutor;
    }

    public static void submitOnCachedExecutor(Runnable runnable) {
        synchronized (ThreadPool.class) {
            getCachedExecutor().execute(runnable);
        }
    }

}
