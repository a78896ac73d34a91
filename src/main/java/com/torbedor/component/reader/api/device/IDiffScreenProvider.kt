/*
 * Declares a routable provider that reports whether the screen has a cutout and supplies the
 * padding values the reader lays pages out with. Implementations are looked up by the path below.
 */
package com.torbedor.component.reader.api.device

import com.torbedor.router.api.IProvider

interface IDiffScreenProvider : IProvider {

    companion object {
        /**
         * Route path under which the implementation is registered.
         */
        const val IMPL_PATH: String = "/reader/DiffScreenProviderImpl"
    }

    /**
     * 是否为异形屏（如刘海屏、打孔屏）
     */
    fun isDiffScreen(): Boolean

    /**
     * 默认阅读 边距
     */
    val defaultPadding: Int


    /**
     * 最小边距
     */
    val minPaddingTop: Int


    /**
     * 获取异形屏的border数据
     */
    val paddingArray: IntArray?


    /**
     * 获取 异形屏 状态栏 高度
     */
    val topPaddingForEngine: Int

}
