/*
 * Joins the engine's draw callback and listener setters into one routable provider, generic over
 * the note type. Callers give it the current browser data, the drawing width and height, and a
 * note manager for the same note type.
 */
package com.torbedor.component.reader.api.engine

import com.torbedor.component.reader.browser.IBrowserData
import com.torbedor.iReader.JNI.highlight.ICoreDrawCallback
import com.torbedor.readBasics.engine.book.BookNote
import com.torbedor.router.api.IProvider

/**
 * @desc provider for [ICoreDrawCallback]
 * @see BookNote
 */
interface ICoreDrawProvider<T : BookNote> : ICoreDrawCallback, ICoreDrawListenerMgr, IProvider {

    companion object {
        // 默认实现路由地址
        const val IMPL_PATH = "/reader/CoreDrawProviderImpl"

        /**
         * Writes the shared companion field, so one value holds for every instance.
         */
        fun setColorLightPercent(percent: Float) {
            sLightPercent = percent
        }

        /**
         * Stays 0 until setColorLightPercent runs. Being a public var, it can also be written
         * directly.
         */
        var sLightPercent: Float = 0f
    }

    /**
     * 当前 browser data
     */
    fun setBrowserData(browserData: IBrowserData?)

    /**
     * 设置 绘制 范围
     */
    fun setDrawRange(
        width: Int,
        height: Int
    )

    /**
     *  IdeaManager 想法笔记相关
     */
    fun setIdeaManager(noteProvider: INoteManagerProvider<T>?)

}
