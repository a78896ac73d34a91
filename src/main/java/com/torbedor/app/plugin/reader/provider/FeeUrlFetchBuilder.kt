/*
 * Wraps a builder lambda so that the URL is set first, then the wrapped builder adds the rest,
 * such as the signed body.
 */
package com.torbedor.app.plugin.reader.provider

import com.torbedor.app.net.api.IHttpBuilder

internal class FeeUrlFetchBuilder(
        private val url :String,
        private val builder: (IHttpBuilder) -> Unit
): (IHttpBuilder) -> Unit{
    override fun invoke(fetch: IHttpBuilder) {
        fetch.setUrl(url)
        builder(fetch)
    }
}
