package com.torbedor.component.reader.api.engine

import com.torbedor.component.reader.browser.control.Navigate
import com.torbedor.component.reader.browser.control.Setting
import com.torbedor.component.reader.drm.DrmError

/**
 * 阅读引擎 callback
 */
interface IEngineCallback {

    // 引擎trace级别
    enum class TraceLevel {
        /**
         * Declared from least to most severe, so ordinal comparisons follow severity.
         */
        info,
        /**
         * Lowercase names are used verbatim by name() and valueOf(). Renaming changes their string
         * form.
         */
        warn,
        error
    }

    /**
     * 打开 文档失败（加载 章节内容 失败）
     */
    fun onBookOpenFailed(reason: Int): Boolean = false

    /**
     * 打开 文档失败（drm验证 失败）
     */
    fun onDrmFailed(
        drmError: DrmError, chapterId: Int, extData: Any?
    ) {
    }

    /**
     * book open start
     */
    fun onBookOpenStart() {}

    /**
     * book open success
     */
    fun onBookOpenSuccess() {}


    /**
     * book close
     */
    fun onBookClose() {}

    /**
     * [Navigate] init callback
     */
    fun onNavigateInit(navigate: Navigate) {}

    /**
     * [Setting] init callback
     */
    fun onSettingInit(setting: Setting) {}

    /**
     * [ICoreDrawProvider] init callback
     */
    fun onCoreDrawInit(coreDrawProvider: ICoreDrawListenerMgr) {}

    /**
     * [ICorePatchProvider] init callback
     */
    fun onCorePatchInit(corePatchProvider: ICorePatchListenerMgr) {}

    /**
     * [IFooterPatchProvider] init callback
     */
    fun onFooterPatchInit() {}

    /**
     * engine trace callback
     */
    fun onEngineTrace(level: TraceLevel, message: String?) {}
}
