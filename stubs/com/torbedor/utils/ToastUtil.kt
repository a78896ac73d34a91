// Stand-in for the maker's utility module: short toasts in the middle of the screen, shown on
// the main thread.
package com.torbedor.utils

import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.widget.Toast

object ToastUtil {

    fun centerShow(text: String?) {
        val show = Runnable {
            Toast.makeText(ContextUtils.getContext(), text ?: "", Toast.LENGTH_SHORT).apply {
                setGravity(Gravity.CENTER, 0, 0)
            }.show()
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run()
        } else {
            Handler(Looper.getMainLooper()).post(show)
        }
    }
}
