// Stand-in for the maker's utility module: logging on android.util.Log.
package com.torbedor.utils

import android.util.Log

object LOG {

    private const val TAG = "LOG"

    fun D(tag: String, msg: String?) {
        Log.d(tag, "$msg")
    }

    @JvmStatic
    fun I(tag: String, msg: String?) {
        Log.i(tag, "$msg")
    }

    fun W(tag: String, msg: String?) {
        Log.w(tag, "$msg")
    }

    @JvmStatic
    fun E(tag: String, msg: String?) {
        Log.e(tag, "$msg")
    }

    @JvmStatic
    fun e(msg: String?) {
        Log.e(TAG, "$msg")
    }

    @JvmStatic
    fun e(t: Throwable?) {
        Log.e(TAG, "$t", t)
    }
}
