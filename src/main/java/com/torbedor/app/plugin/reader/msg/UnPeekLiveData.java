/*
 * Values handed to postValue from any thread are queued in a thread-safe queue, then passed to
 * setValue one at a time on the main thread. Each post schedules the shared runnable, and each run
 * takes one value and schedules itself again. Values therefore arrive in FIFO order, and none is
 * lost when several posts land before the main thread runs.
 */
package com.torbedor.app.plugin.reader.msg;

import androidx.arch.core.executor.ArchTaskExecutor;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * 投递的值先进入队列，再在主线程中逐个分发，避免连续 postValue 时丢值
 *
 * @param <T>
 */
public class UnPeekLiveData<T, O> extends ProtectedUnPeekLiveData<T> {


    private Queue<T> mPostValueQueue = new ConcurrentLinkedQueue<>();
    private final Runnable mPostValueRunnable = new Runnable() {
        @Override
        public void run() {
            // poll returns null once the queue is empty, which ends the chain; extra scheduled
            // runs then do nothing.
            T t = mPostValueQueue.poll();
            if (t != null) {
                setValue(t);
                // Rescheduling instead of looping lets the main thread handle other messages
                // between values; three quick posts give three separate setValue calls.
                runPostValue();
            }
        }
    };

    @Override
    public void setValue(T value) {
        super.setValue(value);
    }

    public void postValue(T value) {
        // ConcurrentLinkedQueue rejects null with a NullPointerException.
        mPostValueQueue.offer(value);
        runPostValue();
    }

    private void runPostValue() {
        ArchTaskExecutor.getInstance().postToMainThread(mPostValueRunnable);
    }


    /**
     * @param <T>
     * @param <O>
     */
    public static class Builder<T, O> {
        private boolean isAllowNullValue;

        public Builder<T, O> setAllowNullValue(boolean allowNullValue) {
            this.isAllowNullValue = allowNullValue;
            return this;
        }

        /**
         * The flag is copied into the isAllowNullValue field inherited from
         * ProtectedUnPeekLiveData.
         */
        public UnPeekLiveData<T, O> create() {
            UnPeekLiveData<T, O> tUnPeekLiveData = new UnPeekLiveData<>();
            tUnPeekLiveData.isAllowNullValue = isAllowNullValue;
            return tUnPeekLiveData;
        }

    }
}
