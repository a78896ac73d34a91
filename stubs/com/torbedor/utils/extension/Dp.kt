// Stand-in for the maker's utility module: dp to pixels with the display's density.
package com.torbedor.utils.extension

import android.content.res.Resources

fun getDp(value: Float): Float = value * Resources.getSystem().displayMetrics.density

fun Number.getDp(): Float = getDp(toFloat())

val Number.dp: Float
    @JvmName("dpOf") get() = getDp(toFloat())

fun Int.dpToPx(): Float = getDp(toFloat())
