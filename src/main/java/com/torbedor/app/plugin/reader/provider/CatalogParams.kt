/*
 * Function object that fills an HTTP builder with the chapter-list query parameters for one book
 * id.
 */
package com.torbedor.app.plugin.reader.provider

import com.torbedor.app.net.api.IHttpBuilder

internal class CatalogParams(private val bookId: Int) : (IHttpBuilder) -> Unit {
    override fun invoke(httpBuilder: IHttpBuilder) {
        with(httpBuilder) {
            // Assignment replaces any earlier params map, and the timestamp is taken on each
            // invoke.
            this.params = mutableMapOf(
                "Act" to "getChapterListVersion",
                "dt" to "xml",
                "bid" to "$bookId",
                "sid" to "1",
                "vs" to "0",
                "timestamp" to System.currentTimeMillis().toString(),
            )
        }
    }
}
