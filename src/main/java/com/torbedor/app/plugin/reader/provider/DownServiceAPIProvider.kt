/*
 * Fetches download information for books in coroutines on the IO dispatcher. getPurchasedInfo goes
 * straight to the patch API request. getEpubBatchDownInfo reuses the node's stored batch API when
 * it has one; otherwise it first requests the API for the book and then starts the chapter list
 * request from that request's success callback. Both requests run in GlobalScope, so they are not
 * tied to any caller's lifecycle, and results arrive only through the callbacks.
 */
package com.torbedor.app.plugin.reader.provider

import com.torbedor.app.plugin.reader.URL
import com.torbedor.readFunc.base.api.IDownServiceAPIProvider
import com.torbedor.readFunc.download.node.DownNodeBase
import com.torbedor.readFunc.download.node.DownNodePackageEpub
import com.torbedor.readFunc.fee.manager.AbsFeeDownInfoPack
import com.torbedor.readFunc.fee.manager.AbsFeeDownInfoPackList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class DownServiceAPIProvider : IDownServiceAPIProvider {


    override fun getPurchasedInfo(
        bookId: Int,
        callback: IDownServiceAPIProvider.Callback<AbsFeeDownInfoPack>?
    ) {
        // 查询已缴费信息, 获取下载补丁请求接口
        getPatchDownAPI(bookId, callback = callback)
    }

    /**
     * The node must be a DownNodePackageEpub; the cast below throws ClassCastException for any
     * other node type.
     */
    override fun getEpubBatchDownInfo(
        node: DownNodeBase,
        callback: IDownServiceAPIProvider.Callback<AbsFeeDownInfoPackList>?
    ) {
        // 转换数据类型
        val packNode = node as DownNodePackageEpub

        // 如果没有拿到下载请求的api，先请求api再请求下载补丁列表
        if (packNode.mBatchDownAPI != null) {
            // With a known API the range runs from nextChapId (startChapID for a node still to
            // pre-process, which sets no next chapter) to endChapID. Without one it runs from
            // startChapID to the returned maxChapId.
            getDownloadPatch(packNode.mBatchDownAPI, if (packNode.isNeedPreProcess) packNode.startChapID else packNode.nextChapId, packNode.endChapID + 1, callback)
            // The chapter request has already been launched and completes asynchronously, so
            // returning here skips only the API lookup.
            return
        }

        // 如果没有拿到api,先去请求api
        val bookId: Int = node.mBookId
        // A node without its own fee URL falls back to the same default URL that getPatchDownAPI
        // uses.
        val feeURL: String = node.mFeeURL ?: URL.URL_EBK3_KEY_DOWNLOAD

        getPatchDownAPI(bookId, feeURL, object : IDownServiceAPIProvider.Callback<AbsFeeDownInfoPack> {
            override fun onSuccess(result: AbsFeeDownInfoPack) {
                // The second request starts only after the first succeeds, so the callback fires
                // only after both network calls; this code does not write the returned download
                // URL back to packNode.
                getDownloadPatch(result.downloadUrl, packNode.startChapID, result.maxChapId, callback)
            }

            override fun onFail() {
                // A failed API lookup is reported as a failure of the chapter list request, and
                // nothing is reported if callback is null.
                callback?.onFail()
            }
        })

    }

    /**
     * 获取下载补丁请求接口
     */
    private fun getPatchDownAPI(bookId: Int, payUrl: String = URL.URL_EBK3_KEY_DOWNLOAD, callback: IDownServiceAPIProvider.Callback<AbsFeeDownInfoPack>?) {
        // Returns at once; the caller gets the result only through callback.
        GlobalScope.launch(Dispatchers.IO) {
            fetchPatchDown(payUrl, bookId, callback)
        }
    }

    /**
     * 获取下载补丁章节列表
     */
    private fun getDownloadPatch(apiUrl: String, startChapter: Int, endChapterId: Int, callback: IDownServiceAPIProvider.Callback<AbsFeeDownInfoPackList>?) {
        GlobalScope.launch(Dispatchers.IO) {
            fetchDownloadPatch(apiUrl, startChapter, endChapterId, callback)
        }
    }
}
