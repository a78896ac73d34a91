/*
 * Lazily creates one process-wide instance whose Handler is bound to the main looper, so work
 * posted through it runs on the UI thread.
 */
package com.torbedor.readBasics.utils.util;

import android.os.Handler;
import android.os.Looper;

/**
 * One shared Handler on the main looper.
 */
public class HandlerUtil {

    private static volatile HandlerUtil sInstance;

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public static HandlerUtil getInstance() {
        if (sInstance == null) {
            // Double-checked locking: the second check stops two threads that both passed the
            // first from each creating an instance.
            synchronized (HandlerUtil.class) {
                if (sInstance == null) {
                    sInstance = new HandlerUtil();
                }
            }
        }
        return sInstance;
    }

    public Handler getHandler() {
        return mHandler;
    }
}
