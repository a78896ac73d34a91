/*
 * Applies the stored URL to an HTTP builder, then runs the supplied block, which may override that
 * URL.
 */
package com.torbedor.app.plugin.reader.provider

import com.torbedor.app.net.api.IHttpBuilder

internal class TimeStampRequest(
    private val url: String,
    private val builder: IHttpBuilder.() -> Unit
) : (IHttpBuilder) -> Unit {
    override fun invoke(httpBuilder: IHttpBuilder) {
        with(httpBuilder) {
            this.url = this@TimeStampRequest.url
            builder()
        }
    }
}
