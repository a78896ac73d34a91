package com.torbedor.component.reader.api.engine

import android.graphics.Point
import android.graphics.Rect
import com.torbedor.iReader.JNI.highlight.TwoPointF

/**
 * @desc  Core 绘制 回调
 */
interface ICoreDrawUIListener {
    /**
     * 显示高亮编辑框
     *
     * @param twoPoint
     */
    fun showHighLightWindow(twoPoint: TwoPointF) {}

    /**
     * 显示消息
     *
     * @param msg
     */
    fun showToast(msg: String?)

    /**
     * 关闭高亮编辑框
     *
     * @param createNote
     */
    fun closeHighLightWindow(createNote: Boolean) {}

    /**
     * 高亮idea标记点击
     *
     * @param actionRect
     * @param actionId
     */
    fun onHighLightClick(actionRect: Rect, actionId: Int) {}

    /**
     * 高亮触发点击
     *
     * @param actionRect
     * @param actionId
     */
    fun onHighLightTriggerClick(actionRect: Rect, actionId: Int) {}

    /**
     * 音频点击响应
     *
     * @param audioPath
     * @param audioImagePath
     */
    fun onAudioClick(audioPath: String, audioImagePath: String) {}

    /**
     * 视频点击响应
     *
     * @param videoPath
     * @param videoImagePath
     * @param videoRect
     */
    fun onVideoClick(videoPath: String, videoImagePath: String, videoRect: Rect?) {}

    /**
     * 图片双击响应
     *
     * @param imagePath
     * @param activeImagePath
     * @param imageRect
     */
    fun onImageTwoPress(imagePath: String, activeImagePath: String, imageRect: Rect?) {}

    /**
     * 文档中页面跳转
     *
     * @param url
     * @param point
     */
    fun onLinkClick(url: String, point: Point) {}

    /**
     * 点击行间注释
     *
     * @param note
     * @param noteRect
     */
    fun onNoteClick(note: String, noteRect: Rect?) {}

    /**
     * 长按长按下状态
     */
    fun onTTSLongPressDown() {}

    /**
     * 长按抬起状态
     */
    fun onTTSLongPressUp(position: String?) {}

    /**
     * 长按双击定位上一句
     */
    fun onTTSDoubleTap(position: String?) {}

    /**
     * 点击InfoBar想法响应
     */
    fun onInfoBarIdeaClick() {}

    /**
     * 点击相册点击响应
     *
     * @param renderId
     * @param cellId
     * @param galleryRect    rect
     */
    fun onGalleryClick(renderId: Int, cellId: Int, galleryRect: Rect) {}

    /**
     * 点击html代码块点击响应
     *
     * @param htmlCode
     * @param codeRect
     */
    fun onHtmlCodeClick(htmlCode: String, codeRect: Rect) {}

    /**
     * 点击相册双击
     *
     * @param renderId
     * @param cellId
     * @param galleryRect
     */
    fun onGalleryTwoPress(renderId: Int, cellId: Int, galleryRect: Rect) {}

    /**
     * 滑动相册回调
     *
     * @param renderId
     * @param cellId
     * @param galleryRect
     */
    fun onGalleryScroll(renderId: Int, cellId: Int, galleryRect: Rect) {}

    /**
     * 点击大图
     *
     * @param imagePath
     * @param activeImagePath
     * @param imageRect
     */
    fun onImageClick(imagePath: String, activeImagePath: String, imageRect: Rect?) {}
}
