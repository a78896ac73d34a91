/*
 * Handles the native engine's DRM token and timestamp events for the open book. A token event
 * checks the network and a success guard, then starts a DRM download; its success completes
 * opening, notifies a finished chapter, or posts message 410 to the fragment handler. A timestamp
 * event fetches a timestamp through DRMHelperPlugin and sets it into the native core, falling back
 * to the device clock. Failures go through onDrmFailed, which informs the engine callback on the
 * UI thread and traces an error code.
 */
package com.torbedor.component.reader.browser.engine.logic

import android.text.TextUtils
import com.torbedor.component.reader.R
import com.torbedor.component.reader.drm.DRMHelperPlugin
import com.torbedor.component.reader.drm.DrmError
import com.torbedor.component.reader.drm.IDRMTimeStampListener
import com.torbedor.iReader.JNI.core
import com.torbedor.iReader.JNI.ui.JNITokenLoader
import com.torbedor.modulep.router.PluginRouterClient
import com.torbedor.readBasics.api.drm.IDRMServiceProvider
import com.torbedor.readBasics.utils.app.APPUtil
import com.torbedor.readBasics.utils.app.Device
import com.torbedor.readBasics.utils.tools.LOG
import com.torbedor.readBasics.utils.util.STR
import com.torbedor.readFunc.download.DownloadCreater
import com.torbedor.readFunc.download.DownloadEntry
import com.torbedor.readFunc.download.listener.ResDownListener
import com.torbedor.readFunc.download.node.DownNodeBase
import com.torbedor.readFunc.download.task.TaskFailReason
import com.torbedor.router.api.Router

class DrmHandler(private val enginePresenter: EnginePresenter) : JNITokenLoader {
    /**
     * Set after the first successful token download for a non-serialized book; while true, every
     * further token request fails with reason 8.
     */
    internal var mDrmEpubOk: Boolean = false
    /**
     * True only after a fetched timestamp was applied; a later timestamp request then fails
     * without fetching.
     */
    private var mDrmTimeStampOk: Boolean = false
    /**
     * Chapter whose token download last succeeded in a serialized EPUB, -1 before any; a new
     * request for that same chapter fails instead of downloading again.
     */
    var mDrmOkChapId = -1

    /**
     * Resolves the provider by plugin name and path on every call and returns its token bytes; a
     * null or non-matching provider makes the cast throw.
     */
    override fun loadToken(bookId: Int, chapterId: Int): ByteArray {
        Router.getInstance()
        val provider = PluginRouterClient
            .getProvider("pluginwebdiff_reader_plugin", "/reader/DrmServiceProviderImpl") as IDRMServiceProvider<Any>
        return provider.loadChapToken(bookId, chapterId)
    }

    fun onJNIEventDownDRMToken(bookId: Int, chapterId: Int) {
        onJNIEventDRMTokenInner(bookId, chapterId, false)
    }

    fun onJNIEventDRMTokenExpire(bookId: Int, chapterId: Int) {
        onJNIEventDRMTokenInner(bookId, chapterId, true)
    }

    fun onJNIEventDRMTokenInner(bookId: Int, chapterId: Int, isTokenExpire: Boolean) {
        // Requires an open book; the !! throws if mBook is null.
        val book = enginePresenter.mBook!!
        book.bookItem.mBookID = bookId

        // -1: no network available
        when (Device.getNetTypeImmediately(APPUtil.getAppContext())) {
            -1 -> {
                onDrmDownFailed(bookId, chapterId, isTokenExpire, 6)
                return
            }
        }

        //DRM错误时处理
        if (if (enginePresenter.isSerializedEpub) mDrmOkChapId == chapterId else mDrmEpubOk) {
            onDrmDownFailed(bookId, chapterId, isTokenExpire, 8)
            return
        }

        // The download targets the previous chapter, clamped at 0: chapterId 3 asks for 2, and
        // both 0 and 1 ask for 0.
        val realChapId = Math.max(0, chapterId - 1)
        val builder = DownloadCreater(true)
            .createDrm(bookId, realChapId, null, isTokenExpire)
            .enableTaskProgressDialog(if (enginePresenter.mBookOpenSuccess) APPUtil.getString(R.string.tip_opening) else null)
            .setListener(enginePresenter.bookFragment, object : ResDownListener {
                override fun onFinish(node: DownNodeBase?) {
                    try {
                        if (enginePresenter.isSerializedEpub) {
                            // Recorded before notifying the presenter, so a repeat request for
                            // this chapter is rejected even if notifying throws.
                            mDrmOkChapId = chapterId

                            // Before the book opens, a token success finishes opening; afterwards
                            // it only reports a finished chapter download.
                            if (enginePresenter.mBookOpenSuccess) {
                                enginePresenter.notifyDownLoadChapFinish()
                            } else {
                                enginePresenter.onJNIEventBookOpenSuccess()
                            }
                        } else {
                            mDrmEpubOk = true
                            enginePresenter.bookFragment.handler.sendEmptyMessage(410)
                        }

                    } catch (e: Exception) {
                        // Exceptions from the presenter calls are logged, traced with code 9000
                        // and reported as DrmError.Unknown.
                        LOG.e(e)
                        enginePresenter.traceError(
                            enginePresenter.getErrorString(
                                9000, e, "bid:$bookId,cid:$chapterId,isExpire:$isTokenExpire"
                            )
                        )
                        onDrmFailed(DrmError.Unknown, chapterId, null)
                    }
                }

                override fun onError(reason: TaskFailReason?, node: DownNodeBase?) {
                    // The reason's extra data goes to the callback and into the 5021 message; it
                    // is null when reason is null.
                    onDrmFailed(DrmError.ServiceFail, chapterId, reason?.getExtData(), "bid:$bookId,cid:$chapterId,isExpire:$isTokenExpire")
                }
            })
        DownloadEntry.start(builder.create())
    }

    /**
     * Returns true when the native core accepted a time, either the given timestamp or, failing
     * that, the device clock.
     */
    fun onJNIEventDownDRMTimeStampInner(timeStamp: String?, detailMsg: String): Boolean {
        // Starting at -1 sends a null or empty timestamp straight to the device-clock fallback.
        var status = -1
        var errorMsg = ""
        if (!STR.isEmptyNull(timeStamp)) {
            status = core.setMemTime(timeStamp)
            if (status != 0) {
                errorMsg += "setMemTime=$status,timeStamp=$timeStamp"
            }
        }

        if (status != 0) {
            // Milliseconds become whole seconds: 12345678 ms gives 12345.
            val curTime = System.currentTimeMillis() / 1000
            status = core.setPhoneCurtTime(curTime)
            if (status != 0) {
                errorMsg += " ; setPhoneCurtTime=$status,curTime=$curTime"
            }
        }

        // Success uses the same follow-up as the token path: serialized EPUBs finish opening if
        // not yet open, other books post message 410.
        if (status == 0) {
            if (enginePresenter.isSerializedEpub) {
                if (!enginePresenter.mBookOpenSuccess) {
                    enginePresenter.onJNIEventBookOpenSuccess()
                }
            } else {
                enginePresenter.bookFragment.handler.sendEmptyMessage(410)
            }

        } else {
            // Both attempts failed, so the collected messages are traced with no chapter (-1).
            enginePresenter.bookFragment.setOpenFail(7)
            onDrmFailed(DrmError.TimeStampInvalid, -1, null, errorMsg)
        }

        return status == 0
    }

    fun onJNIEventDownDRMTimeStamp() {
        enginePresenter.traceWarn("onJNIEventDownDRMTimeStamp")

        // With no network the fetch is skipped and only the device clock is tried.
        if (Device.getNetTypeImmediately(APPUtil.getAppContext()) == -1) {
            onJNIEventDownDRMTimeStampInner(null, "NET_TYPE_INVALID=true")
            return
        }

        // Once a fetched timestamp was applied, a second request fails at once.
        if (mDrmTimeStampOk) {
            enginePresenter.bookFragment.setOpenFail(7)
            onDrmFailed(DrmError.TimeStampInvalid, -1, null)
            return
        }

        val helper = DRMHelperPlugin()
        val listener = object : IDRMTimeStampListener {
            override fun onError(data: String) {
                // Both callbacks hand their work to the UI thread.
                APPUtil.runOnUiThread {
                    // The error payload (empty from DRMHelperPlugin) is cut to 500 characters and
                    // triggers the device-clock fallback.
                    onJNIEventDownDRMTimeStampInner(null, "onError=" + if (data.length > 500) data.substring(0, 500) else data)
                }
            }

            override fun onComplete(timeStamp: String) {
                // Only this path sets mDrmTimeStampOk; a successful clock fallback from onError
                // leaves it false, so a later request fetches again.
                APPUtil.runOnUiThread { mDrmTimeStampOk = onJNIEventDownDRMTimeStampInner(timeStamp, "onComplete") }
            }

        }
        // The listener is registered before the fetch starts so the result can reach it.
        helper.setDRMTimeStampListener(listener)
        helper.getTimeStamp()
    }

    /**
     * Reason 6 maps to NetInvalid and 8 to RetryMuchTimes, any other value stays NetInvalid; the
     * raw reason goes to setOpenFail.
     */
    private fun onDrmDownFailed(bookId: Int, chapterId: Int, isTokenExpire: Boolean, reason: Int) {
        var err = DrmError.NetInvalid
        when (reason) {
            6 -> {
                err = DrmError.NetInvalid
            }
            8 -> {
                err = DrmError.RetryMuchTimes
            }
        }

        enginePresenter.bookFragment.hideProgressDialog()
        enginePresenter.bookFragment.setOpenFail(reason)
        onDrmFailed(err, chapterId, null, "bid:$bookId,cid:$chapterId,isExpire:$isTokenExpire")
    }

    internal fun onDrmFailed(drmError: DrmError, chapterId: Int, extData: Any?, traceData: String? = null) {
        // The callback is posted to the UI thread, while the trace below runs at once on the
        // calling thread.
        APPUtil.runOnUiThread { enginePresenter.mEngineCallback.onDrmFailed(drmError, chapterId, extData) }

        var errorMsg = ""
        var errCode = 9000
        // NetInvalid, RetryMuchTimes, TimeStampInvalid and ServiceFail get 5001, 5002, 5011 and
        // 5021; any other error keeps 9000 with an empty message.
        when (drmError) {
            DrmError.NetInvalid -> {
                errCode = 5001
                errorMsg = "onJNIEventDRMTokenInner net invalid"
            }

            DrmError.RetryMuchTimes -> {
                errCode = 5002
                errorMsg = "onJNIEventDRMTokenInner invalid much times"
            }

            DrmError.TimeStampInvalid -> {
                errCode = 5011
                errorMsg = "Drm TimeStamp invalid"
            }

            DrmError.ServiceFail -> {
                errCode = 5021
                errorMsg = "onJNIEventDRMTokenInner platform service err:$extData"
            }

            else -> {}
        }

        enginePresenter.traceError(
            enginePresenter.getErrorString(
                errCode,
                errorMsg,
                null,
                traceData ?: "bid:${enginePresenter.mBookId},cid:$chapterId"
            )
        )
    }
}
