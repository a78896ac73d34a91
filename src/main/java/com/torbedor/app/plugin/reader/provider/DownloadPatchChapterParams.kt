/*
 * Request configurator that replaces the builder's params with a single startChapID entry, sent as
 * a decimal string.
 */
package com.torbedor.app.plugin.reader.provider

import com.torbedor.app.net.api.IHttpBuilder

/**
 * 描述:下载补丁请求的起始章节参数
 */
internal class DownloadPatchChapterParams(private val startChapter: Int) : (IHttpBuilder) -> Unit {
    override fun invoke(http: IHttpBuilder) {
        http.params = mutableMapOf<String, Any>("startChapID" to "$startChapter")
    }
}
