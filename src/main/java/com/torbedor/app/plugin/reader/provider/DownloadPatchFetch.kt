/*
 * Request configurator that sets the URL first and then runs the wrapped builder, which can
 * therefore still override that URL.
 */
package com.torbedor.app.plugin.reader.provider

import com.torbedor.app.net.api.IHttpBuilder

/**
 * 描述:设置下载补丁请求地址并应用附加配置
 */
internal class DownloadPatchFetch(private val url: String, private val builder: (IHttpBuilder) -> Unit) : (IHttpBuilder) -> Unit {

    override fun invoke(fetch: IHttpBuilder) {
        fetch.url = url
        builder(fetch)


    }
}
