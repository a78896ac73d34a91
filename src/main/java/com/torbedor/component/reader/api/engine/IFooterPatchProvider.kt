/*
 * Defines a routable footer component that handles chapter patch load callbacks. It receives a
 * layout core, plus a host of type F with its book, and release frees its resources.
 */
package com.torbedor.component.reader.api.engine

import com.torbedor.iReader.JNI.ui.JNIChapterPatchLoadCallback
import com.torbedor.readBasics.engine.book.AbsBook
import com.torbedor.readBasics.engine.core.LayoutCore
import com.torbedor.router.api.IProvider

/**
 * @desc 页脚组件
 */
interface IFooterPatchProvider<F> : JNIChapterPatchLoadCallback, IProvider {

    companion object {
        /**
         * Route path for looking up the implementation.
         */
        const val IMPL_PATH: String = "/reader/FooterPatchProviderImpl"
    }

    /**
     * 设置[LayoutCore]
     * @param core
     */
    fun setCore(core: LayoutCore?)

    /**
     *  设置activity or fragment
     */
    fun setFragment(fragment: F?, book: AbsBook?)

    /**
     * 资源释放
     */
    fun release()
}
