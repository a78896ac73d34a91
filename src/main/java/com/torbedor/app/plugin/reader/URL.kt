/*
 * Builds the reader's endpoint strings once, when the object is first loaded, all from one host
 * path. Entries that end in book_id= or bid= expect the caller to append the id.
 */
package com.torbedor.app.plugin.reader

import com.torbedor.app.host.api.host

object URL {
    /**
     * The when has only an else branch, so hostPath is the same whatever host().DG returns.
     */
    val hostPath = when (host().DG) {
        else -> "https://sandbox.reader.example"
    }
    @JvmStatic
    val URL_CHAP_FEE_PREVIEW = hostPath + "/trade/billing/template/single_book"
    @JvmStatic
    val URL_EPUB_ZIP_DOWNLOAD = hostPath + "/download/open/download/book_pre_url?download_type=20&epub_version=2&book_id="// EPUB章节Zip下载
    @JvmStatic
    val URL_EPUB_PUB_RES_DOWNLOAD = hostPath + "/download/open/download/book_pub_url?download_type=18&epub_version=2&book_id="// EPUB Res下载
    @JvmStatic
    val URL_EPUB_HEADER_DOWNLOAD = hostPath + "/download/open/download/head?download_type=3&epub_version=2&book_id="// EPUB Header下载
    @JvmField
    val URL_DRM_TOKEN = hostPath + "/drm/drm/safe/v2/getAuth?" //drm 鉴权
    @JvmField
    val URL_DRM_CHAP_TOKEN = hostPath + "/drm/drm/safe/v2/getAuthChapter" //drm 章节鉴权
    @JvmField
    val URL_DRM_TIMESTAMP = hostPath + "/drm/drm/getTimeStamp" //drm 服务端时间戳
    val URL_CHAP_LIST_NEW = hostPath + "/zybook/u/p/api.php"
    val URL_EBK3_KEY_DOWNLOAD = hostPath + "/zybook/u/p/zybook3/u/p/api.php?Act=batchDownloadChapteres&bid="
}
