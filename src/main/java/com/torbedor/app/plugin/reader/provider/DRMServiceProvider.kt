package com.torbedor.app.plugin.reader.provider

import android.util.Base64
import com.alibaba.fastjson.JSON
import com.torbedor.app.net.api.IHttpBuilder
import com.torbedor.app.net.api.http
import com.torbedor.app.plugin.reader.URL
import com.torbedor.app.plugin.reader.config.DrmTokenStorage
import com.torbedor.app.plugin.reader.module.fee.bean.DrmResultInfo
import com.torbedor.base.app.api.IAppProvider
import com.torbedor.modulep.router.PluginRouterClient
import com.torbedor.readBasics.api.drm.IDRMServiceProvider
import com.torbedor.readBasics.utils.app.APPUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * DRM tokens and the server time stamp from the licence server. Both answer
 * {"code":0,"body":{...}}; any other code, or no answer, is a failure. Tokens are kept in
 * [DrmTokenStorage], the full-book token under chapter 0.
 */
class DRMServiceProvider : IDRMServiceProvider<DrmResultInfo> {

    private var mShowProgress = false
    private var mProgressMsg: String? = null

    /**
     * The engine counts chapters from 1 while tokens are requested and kept from 0 (DrmHandler
     * asks for chapter 3 as 2), so chapter 3 reads the token kept under 2. Empty when none is kept.
     */
    override fun loadChapToken(bookId: Int, bookType: Int): ByteArray {
        val token = DrmTokenStorage.getToken(bookId, Math.max(0, bookType - 1)) ?: return ByteArray(0)
        return Base64.decode(token, Base64.DEFAULT)
    }

    /**
     * Applies to the token requests that follow: the message shows while each one runs.
     */
    override fun enableProgressDialog(toClicked: Boolean, message: String?) {
        mShowProgress = toClicked
        mProgressMsg = message
    }

    override fun getTimeStamp(callback: IDRMServiceProvider.TimeStampCallback?) {
        GlobalScope.launch(Dispatchers.IO) {
            val timeStamp = fetchBody(TimeStampRequest(URL.URL_DRM_TIMESTAMP) {})?.getString("timeStamp")
            if (timeStamp.isNullOrEmpty()) callback?.onFail() else callback?.onSuccess(timeStamp)
        }
    }

    override fun getFullBookToken(bookType: Int, forceDownload: Boolean, callback: IDRMServiceProvider.TokenCallback<DrmResultInfo>?) {
        getToken(URL.URL_DRM_TOKEN + "bookId=" + bookType, bookType, 0, forceDownload, callback)
    }

    override fun getChapBookToken(bookType: Int, chapIdx: Int, forceDownload: Boolean, callback: IDRMServiceProvider.TokenCallback<DrmResultInfo>?) {
        getToken(URL.URL_DRM_CHAP_TOKEN, bookType, chapIdx, forceDownload, callback)
    }

    /**
     * A kept token answers onExist without a request unless forceDownload (an expired token).
     */
    private fun getToken(url: String, bookId: Int, chapId: Int, forceDownload: Boolean,
                         callback: IDRMServiceProvider.TokenCallback<DrmResultInfo>?) {
        if (!forceDownload && DrmTokenStorage.hasToken(bookId, chapId)) {
            callback?.onExist()
            return
        }
        val progressMsg = if (mShowProgress) mProgressMsg else null
        if (progressMsg != null) APPUtil.runOnUiThread { appProvider().showProgressDialog(progressMsg, null, null) }
        GlobalScope.launch(Dispatchers.IO) {
            val answer = fetchJson(DrmRequest(url, DrmDataParams(bookId, chapId)))
            if (progressMsg != null) APPUtil.runOnUiThread { appProvider().hideProgressDialog() }
            val code = answer?.getIntValue("code") ?: -1
            val token = if (code == 0) answer?.getJSONObject("body")?.getString("token") else null
            if (token.isNullOrEmpty()) {
                callback?.onFail(DrmResultInfo(code, answer?.getString("msg"), bookId, chapId, 0))
            } else {
                DrmTokenStorage.saveToken(bookId, chapId, token)
                callback?.onSuccess(token)
            }
        }
    }

    /**
     * The "body" of an answer whose code is 0, else null.
     */
    private fun fetchBody(request: (IHttpBuilder) -> Unit) =
        fetchJson(request)?.takeIf { it.getIntValue("code") == 0 }?.getJSONObject("body")

    /**
     * Null when there is no answer or it is not a JSON object.
     */
    private fun fetchJson(request: (IHttpBuilder) -> Unit) =
        try {
            JSON.parseObject(http().fetch(request))
        } catch (e: Exception) {
            null
        }

    private fun appProvider() =
        PluginRouterClient.getProvider("pluginwebdiff_reader_plugin", "/app/AppProviderImpl") as IAppProvider
}
