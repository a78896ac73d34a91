/*
 * Draws a small battery icon onto a Canvas: an outlined shell, an inner fill whose width follows a
 * 0..1 charge fraction, and a narrow head on the right. Pixel sizes are computed once at
 * construction from the dp constants, so drawBattery only reads them. Each draw shifts the canvas
 * vertically inside save/restore, but the paint's align, alpha and style changes are left in
 * place.
 */
package com.torbedor.app.plugin.reader.ui.drawable

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import com.qihoo360.replugin.RePlugin
import com.torbedor.utils.extension.dp

class BatteryDrawable {

    companion object {
        /**
         * 电池显示为图标
         */
        const val SHOWTYPE_ICON = 1
        /**
         * 电池显示为数字
         */
        const val SHOWTYPE_NUMBER = 2

        const val BATTERY_MARGIN_LEFT = 3
        const val BATTERY_HEAD_WIDTH = 1
        const val BATTERY_HEAD_HEIGHT = 2
        const val BATTERY_PER_WIDTH = 10
        const val BATTERY_PER_HEIGHT = 4
        const val BATTERY_PADDING_SP = 1
        const val BATTERY_SHELL_HEIGHT = 9.1F
        const val BATTERY_SHELL_WIDTH = 16
    }

    /**
     * Shared by all three rectangles in drawBattery, so its bounds are only meaningful between a
     * set call and the drawRect that follows it.
     */
    var mRect: Rect = Rect()
    var mBatteryLeft = 0
    var mBatteryTop = 0
    /**
     * Vertical offset used when align_v is LEFT. Nothing shown here assigns it, so it stays 0
     * unless set from outside.
     */
    var mTextFixH = 0f
    var mBatteryShellWidth = 0
    var mBatteryShellHeight = 0
    var mBatteryPerWidth = 0
    var mBatteryPerHeight = 0
    var mBatteryHeadWidth = 0
    var mBatteryHeadHeight = 0
    var mBatteryPaddingSP = 0
    var mBatteryMarginLeft = 0
    var mBatteryShowType = 0

    init {
        calcBatteryInfo(RePlugin.getPluginContext())
    }

    /**
     * @param x 从何处开始绘制图标
     * @param h 可用高度，用于垂直居中或底部对齐
     * @param align_h 水平对齐方式
     * @param align_v 垂直对齐方式
     */
    fun drawBattery(
        canvas: Canvas,
        paint: Paint,
        x: Int,
        h: Int,
        percent: Float,
        align_h: Paint.Align,
        align_v: Paint.Align
    ) {
        paint.textAlign = Paint.Align.LEFT
        // An alpha of 166 out of 255 draws the icon partly transparent.
        paint.alpha = 166
        canvas.save()
        if (align_v === Paint.Align.LEFT) {
            canvas.translate(0f, mTextFixH)
        } else if (align_v === Paint.Align.CENTER) {
            // Centers the shell within height h. If h is smaller than the shell, the offset clamps
            // to 0 instead of moving the icon upward. For example, h=30 and a shell height of 18
            // give a shift of 6.
            canvas.translate(
                0f, if ((h - mBatteryShellHeight) / 2 >= 0) (h - mBatteryShellHeight) / 2f else 0f
            )
        } else {
            canvas.translate(
                0f, if (h - mBatteryShellHeight >= 0) (h - mBatteryShellHeight).toFloat() else 0f
            )
        }
        paint.style = Paint.Style.STROKE
        // LEFT places the shell after the margin, and RIGHT ends the head at x. Any other
        // alignment keeps mBatteryLeft from the previous call.
        if (align_h === Paint.Align.LEFT) {
            mBatteryLeft = x + mBatteryMarginLeft
        }else{
            if (align_h === Paint.Align.RIGHT){
                mBatteryLeft = x - mBatteryShellWidth - mBatteryHeadWidth
            }
        }
        mRect.set(
            mBatteryLeft, 0,
            mBatteryLeft + mBatteryShellWidth,
            mBatteryShellHeight
        )
        canvas.drawRect(mRect, paint)
        // The fill is inset 2 px from the left and top, and its right edge shrinks with percent.
        // With a shell width of 32, percent 0.5 gives right = left + 31 − 0.5×28 = left + 17.
        mRect.set(
            mBatteryLeft + 2, 2,
            (mBatteryLeft + mBatteryShellWidth - 1 - (1 - percent) * (mBatteryShellWidth - 4)).toInt(),
            mBatteryShellHeight - 1
        )
        paint.style = Paint.Style.FILL
        canvas.drawRect(mRect, paint)

        // Setting the head bounds on mRect replaces the fill bounds.
        val left = mBatteryLeft + mBatteryShellWidth + 1
        // The head is centered on the shell, plus 2. A shell height of 18 and a head height of 4
        // give top 9 and bottom 13.
        val top = 2 + if ((mBatteryShellHeight - mBatteryHeadHeight) / 2 >= 0) (mBatteryShellHeight - mBatteryHeadHeight) / 2 else 0
        val right = left + mBatteryHeadWidth
        val bottom = top + mBatteryHeadHeight
        mRect.set(left, top, right, bottom)
        paint.style = Paint.Style.FILL_AND_STROKE
        canvas.drawRect(mRect, paint)
        canvas.restore()
    }

    /**
     * Each dp constant is converted and truncated to whole pixels; ctx is not read.
     */
    private fun calcBatteryInfo(ctx: Context) {
        mBatteryShellWidth = BATTERY_SHELL_WIDTH.dp.toInt()
        mBatteryShellHeight = BATTERY_SHELL_HEIGHT.dp.toInt()
        mBatteryPerWidth = BATTERY_PER_WIDTH.dp.toInt()
        mBatteryPerHeight = BATTERY_PER_HEIGHT.dp.toInt()
        mBatteryHeadWidth = BATTERY_HEAD_WIDTH.dp.toInt()
        mBatteryHeadHeight = BATTERY_HEAD_HEIGHT.dp.toInt()
        mBatteryPaddingSP = BATTERY_PADDING_SP.dp.toInt()
        mBatteryMarginLeft = BATTERY_MARGIN_LEFT.dp.toInt()
    }

    /**
     * The width includes the left margin that only LEFT alignment applies.
     */
    fun getBatteryWidth(): Int {
        return mBatteryHeadWidth + mBatteryShellWidth + mBatteryMarginLeft
    }

    fun setBatteryShowType(showType: Int) {
        mBatteryShowType = showType
    }
}
