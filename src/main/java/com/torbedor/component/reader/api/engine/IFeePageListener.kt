package com.torbedor.component.reader.api.engine

import com.torbedor.iReader.JNI.ui.JNIHtmlItem

/**
 * The return type is nullable, so the engine must handle a chapter with no fee page.
 */
interface IFeePageListener {

    /**
     * 加载付费页
     *
     * @param chapterIndex 当前章节索引
     * @return html item
     */
    fun onLoadFeeHtml(chapterIndex: Int): JNIHtmlItem?
}
