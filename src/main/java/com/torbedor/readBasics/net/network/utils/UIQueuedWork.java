package com.torbedor.readBasics.net.network.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Hands work from the HTTP worker threads to the main thread.
 */
public class UIQueuedWork {

    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());

    /**
     * Queued on the main looper, also when called from the main thread, so runnables run in the
     * order they were posted.
     */
    public static void runInMain(Runnable r) {
        sMainHandler.post(r);
    }
}
