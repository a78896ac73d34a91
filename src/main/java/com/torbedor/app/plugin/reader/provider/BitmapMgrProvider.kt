/*
 * Creates page bitmaps for the reader and logs every request under one tag. Colour-filled and
 * plain bitmaps are allocated on demand, while the path-based background variant and book-side
 * drawing only log.
 */
package com.torbedor.app.plugin.reader.provider

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.RectF
import com.torbedor.app.api.IBitmapMgrProvider
import com.torbedor.utils.LOG

class BitmapMgrProvider : IBitmapMgrProvider {

    override fun getBitmapWH_BgGL(
        width: Int,
        height: Int,
        path: String?,
        bookSideType: Int,
        rectL: RectF?,
        rectM: RectF?,
        rectR: RectF?,
    ): Bitmap? {
        LOG.E(
            TAG,
            "getBitmapWH_BgGL【$width】【$height】【$path】【$bookSideType】【$rectL】【$rectM】【$rectR】"
        )
        return null
    }

    override fun getBitmapWH_BgGL(
        width: Int,
        height: Int,
        color: Int,
        bookSideType: Int,
        rectL: RectF?,
        rectM: RectF?,
        rectR: RectF?,
    ): Bitmap? {
        LOG.E(
            TAG,
            "getBitmapWH_BgGL【$width】【$height】【$color】【$bookSideType】【$rectL】【$rectM】【$rectR】"
        )

        // runCatching turns allocation failures into a null result instead of a throw. Such
        // failures include the zero or negative sizes that createBitmap rejects and running out of
        // memory.
        return kotlin.runCatching {
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply {
                // eraseColor fills every pixel with the given colour, so a 10x20 request yields
                // 200 pixels of that colour.
                eraseColor(color)
            }
        }.getOrNull()
    }

    override fun drawBookSideToBitmap(canvas: Canvas, rectL: RectF?, rectR: RectF?) {
        LOG.E(TAG, "drawBookSideToBitmap【$rectL】【$rectR】")

    }

    override fun getBitmapWH(width: Int, height: Int, config: Bitmap.Config?): Bitmap? {
        LOG.E(TAG, "getBitmapWH【$width】【$height】【$config】")
        return kotlin.runCatching {
            // A null config defaults to ARGB_8888, the same format the colour-filled variant uses.
            Bitmap.createBitmap(width, height, config ?: Bitmap.Config.ARGB_8888)
        }.getOrNull()
    }

    companion object {
        private const val TAG = "BitmapMgrProvider"

    }
}
