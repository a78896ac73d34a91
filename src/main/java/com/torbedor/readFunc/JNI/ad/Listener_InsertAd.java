/*
 * Callbacks for ads on pages: one receives an ad image's rectangle, the other is given an ad item
 * to draw on a page view.
 */
package com.torbedor.readFunc.JNI.ad;

import android.graphics.RectF;

import com.torbedor.iReader.JNI.controler.PageView;
import com.torbedor.iReader.JNI.ui.JNIAdItem;

public interface Listener_InsertAd {


    /**
     * 有广告渲染请及时调用该接口，如未调用该接口请手动刷新
     */
    void activeAdImageRect(RectF adRect);

    /**
     * 绘制广告回调
     */
    void onDrawPageAdItem(final PageView pageView, final JNIAdItem adItem);
}
