/*
 * Joins the engine's event callback with the ad and fee-page listener setters into one provider
 * resolved by route path.
 */
package com.torbedor.component.reader.api.engine

import com.torbedor.iReader.JNI.ui.JNIEventCallback
import com.torbedor.router.api.IProvider

/**
 * @desc provider for [JNIEventCallback]
 */
interface ICorePatchProvider : JNIEventCallback, ICorePatchListenerMgr, IProvider {

    /**
     * Route path of the default implementation.
     */
    companion object {
        // 默认实现路由地址
        const val IMPL_PATH = "/reader/ICorePatchProviderImpl"
    }
}
