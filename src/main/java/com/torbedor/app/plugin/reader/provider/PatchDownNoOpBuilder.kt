/*
 * Configurator that leaves the request unchanged, for wrapping when no extra settings are needed.
 */
package com.torbedor.app.plugin.reader.provider

import com.torbedor.app.net.api.IHttpBuilder

/**
 * 描述:不做额外配置的请求构建
 */
internal object PatchDownNoOpBuilder : (IHttpBuilder) -> Unit {
    override fun invoke(httpBuilder: IHttpBuilder) {
    }
}
