/*
 * Gives the reader its URLs: fixed EPUB download addresses from the URL constants, and a chapter
 * fee preview URL whose query parameters are added by the shared http() helper.
 */
package com.torbedor.app.plugin.reader.provider

import com.torbedor.app.net.api.http
import com.torbedor.app.plugin.reader.URL
import com.torbedor.readBasics.api.net.IUrlProvider

class UrlProvider : IUrlProvider {
    override fun appendURLParam(url: String?): String {
        return http().appendUrlParams(url)
    }

    override fun getEpubZipDownloadUrl(): String {
        return URL.URL_EPUB_ZIP_DOWNLOAD
    }

    override fun getEpubResDownloadUrl(): String {
        return URL.URL_EPUB_PUB_RES_DOWNLOAD
    }

    override fun getEpubHeadDownloadUrl(): String {
        return URL.URL_EPUB_HEADER_DOWNLOAD
    }

    /**
     * chapIndex counts from zero while "cp" counts from one, so index 0 is sent as cp=1.
     */
    override fun getChapFeeUrl(bookId: Int, chapIndex: Int): String {
        return http().appendUrlParams(URL.URL_CHAP_FEE_PREVIEW, mutableMapOf(
                "bid" to bookId.toString(),
                "cp" to (chapIndex + 1).toString(),
                "ver" to "2",
                "rt" to "3"
        ))
    }
}
