/*
 * Horizontal progress bar view that maps a progress in 0.0..1.0 to a thumb position on a rounded
 * track, draws it, and turns touches back into progress. Touch handling in onTouchEvent, the
 * public setters and the timer all write or report curProgress, clamp it through
 * correctionProgress, call invalidate so onDraw repaints, and usually notify
 * OnSeekBarChangeListener with a ChangeSource code. onDraw uses the same geometry helpers
 * (barStart, radius, rectBarWidth) that calcProgress inverts, so drawing and hit-testing agree on
 * positions. A start point and an optional first point can be marked on the track, and a touch
 * that begins on the start point is handled as a click rather than a drag.
 */
package com.torbedor.app.plugin.reader.ui.view

import android.content.Context
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import android.os.CountDownTimer
import android.text.TextPaint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.IntDef

import com.torbedor.app.plugin.reader.R
import com.torbedor.utils.extension.dpToPx
import com.torbedor.utils.extension.getDp

/**
 * 进度条控件
 */
class SeekBarView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    companion object {
        /**
         * Snapping thresholds: correctionProgress turns anything below MIN_LIMIT_PROGRESS into 0.0
         * and anything above MAX_LIMIT_PROGRESS into 1.0, and drawFg and judgeBothEndsLimit
         * compare against the same values.
         */
        const val MAX_LIMIT_PROGRESS = 0.9999999999 //进度条最大值
        const val MIN_LIMIT_PROGRESS = 0.0000000001 //进度条最小值
    }

    /**
     * Holds every color, alpha, style and padding value read by the draw methods; filled from XML
     * in initAttrs and changed later by the change* methods.
     */
    private val uiParams: UIParams = UIParams()

    /**
     * Shared by the track, fill, start point and main thumb; each draw method sets style, color
     * and alpha before drawing because the previous method leaves its settings behind.
     */
    private val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val firstThumbPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textPaint: TextPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)

    private var onSeekBarChangeListener: OnSeekBarChangeListener? = null
    /**
     * Gates both drawing and click detection of the first point, and must already be true at the
     * first setCurProgress call for firstCurProgress to be recorded.
     */
    var isShowFirstPoint = false

    private var thumbText = ""

    /**
     * Always within 0.0..1.0 after correctionProgress; a click that starts and ends on the start
     * point moves curProgress here.
     */
    private var startProgress: Double = 0.0
    private var curProgress: Double = 0.0
    /**
     * Captured once by the first setCurProgress call when isShowFirstPoint is on; otherwise it
     * stays 0.0.
     */
    private var firstCurProgress: Double = 0.0

    /**
     * True when the current gesture began on the start point; such a gesture never moves the thumb
     * while dragging.
     */
    private var downInStartPointArea: Boolean = false
    /**
     * Stays true only while every move of a start-point gesture remains on the start point; once
     * false it is not re-checked, so coming back does not count as a click.
     */
    private var moveInStartPointArea: Boolean = false

    /**
     * Cleared by the first setCurProgress call, so firstCurProgress is captured at most once per
     * view.
     */
    private var isFirstSetProgress: Boolean = false

    init {
        initAttrs(attrs)
        // startProgress is still 0.0 here, so the thumb starts at the left end.
        curProgress = startProgress
        isFirstSetProgress = true
    }

    private fun initAttrs(attr: AttributeSet?) {
        // Each getter falls back to the current UIParams value, so an attribute missing from XML
        // keeps its default.
        val typedArray = context.obtainStyledAttributes(attr, R.styleable.SeekBarView)
        uiParams.bgColor = typedArray.getColor(R.styleable.SeekBarView_bg_color, uiParams.bgColor)
        uiParams.bgAlpha = typedArray.getFloat(R.styleable.SeekBarView_bg_alpha, uiParams.bgAlpha)
        uiParams.fgColor = typedArray.getColor(R.styleable.SeekBarView_fg_color, uiParams.fgColor)
        uiParams.fgAlpha = typedArray.getFloat(R.styleable.SeekBarView_fg_alpha, uiParams.fgAlpha)
        uiParams.startPointColor =
            typedArray.getColor(R.styleable.SeekBarView_start_point_color, uiParams.startPointColor)
        uiParams.startPointAlpha =
            typedArray.getFloat(R.styleable.SeekBarView_start_point_alpha, uiParams.startPointAlpha)
        uiParams.thumbStrokeColor = typedArray.getColor(
            R.styleable.SeekBarView_thumb_stroke_color,
            uiParams.thumbStrokeColor
        )
        uiParams.thumbStrokeAlpha = typedArray.getFloat(
            R.styleable.SeekBarView_thumb_stroke_alpha,
            uiParams.thumbStrokeAlpha
        )
        uiParams.thumbStrokeWidth = typedArray.getFloat(
            R.styleable.SeekBarView_thumb_stroke_width,
            uiParams.thumbStrokeWidth
        )
        uiParams.thumbOverlayColor = typedArray.getColor(
            R.styleable.SeekBarView_thumb_overlay_color,
            uiParams.thumbOverlayColor
        )
        uiParams.thumbOverlayAlpha = typedArray.getFloat(
            R.styleable.SeekBarView_thumb_overlay_alpha,
            uiParams.thumbOverlayAlpha
        )
        uiParams.thumbShadowColor = typedArray.getColor(
            R.styleable.SeekBarView_thumb_shadow_color,
            uiParams.thumbShadowColor
        )
        uiParams.thumbShadowAlpha = typedArray.getFloat(
            R.styleable.SeekBarView_thumb_shadow_alpha,
            uiParams.thumbShadowAlpha
        )
        uiParams.showThumbText = typedArray.getBoolean(
            R.styleable.SeekBarView_show_thumb_text,
            uiParams.showThumbText
        )
        typedArray.recycle()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // super still runs so View's default handling applies; its result is returned for every
        // action except ACTION_DOWN, which returns true so the rest of the gesture is delivered
        // here.
        val update = super.onTouchEvent(event)
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {///按住进度条

                @ChangeSource
                var sourceFrom = ChangeSource.SOURCE_CLICK_START_POINT_DOWN
                // Decided once per gesture; inStartPointClickArea gives the thumb's own area
                // priority over the start point.
                downInStartPointArea = inStartPointClickArea(event)
                moveInStartPointArea = downInStartPointArea
                if (!downInStartPointArea) {//触摸在起点区域时不更新curProgress的进度
                    // Any other press jumps the thumb straight to the finger; a start-point press
                    // reports the unchanged curProgress with SOURCE_CLICK_START_POINT_DOWN.
                    curProgress = calcProgress(event)
                    sourceFrom = ChangeSource.SOURCE_THUMB_DOWN
                }
                onSeekBarChangeListener?.onProgressChanged(curProgress, sourceFrom)
                invalidate()

                return true
            }

            MotionEvent.ACTION_MOVE -> {///滑动滑块
                if (downInStartPointArea) {
                    if (moveInStartPointArea) {//在startPoint移动时，仅移动当前手指不改变滑块位置
                        // Once the finger leaves the start point's zone the gesture can no longer
                        // end as a start-point click.
                        moveInStartPointArea = inStartPointClickArea(event)
                    }
                } else {
                    curProgress = calcProgress(event)
                    onSeekBarChangeListener?.onProgressChanged(
                        curProgress,
                        ChangeSource.SOURCE_THUMB_MOVE
                    )
                    invalidate()
                }
            }

            MotionEvent.ACTION_UP -> {///松开进度条
                // Releasing drops any pending SOURCE_THUMB_MOVE_TIME_OUT report armed by
                // resetTimer.
                timer.cancel()
                // Checked before the progress update, so the first-point callback comes before the
                // UP progress report.
                if (isShowFirstPoint && inFirstPointClickArea(event)) {
                    onSeekBarChangeListener?.onFirstPointClick(event, firstCurProgress)
                }
                var sourceFrom: Int
                if (downInStartPointArea) {//在startPoint时仅处理点击
                    // Jump to startProgress only if the finger never left the start point and is
                    // still on it; otherwise progress stays put but the UP is still reported.
                    if (moveInStartPointArea && inStartPointClickArea(event)) {//down和up都在start区域直接滑动到start区域
                        curProgress = startProgress
                    }
                    sourceFrom = ChangeSource.SOURCE_CLICK_START_POINT_UP
                } else {
                    // The final position comes from the release point, so the last move and the UP
                    // can report slightly different values.
                    curProgress = calcProgress(event)
                    sourceFrom = ChangeSource.SOURCE_THUMB_UP
                }
                invalidate()
                onSeekBarChangeListener?.onProgressChanged(curProgress, sourceFrom)
            }

            else -> {
                // ACTION_CANCEL and any other action only clear the gesture flags, without moving
                // the thumb or calling the listener.
                downInStartPointArea = false
                moveInStartPointArea = false
            }
        }
        return update
    }

    /**
     * 是否在start点区域，point的触摸热区为：point的x坐标范围为滑块的左右范围内，且point的y坐标为总高度
     */
    private fun inStartPointClickArea(event: MotionEvent): Boolean {
        // With the start point hidden, no touch counts as a start-point touch, so every press
        // drags the thumb.
        if (uiParams.viewStyle == SeekBarViewStyle.STYLE_HIDE_START_POINT) {
            return false
        }
        // Here barStart is padding plus radius and serves as the half-width of each hit zone. With
        // padding 3, width 200, height 20: radius 7, half-width 10, rectBarWidth 180; curProgress
        // 0.5 gives a thumb zone of 90..110 and startProgress 0 a start zone of 0..20.
        val barStart = barStart() + radius()
        val thumbLeftX = barStart + curProgress * rectBarWidth()
        val thumbRightX = thumbLeftX + barStart
        val pointLeftX = barStart + startProgress * rectBarWidth()
        val pointRightX = pointLeftX + barStart
        // A touch on the thumb never counts as a start-point touch, even where the two zones
        // overlap.
        if (event.x > thumbLeftX - barStart && event.x < thumbRightX) {
            return false
        }
        return event.x > pointLeftX - barStart && event.x < pointRightX && event.y > 0 && event.y < height
    }

    /**
     * Same test as inStartPointClickArea with firstCurProgress in place of curProgress: true when
     * the touch lies in the start point's zone and outside the first point's zone.
     */
    private fun inFirstPointClickArea(event: MotionEvent): Boolean {
        if (uiParams.viewStyle == SeekBarViewStyle.STYLE_HIDE_START_POINT) {
            return false
        }
        val barStart = barStart() + radius()
        val thumbLeftX = barStart + firstCurProgress * rectBarWidth()
        val thumbRightX = thumbLeftX + barStart
        val pointLeftX = barStart + startProgress * rectBarWidth()
        val pointRightX = pointLeftX + barStart
        if (event.x > thumbLeftX - barStart && event.x < thumbRightX) {
            return false
        }
        return event.x > pointLeftX - barStart && event.x < pointRightX && event.y > 0 && event.y < height
    }

    /**
     * 计算进度值
     */
    private fun calcProgress(event: MotionEvent): Double {
        // Inverse of the drawing formula x = progress * rectBarWidth + radius + barStart; with the
        // numbers above, x = 100 gives (100 - 7 - 3) / 180 = 0.5, and touches beyond either end
        // clamp to 0.0 or 1.0.
        val progress = (event.x - radius() - barStart()).toDouble() / rectBarWidth()
        return correctionProgress(progress)
    }

    /**
     * Draw order sets the layering: track, fill, start point, first point, then the current thumb
     * on top, with text last over the thumb.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawBg(canvas)
        drawFg(canvas)
        drawStartPoint(canvas)
        if (isShowFirstPoint){
            drawFirstThumbPoint(canvas)
        }
        drawThumbPoint(canvas)
        if (uiParams.showThumbText) {
            drawThumbPointText(canvas)
        }
    }

    private fun drawBg(canvas: Canvas) {
        paint.style = Paint.Style.FILL
        paint.color = uiParams.bgColor
        // Alpha is assigned after color because setting color replaces the alpha channel; 0.04
        // gives (int) 10.2 = 10 out of 255.
        paint.alpha = (255 * uiParams.bgAlpha).toInt()
        val radius = radius()
        val rectF =
            RectF(barStart(), barTop(), barEnd(), barBottom())
        canvas.drawRoundRect(rectF, radius, radius, paint)
    }

    private fun drawFg(canvas: Canvas) {
        // At exactly 0.0 nothing is filled, so not even the left cap shows.
        if (curProgress < MIN_LIMIT_PROGRESS) {
            return
        }
        paint.style = Paint.Style.FILL
        paint.color = uiParams.fgColor
        paint.alpha = (255 * uiParams.fgAlpha).toInt()
        val radius = radius()
        val arcRectF =
            RectF(barStart(), barTop(), barStart() + 2 * radius, barBottom())
        // The 90° to 270° arc is the left half of the cap circle; a filled 180° arc without center
        // closes along its diameter, giving a half-disc that matches the track's rounded end.
        canvas.drawArc(arcRectF, 90f, 180f, false, paint)
        val rectStart = radius + barStart()
        // The fill stops at the thumb's center, so the thumb hides its square end.
        val rectEnd = curProgress.toFloat() * rectBarWidth() + radius + barStart()

        val rectF =
            RectF(
                rectStart,
                barTop(),
                rectEnd,
                barBottom()
            )
        canvas.drawRect(rectF, paint)
    }

    private fun drawStartPoint(canvas: Canvas) {
        if (uiParams.viewStyle == SeekBarViewStyle.STYLE_HIDE_START_POINT) {
            return
        }
        paint.style = Paint.Style.FILL
        paint.color = uiParams.startPointColor
        paint.alpha = (255 * uiParams.startPointAlpha).toInt()
        // Same x formula as the thumb; with the default startPointAlpha of 0 the point is
        // invisible unless XML sets an alpha.
        val centerX = startProgress.toFloat() * rectBarWidth() + radius() + barStart()
        val centerY = height / 2f
        canvas.drawCircle(centerX, centerY, radius(), paint)
    }

    /**
     * OUTER blur paints only outside the circle's edge, giving a halo without softening the disc;
     * used by both thumbs.
     */
    private val thumbMaskFilter = BlurMaskFilter(22f, BlurMaskFilter.Blur.OUTER) // 创建模糊效果的MaskFilter
    private fun drawThumbPoint(canvas: Canvas) {
        paint.style = Paint.Style.FILL
        val centerY = height / 2f
        val centerX = curProgress.toFloat() * rectBarWidth() + radius() + barStart()

        // Each layer uses radius minus half this width so the stroke, centered on the circle's
        // path, ends at the track radius; with width 0 every layer uses the full radius.
        val strokeWidth = getDp(uiParams.thumbStrokeWidth)

        //shadow
        paint.maskFilter = thumbMaskFilter
        paint.color = uiParams.thumbShadowColor
        paint.alpha = (255 * uiParams.thumbShadowAlpha).toInt()
        canvas.drawCircle(centerX, centerY, radius() - strokeWidth / 2f, paint)

        //main
        paint.maskFilter = null
        // The mask filter is cleared first so only the shadow is blurred; thumbColor is set only
        // by changeThumbColor, never from XML.
        paint.color = uiParams.thumbColor
        paint.alpha = (255 * uiParams.thumbAlpha).toInt()
        canvas.drawCircle(centerX, centerY, radius() - strokeWidth / 2f, paint)

        //overlay
        paint.color = uiParams.thumbOverlayColor
        paint.alpha = (255 * uiParams.thumbOverlayAlpha).toInt()
        canvas.drawCircle(centerX, centerY, radius() - strokeWidth / 2f, paint)

        //stroke
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = strokeWidth
        paint.color = uiParams.thumbStrokeColor
        paint.alpha = (255 * uiParams.thumbStrokeAlpha).toInt()
        canvas.drawCircle(centerX, centerY, radius() - strokeWidth / 2f, paint)

        // Reset for later draws on this shared paint; style is left as STROKE, which is why every
        // draw method sets style first.
        paint.strokeWidth = 0f
    }

    private fun drawFirstThumbPoint(canvas: Canvas) {
        firstThumbPaint.style = Paint.Style.FILL
        val centerY = height / 2f
        val centerX = firstCurProgress.toFloat() * rectBarWidth() + radius() + barStart()

        val strokeWidth = getDp(uiParams.thumbStrokeWidth)

        //shadow
        firstThumbPaint.maskFilter = thumbMaskFilter
        firstThumbPaint.color = uiParams.thumbShadowColor
        firstThumbPaint.alpha = (255 * uiParams.thumbShadowAlpha).toInt()
        canvas.drawCircle(centerX, centerY, radius() - strokeWidth / 2f, firstThumbPaint)

        //main
        firstThumbPaint.maskFilter = null
        // Main and overlay come out opaque red because Color.RED carries full alpha and no alpha
        // is applied afterwards; shadow and stroke reuse the current thumb's settings.
        firstThumbPaint.color = Color.RED
        canvas.drawCircle(centerX, centerY, radius() - strokeWidth / 2f, firstThumbPaint)

        //overlay
        firstThumbPaint.color = Color.RED
        canvas.drawCircle(centerX, centerY, radius() - strokeWidth / 2f, firstThumbPaint)

        //stroke
        firstThumbPaint.style = Paint.Style.STROKE
        firstThumbPaint.strokeWidth = strokeWidth
        firstThumbPaint.color = uiParams.thumbStrokeColor
        firstThumbPaint.alpha = (255 * uiParams.thumbStrokeAlpha).toInt()
        canvas.drawCircle(centerX, centerY, radius() - strokeWidth / 2f, firstThumbPaint)

        firstThumbPaint.strokeWidth = 0f
    }

    /**
     * Null keeps the paint's default typeface.
     */
    private var thumbTextTypeface: Typeface? = null
    private fun drawThumbPointText(canvas: Canvas) {
        textPaint.textAlign = Paint.Align.CENTER
        textPaint.style = Paint.Style.FILL
        textPaint.textSize = getDp(12f)
        textPaint.color = Color.RED
        textPaint.typeface = thumbTextTypeface

        // Baseline offset that centers the glyph box vertically: ascent is negative, so ascent -11
        // and descent 3 put the baseline 4 px below the middle.
        val centerY = height / 2f - (textPaint.descent() + textPaint.ascent()) / 2
        // With Align.CENTER the text is centered horizontally on the thumb.
        val centerX = curProgress.toFloat() * rectBarWidth() + radius() + barStart()
        canvas.drawText(thumbText, centerX, centerY, textPaint)
    }

    /**
     * 绘制进度条 bar 的宽度，去除padding集和半径
     */
    private fun rectBarWidth(): Float {
        // Travel length of the thumb center: width minus padding on both sides minus one bar
        // height (a radius at each end); width 200, height 20, padding 3 gives 200 - 14 - 6 = 180.
        return width - barHeight() - uiParams.paddingDefault * 2f
    }

    /**
     * Track thickness; radius is half of it, so the ends and the thumb share one radius.
     */
    private fun barHeight(): Float {
        return height - uiParams.paddingDefault * 2f
    }

    private fun barTop(): Float {
        return uiParams.paddingDefault
    }

    private fun barBottom(): Float {
        return height - uiParams.paddingDefault.toFloat()
    }

    private fun barStart(): Float {
        return uiParams.paddingDefault
    }

    private fun barEnd(): Float {
        return width - uiParams.paddingDefault.toFloat()
    }

    private fun radius(): Float {
        return barHeight() / 2f
    }

    /**
     * Negatives and tiny values become 0.0, values near or above one become 1.0, and everything
     * between passes through unchanged.
     */
    private fun correctionProgress(progress: Double): Double {
        if (progress < MIN_LIMIT_PROGRESS) {
            return 0.0
        }
        if (progress > MAX_LIMIT_PROGRESS) {
            return 1.0
        }
        return progress
    }


    fun setOnSeekBarChangeListener(onSeekBarChangeListener: OnSeekBarChangeListener) {
        this.onSeekBarChangeListener = onSeekBarChangeListener
    }

    /**
     * Also moves the thumb onto the start point, without calling the listener.
     */
    fun setStartProgress(progress: Double) {
        startProgress = correctionProgress(progress)
        curProgress = startProgress
        invalidate()
    }

    /**
     * The first call after construction also fixes firstCurProgress if isShowFirstPoint is already
     * true; the flag is cleared either way. Every call reports SOURCE_OUT_SETTING.
     */
    fun setCurProgress(progress: Double) {
        if (isFirstSetProgress) {
            if (isShowFirstPoint) {
                firstCurProgress = correctionProgress(progress)
            }
            isFirstSetProgress = false
        }
        curProgress = correctionProgress(progress)
        invalidate()
        onSeekBarChangeListener?.onProgressChanged(curProgress, ChangeSource.SOURCE_OUT_SETTING)
    }

    /**
     * Neither notifies the listener nor takes part in the one-time firstCurProgress capture.
     */
    fun setCurProgressWithoutCallBack(progress: Double) {
        curProgress = correctionProgress(progress)
        invalidate()
    }

    fun getCurProgress(): Double {
        return curProgress
    }

    /**
     * First is true at the left end and second at the right end; since curProgress is snapped,
     * these match progress 0.0 and 1.0 exactly.
     */
    fun judgeBothEndsLimit(): Pair<Boolean, Boolean> {
        val leftLimit = curProgress < MIN_LIMIT_PROGRESS
        val rightLimit = this.curProgress > MAX_LIMIT_PROGRESS
        return Pair(leftLimit, rightLimit)
    }

    /**
     * Non-empty text turns text drawing on, empty text leaves the flag as it was; nothing is
     * invalidated, so the change appears on the next draw.
     */
    fun setThumbText(text: String) {
        if (text.isNotEmpty()) {
            uiParams.showThumbText = true
        }
        this.thumbText = text
    }

    fun setThumbTypeface(typeface: Typeface?) {
        thumbTextTypeface = typeface
    }

    /**
     * Like the change* methods this does not invalidate; the new value applies on the next draw.
     */
    fun initViewStyle(@SeekBarViewStyle viewStyle: Int) {
        uiParams.viewStyle = viewStyle
    }

    /**
     * A color of 0 is ignored and leaves both color and alpha unchanged; returns this so calls can
     * be chained.
     */
    fun changeBgColor(@ColorInt color: Int, alpha: Float = 0.04f): SeekBarView {
        if (color != 0) {
            uiParams.bgColor = color
            uiParams.bgAlpha = alpha
        }
        return this
    }

    fun changeFgColor(@ColorInt color: Int, alpha: Float = 0.08f): SeekBarView {
        if (color != 0) {
            uiParams.fgColor = color
            uiParams.fgAlpha = alpha
        }
        return this
    }

    /**
     * The only place thumbColor is changed after construction.
     */
    fun changeThumbColor(@ColorInt thumbColor: Int): SeekBarView {
        if (thumbColor != 0) {
            uiParams.thumbColor = thumbColor
        }
        return this
    }

    fun changeThumbStrokeColor(@ColorInt strokeColor: Int): SeekBarView {
        if (strokeColor != 0) {
            uiParams.thumbStrokeColor = strokeColor
        }
        return this
    }

    interface OnSeekBarChangeListener {
        /**
         * fromSource:
         * 1:外部设置进度
         * 2:点击起点进入
         * 3:点击起点退出
         * 4:滑块进入
         * 5:滑块移动
         * 6:滑块退出
         * 7:滑块停留超时
         */
        fun onProgressChanged(progress: Double, fromSource: Int)
        /**
         * Called on ACTION_UP when isShowFirstPoint is true and inFirstPointClickArea matches,
         * with the recorded firstCurProgress.
         */
        fun onFirstPointClick(event: MotionEvent,progress: Double)
    }

    /**
     * progress的来源
     */
    @IntDef(
        ChangeSource.SOURCE_OUT_SETTING,
        ChangeSource.SOURCE_CLICK_START_POINT_DOWN,
        ChangeSource.SOURCE_CLICK_START_POINT_UP,
        ChangeSource.SOURCE_THUMB_DOWN,
        ChangeSource.SOURCE_THUMB_MOVE,
        ChangeSource.SOURCE_THUMB_UP,
        ChangeSource.SOURCE_THUMB_MOVE_TIME_OUT
    )
    /**
     * SOURCE retention means the IntDef is checked only by lint and has no effect at run time.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class ChangeSource {
        companion object {
            /**
             * 外部设置进度
             */
            const val SOURCE_OUT_SETTING: Int = 1

            /**
             * 点击起点进入
             */
            const val SOURCE_CLICK_START_POINT_DOWN: Int = 2

            /**
             * 点击起点退出
             */
            const val SOURCE_CLICK_START_POINT_UP: Int = 3

            /**
             * 滑块进入
             */
            const val SOURCE_THUMB_DOWN: Int = 4

            /**
             * 滑块移动
             */
            const val SOURCE_THUMB_MOVE: Int = 5

            /**
             * 滑块退出
             */
            const val SOURCE_THUMB_UP: Int = 6
            /**
             * Sent only by the timer's onFinish.
             */
            const val SOURCE_THUMB_MOVE_TIME_OUT: Int = 7
        }
    }

    /**
     * Runs for 300 ms with an interval longer than that, and onTick is empty, so only onFinish
     * does anything.
     */
    private val timer = object : CountDownTimer(300, 1000) {
        override fun onTick(millisUntilFinished: Long) {

        }

        override fun onFinish() {
            onSeekBarChangeListener?.onProgressChanged(curProgress, ChangeSource.SOURCE_THUMB_MOVE_TIME_OUT)
        }
    }
    /**
     * Restarting cancels the pending report, so calls less than 300 ms apart keep pushing it back;
     * SOURCE_THUMB_MOVE_TIME_OUT with the current progress is sent once calls stop for 300 ms,
     * unless ACTION_UP cancels it first.
     */
    fun resetTimer(){
        timer.cancel()
        timer.start()
    }

    /**
     * 组件的样式
     */
    @IntDef(SeekBarViewStyle.STYLE_NORMAL, SeekBarViewStyle.STYLE_HIDE_START_POINT)
    @Retention(AnnotationRetention.SOURCE)
    annotation class SeekBarViewStyle {
        companion object {
            /**
             * 正常模式的进度条
             */
            const val STYLE_NORMAL: Int = 0

            /**
             * 隐藏起始点的进度条
             */
            const val STYLE_HIDE_START_POINT: Int = 1
        }
    }

    /**
     * Start point, stroke, overlay and shadow all default to alpha 0, so out of the box only the
     * track, the fill and a white thumb are visible.
     */
    private class UIParams {
        @SeekBarViewStyle
        var viewStyle: Int = SeekBarViewStyle.STYLE_NORMAL

        @ColorInt
        var bgColor: Int = Color.parseColor("#111111")
        var bgAlpha: Float = 0.04f

        @ColorInt
        var fgColor: Int = Color.parseColor("#111111")
        var fgAlpha: Float = 0.08f

        @ColorInt
        var startPointColor: Int = Color.parseColor("#000000")
        var startPointAlpha: Float = 0f

        @ColorInt
        var thumbColor: Int = Color.parseColor("#FFFFFF")
        var thumbAlpha: Float = 1f

        @ColorInt
        var thumbStrokeColor: Int = Color.parseColor("#000000")
        var thumbStrokeAlpha: Float = 0f
        var thumbStrokeWidth: Float = 0f

        @ColorInt
        var thumbOverlayColor: Int = Color.parseColor("#FAFCFC")
        var thumbOverlayAlpha: Float = 0f

        @ColorInt
        var thumbShadowColor: Int = Color.parseColor("#000000")
        var thumbShadowAlpha: Float = 0f

        var showThumbText: Boolean = false

        /**
         * Inset on every side; barTop, barStart and the track size are all derived from it.
         */
        var paddingDefault: Float = 3.dpToPx()
    }
}
