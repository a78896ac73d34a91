package com.torbedor.app.plugin.reader.provider

import com.alibaba.fastjson.JSON
import com.torbedor.app.net.api.http
import com.torbedor.app.plugin.reader.URL
import com.torbedor.app.plugin.reader.module.fee.FeeDownloadInfoPackList
import com.torbedor.app.plugin.reader.module.fee.FeeDownloadInfoPackPurchased
import com.torbedor.app.plugin.reader.module.fee.FeeIntent
import com.torbedor.app.plugin.reader.module.fee.FeeResult
import com.torbedor.app.plugin.reader.module.fee.bean.FeeResultBean
import com.torbedor.readFunc.base.api.IDownServiceAPIProvider
import com.torbedor.readFunc.base.api.IFeeServiceAPIProvider
import com.torbedor.readFunc.fee.manager.AbsFeeDownInfoPack
import com.torbedor.readFunc.fee.manager.AbsFeeDownInfoPackList
import com.torbedor.readFunc.fee.manager.AbsFeeResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

/**
 * 描述:计费与下载补丁接口请求
 */
internal object FeeAPIBasic {

    /**
     * Posts the signed chapter request to the intent's fee URL and reads the answer, the fee
     * template, into a FeeResultBean for the fee protocol. No answer fails with
     * FEE_API_FETCH_ERR. A block cancelled meanwhile (cancelFee) calls back nothing: the fee
     * manager has already reported it.
     */
    fun chapFeeBlock(
        intent: FeeIntent,
        provider: FeeServiceAPIProvider,
        callback: IFeeServiceAPIProvider.Callback<FeeResultBean, FeeIntent, FeeResult>?
    ): suspend CoroutineScope.() -> Unit = {
        val url = intent.feeUrl ?: URL.URL_CHAP_FEE_PREVIEW
        val bean = try {
            JSON.parseObject(
                http().fetch(FeeUrlFetchBuilder(url, FeeSignedParamsBuilder(intent.bookId, intent.chapId, intent.isAutoFee, provider))),
                FeeResultBean::class.java
            )
        } catch (e: Exception) {
            null
        }
        if (isActive) {
            if (bean != null) {
                callback?.onSuccess(bean, intent)
            } else {
                callback?.onFail(FeeResult(AbsFeeResult.FeeStatus.FAIL).apply {
                    failReason = AbsFeeResult.FailReason.FEE_API_FETCH_ERR
                }, intent)
            }
        }
    }
}

/**
 * Asks the pay API (url ends in "bid=", the book id goes on the end) for the purchased range:
 * {"bookId","fileName","maxChapId","downUrl","type"}. No answer, or one that does not parse, fails.
 */
internal fun fetchPatchDown(url: String, bookId: Int, callback: IDownServiceAPIProvider.Callback<AbsFeeDownInfoPack>?) {
    val pack = try {
        JSON.parseObject(http().fetch(PatchDownFetch(url + bookId, PatchDownNoOpBuilder)), FeeDownloadInfoPackPurchased::class.java)
    } catch (e: Exception) {
        null
    }
    if (pack != null) callback?.onSuccess(pack) else callback?.onFail()
}

/**
 * Asks the batch API for the chapters from start (zero-based, sent one-based like the batch URL's
 * startChapID) on: {"code":0,"body":{"bookId","end",
 * "downInfo":[{"chapterId","url"}]}}. The list keeps end as its max chapter id and url as its
 * batch API, which later batches of the node use.
 */
internal fun fetchDownloadPatch(url: String, start: Int, end: Int, callback: IDownServiceAPIProvider.Callback<AbsFeeDownInfoPackList>?) {
    val list = try {
        JSON.parseObject(http().fetch(DownloadPatchFetch(url, DownloadPatchChapterParams(start + 1))), FeeDownloadInfoPackList::class.java)
            ?.takeIf { it.code == 0 }
    } catch (e: Exception) {
        null
    }
    if (list == null) {
        callback?.onFail()
        return
    }
    list.setMaxChapId(end)
    list.setBatchDownloadAPIUrl(url)
    callback?.onSuccess(list)
}
