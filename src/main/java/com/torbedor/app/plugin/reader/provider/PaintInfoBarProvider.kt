/*
 * Draws the reader's information bars with one shared Paint, whose colour and text size are the
 * values last passed to setPaintParam. The top bar shows the chapter name above a divider line.
 * The bottom bar is drawn inside a translated canvas and shows the read percentage on the left and
 * a battery icon on the right.
 */
package com.torbedor.app.plugin.reader.provider

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.os.BatteryManager
import com.qihoo360.replugin.RePlugin
import com.torbedor.app.api.IPaintInfoBarProvider
import com.torbedor.app.plugin.reader.ui.drawable.BatteryDrawable
import com.torbedor.iReader.JNI.ui.JNIInformation
import com.torbedor.iReader.JNI.ui.JNIInformationbarArea

class PaintInfoBarProvider : IPaintInfoBarProvider {

    private val paint = Paint()
    private val batteryDrawable = BatteryDrawable()

    override fun setPaintParam(color: Int, textSize: Float) {
        paint.color = color
        paint.textSize = textSize
    }

    override fun drawToCanvas(info: JNIInformation, canvas: Canvas, area: JNIInformationbarArea, clear: Boolean) {
        // The divider sits at the top bar's height mBarHeightT, and the chapter name is centred at
        // half that height.
        canvas.drawLine(area.mLeft, area.mBarHeightT, area.mRight, area.mBarHeightT, paint);
        drawText(canvas, info.mChapName, area.mLeft, area.mBarHeightT / 2, paint);
        canvas.drawLine(area.mLeft, area.mBottom, area.mRight, area.mBottom, paint);
        // 绘制电量
        val count = canvas.save();
        // From here, y is measured from mBottom, so mBarHeightB / 2 puts the text in the middle of
        // the bottom bar.
        canvas.translate(0f, area.mBottom);
        drawText(canvas, "${info.mReadPercent}", area.mLeft, (area.mBarHeightB / 2.0f), paint);
        // The battery capacity is a percentage, and dividing by 100f gives a fraction, so 73
        // becomes 0.73.
        batteryDrawable.drawBattery(
                canvas,
                paint,
                area.mRight.toInt(),
                area.mBarHeightB.toInt(),
                (RePlugin.getPluginContext().getSystemService(Context.BATTERY_SERVICE) as BatteryManager)
                    .getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY) / 100f,
                Paint.Align.RIGHT,
                Paint.Align.LEFT);
        canvas.restoreToCount(count);
    }

    private fun drawText(canvas: Canvas, txt: String, x: Float, y: Float, paint: Paint) {//计算画笔的高度
        val txtSelectMetrics = paint.getFontMetrics()
        // Moves the baseline down by a quarter of the font height. For example, top -20 and bottom
        // 5 give 25 / 4 = 6.25 below y, which places the text near the vertical centre.
        val offsetY = (txtSelectMetrics.bottom - txtSelectMetrics.top) / 4//下移高度
        //让文字的坐标变成居中和左对齐的效果
        canvas.drawText(txt, x, y + offsetY, paint)
    }
}
