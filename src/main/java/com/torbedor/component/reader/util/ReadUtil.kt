/*
 * Holds helpers for parsing string arrays into ints and for multi-window state. The multi-window
 * flags live in the companion object, so they are shared process-wide and hold whatever the
 * setters last stored. isInMultiWindowBottom(activity) measures the window position instead and
 * does not update the stored flag.
 */
package com.torbedor.component.reader.util

import android.app.Activity

import com.torbedor.readBasics.utils.tools.LOG
import com.torbedor.readBasics.utils.tools.Util

class ReadUtil {
    companion object {

        fun convertToArrayInt(arrayStr: Array<String>?): IntArray? {
            // Null or empty input returns null, not an empty array.
            if (arrayStr == null || arrayStr.isEmpty()) return null
            val ret = IntArray(arrayStr.size)
            var i: Int
            i = 0
            val length = arrayStr.size
            while (i < length) {
                try {
                    // Example: ["1", " 2 ", "x"] gives [1, 2, -1]. An entry that cannot be parsed
                    // becomes -1, the same as a literal "-1".
                    ret[i] = Integer.parseInt(arrayStr[i].trim())
                } catch (e: NumberFormatException) {
                    ret[i] = -1
                }
                i++
            }
            return ret
        }

        /**
         * 分屏多窗口时当前窗口是否位于底部
         */
        fun isInMultiWindowBottom(activity: Activity): Boolean {
            // The position is measured only when the stored multi-window flag is set; otherwise
            // the result is false and the view is not touched.
            val isMultiWindowBottom = (isInMultiWindowMode()
                    && run {
                val location = IntArray(2)
                activity.window.decorView.getLocationOnScreen(location)
                LOG.I("isInMultiWindowBottom", "isInMultiWindowBottom location[1]:" + location[1]
                        + " getStatusBarHeight:" + Util.getStatusBarHeight(activity))
                // The window counts as bottom when its decor view's top edge lies below the status
                // bar height; for example, a top of 1200 with a bar of 60 gives true.
                location[1] > Util.getStatusBarHeight(activity)
            })

            return isMultiWindowBottom
        }

        /**
         * 分屏多窗口模式
         */
        private var multiWindowMode = false

        fun setInMultiWindowMode(isMultiWindowMode: Boolean) {
            multiWindowMode = isMultiWindowMode
        }

        fun isInMultiWindowMode(): Boolean {
            return multiWindowMode
        }

        /**
         * 分屏多窗口模式位于底部
         */
        private var multiWindowBottom = false

        fun setInMultiWindowBottom(isMultiWindowBottom: Boolean) {
            multiWindowBottom = isMultiWindowBottom
        }

        /**
         * Returns only the value last passed to setInMultiWindowBottom, independent of the
         * activity-based overload.
         */
        fun isInMultiWindowBottom(): Boolean {
            return multiWindowBottom
        }
    }
}
