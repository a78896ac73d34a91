/*
 * Builds thread pools with their own queue order, thread priority and thread names. Each call
 * makes an independent ThreadPoolExecutor. The only state shared between calls is the counter that
 * numbers the pools.
 */
package com.torbedor.readBasics.utils.threadpool;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ThreadPoolFactory {

    private static final AtomicInteger sPoolCount = new AtomicInteger();

    /**
     * A pool of threadPoolSize core threads (up to threadPoolSizeMore in all) at the given Java
     * thread priority. The queue is unbounded: FIFO runs the oldest waiting task next, LIFO the
     * newest.
     */
    public static ExecutorService createExecutor(int threadPoolSize, int threadPoolSizeMore,
                                                 int threadPriority, QueueType queueType) {
        BlockingQueue<Runnable> queue;
        if (queueType == QueueType.LIFO) {
            queue = new LinkedBlockingDeque<Runnable>() {
                @Override
                public boolean offer(Runnable r) {
                    // Routing offer to offerFirst puts each new task at the head of the queue, so
                    // the newest task waiting is the next one run.
                    return offerFirst(r);
                }
            };
        } else {
            queue = new LinkedBlockingQueue<>();
        }
        // For example, the third thread of the second pool created is named "pool-2-thread-3".
        String prefix = "pool-" + sPoolCount.incrementAndGet() + "-thread-";
        ThreadFactory factory = new ThreadFactory() {
            private final AtomicInteger mCount = new AtomicInteger();

            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, prefix + mCount.incrementAndGet());
                // Thread.setPriority throws IllegalArgumentException for values outside 1 to 10.
                t.setPriority(threadPriority);
                return t;
            }
        };
        // ThreadPoolExecutor throws if the maximum is below the core size, so (4, 2) becomes a
        // maximum of 4. Threads beyond the core size end after 60 idle seconds.
        return new ThreadPoolExecutor(threadPoolSize, Math.max(threadPoolSize, threadPoolSizeMore),
                60L, TimeUnit.SECONDS, queue, factory);
    }
}
