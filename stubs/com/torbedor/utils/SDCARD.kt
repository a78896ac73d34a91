// Stand-in for the maker's utility module: the external storage root.
package com.torbedor.utils

import android.os.Environment

object SDCARD {

    /**
     * The external storage root, ending in "/"; null when there is none.
     */
    fun getStorageDir(): String? = Environment.getExternalStorageDirectory()?.let { it.absolutePath + "/" }
}
