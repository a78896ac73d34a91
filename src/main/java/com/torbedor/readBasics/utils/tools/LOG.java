/*
 * Thin wrappers over android.util.Log; String.valueOf turns a null message or throwable into the
 * text "null".
 */
package com.torbedor.readBasics.utils.tools;

import android.util.Log;

/**
 * Log helpers on android.util.Log.
 */
public class LOG {

    private static final String TAG = "readBasics";

    public static void E(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void I(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    /**
     * Logs under the fixed tag, passing the throwable so its stack trace is logged too.
     */
    public static void e(Throwable e) {
        Log.e(TAG, String.valueOf(e), e);
    }
}
