/*
 * Receives page drawing callbacks: one when an ad item is drawn on a page, with both arguments
 * nullable, and one giving the ad image's clickable rectangle.
 */
package com.torbedor.component.reader.api.engine

import android.graphics.RectF
import com.torbedor.iReader.JNI.controler.PageView
import com.torbedor.iReader.JNI.ui.JNIAdItem

interface IAdDrawListener {

    /**
     * 页面广告绘制事件回调
     *
     * @param pageView
     * @param jniAdItem
     */
    fun onDrawPageAdItem(pageView: PageView?, jniAdItem: JNIAdItem?)


    /**
     * 广告可点击区域
     *
     * @param imgRect
     */
    fun activeAdImageRect(imgRect: RectF?)
}
