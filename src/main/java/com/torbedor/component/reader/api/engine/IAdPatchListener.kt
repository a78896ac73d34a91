package com.torbedor.component.reader.api.engine

import android.graphics.RectF
import com.torbedor.iReader.JNI.ui.JNIAdItem

/**
 * Supplies ad items to the engine. Either load may return null.
 */
interface IAdPatchListener {

    /**
     * 页面广告加载事件回调
     *
     * @param chapterIndex
     * @param catalogIndex
     * @param pageIndex
     * @param pageCount
     * @param pageRect
     * @param layoutRect
     * @param pos
     * @param insertedAd
     * @return ad item
     */
    fun onLoadPageAdItem(chapterIndex: Int, catalogIndex: Int, pageIndex: Int, pageCount: Int, pageRect: RectF?, layoutRect: RectF?, pos: Int, insertedAd: Boolean): JNIAdItem?

    /**
     * 批量加载广告接口
     *
     * @param chapterIndex
     * @param catalogIndex
     * @param pageIndex
     * @param pageCount
     * @param isChapterLastPage 是否最后一页
     * @param isNextFlip        是否向右翻页
     */
    fun onLoadPagePatchAdItem(chapterIndex: Int, catalogIndex: Int, pageIndex: Int, pageCount: Int, isChapterLastPage: Boolean, isNextFlip: Boolean): Array<JNIAdItem>?
}
