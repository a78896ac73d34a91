/*
 * Serves the native engine's download requests for the open book: the serialized-epub public
 * resource package, and single chapters asked for while scrolling or turning pages. Each chapter
 * request first looks for the file on disk; if it is not there, it builds a prioritized
 * DownloadCreater task with a listener on the book fragment and starts it through DownloadEntry.
 * Every outcome branches on enginePresenter.mBookOpenSuccess: before the book has opened, success
 * completes the open and failure marks the open failed and finishes the fragment; afterwards the
 * core is told whether the chapter loaded. mDownChap records the latest chapter handed to the
 * downloader, so late or repeated results can be told apart.
 */
package com.torbedor.component.reader.browser.engine.logic

import android.os.Message
import com.torbedor.component.reader.R
import com.torbedor.component.reader.util.ErrorCode
import com.torbedor.iReader.JNI.core
import com.torbedor.iReader.JNI.engine.ZLError
import com.torbedor.readBasics.utils.app.APPUtil
import com.torbedor.readBasics.utils.app.PATH
import com.torbedor.readBasics.utils.tools.FILE
import com.torbedor.readBasics.utils.tools.LOG
import com.torbedor.readFunc.download.DownloadCreater
import com.torbedor.readFunc.download.DownloadEntry
import com.torbedor.readFunc.download.listener.ResDownListener
import com.torbedor.readFunc.download.listener.SimpleChapterDownListener
import com.torbedor.readFunc.download.node.DownNodeBase
import com.torbedor.readFunc.download.task.TaskFailReason

/**
 * Holds no book state of its own apart from mDownChap; the book id, core, fragment and open flag
 * are all read from enginePresenter when a request or callback runs.
 */
class DownloadHandler(val enginePresenter: EnginePresenter) {

    /**
     * Written just before a chapter task starts, so a newer request replaces an older one; set to
     * -1 once a matching EBK finish or a failure toast has handled it.
     */
    private var mDownChap = 0 // 当前开始下载的章节号


    fun onJNIEventDownPublicRes(msg: Message) { // 处理串行epub下载工程资源
        enginePresenter.traceInfo("onJNIEventDownPublicRes:" + enginePresenter.mBookId)
        // The resource package is requested for enginePresenter.mBookId; nothing is read from msg.
        val downloadCreater = DownloadCreater(true)
                .createPubRes(enginePresenter.mBookId)
                .setListener(enginePresenter.bookFragment, object : ResDownListener {
                    override fun onFinish(node: DownNodeBase?) {
                        // 按资源版本号重命名工程资源文件
                        val resFilePath = PATH.getSerializedEpubResPathName(enginePresenter.mBookId, 0)
                        val resVersion = core.getSerialEpubPubResVersion(resFilePath)
                        val newResPath = PATH.getSerializedEpubResPathName(enginePresenter.mBookId, resVersion)
                        var isSuccess = FILE.rename(resFilePath, newResPath)
                        // A rename that fails while the target already exists, such as a package
                        // of the same version kept from an earlier download, still counts as
                        // success.
                        if (!isSuccess) { // rename失败，再判断目标文件是否已存在
                            isSuccess = FILE.isExist(newResPath)
                        }
                        if (isSuccess) {
                            onSuccess(node)
                        } else {
                            enginePresenter.traceError(enginePresenter.getErrorString(ErrorCode.ERR_CODE_DOWN_RES_PUB_RENAME, "onJNIEventDownPublicRes fail", null, "bid:" + enginePresenter.mBookId + " rename version:" + resVersion))
                            onFailed(TaskFailReason.DOWN_PUB_RES_ERR, node)
                        }
                    }

                    override fun onError(reason: TaskFailReason?, downNode: DownNodeBase?) {
                        enginePresenter.traceError(enginePresenter.getErrorString(ErrorCode.ERR_CODE_DOWN_RES_PUB_NETWORK, "onJNIEventDownPublicRes fail", reason))
                        onFailed(reason, downNode)
                    }

                    // Before the book has opened, the resource package is the last piece the open
                    // was waiting for, so the open is completed; afterwards the core is told its
                    // pending load succeeded.
                    fun onSuccess(nodeBase: DownNodeBase?) {
                        enginePresenter.traceInfo("Download PublicRes success:" + nodeBase?.mBookId)
                        if (!enginePresenter.mBookOpenSuccess) {
                            enginePresenter.onJNIEventBookOpenSuccess()
                        } else {
                            enginePresenter.mCore.notifyDownLoadChapFinish(true)
                        }
                    }

                    // Before opening, this records open-fail code 9 with the reason text (Kotlin
                    // prints a null reason as "null") and closes the fragment; after opening, auto
                    // scroll is stopped so it does not run on into content that failed to load.
                    fun onFailed(reason: TaskFailReason?, nodeBase: DownNodeBase?) {
                        if (!enginePresenter.mBookOpenSuccess) {
                            enginePresenter.bookFragment.setOpenFail(9, null, reason.toString())
                            enginePresenter.bookFragment.finish()
                        } else {
                            enginePresenter.mCore.onStopAutoScroll()
                            enginePresenter.mCore.notifyDownLoadChapFinish(false)
                        }
                    }
                })
        DownloadEntry.start(downloadCreater.create())
    }

    /**
     * jni -> 拉式下载章节
     *
     */
    fun onJNIEventDownChapByScroll(bookId: Int, chapId: Int) {
        // Scroll-driven requests pass true as noNeedShowOrder for serialized epubs, so no order
        // prompt may appear while scrolling.
        enginePresenter.traceInfo("onJNIEventDownChapByScroll bid:" + bookId + ", cid:" + chapId)
        if (enginePresenter.isSerializedEpub) {
            onDownloadSerializedEpubChap(bookId, chapId, true)
        } else {
            onDownloadEBKChap(bookId, chapId, true)
        }
    }

    /**
     * jni -> 翻页下载章节
     *
     */
    fun onJNIEventDownChapByTurn(bookId: Int, chapId: Int, isCache: Boolean) {
        // For serialized epubs isCache decides whether the order prompt is suppressed; for example
        // isCache true leads to setAllowShowOrder(false).
        enginePresenter.traceInfo("onJNIEventDownChapByTurn bid:" + bookId + ", cid:" + chapId + ", isCache:" + isCache)
        if (enginePresenter.isSerializedEpub) {
            onDownloadSerializedEpubChap(bookId, chapId, isCache)
        } else {
            onDownloadEBKChap(bookId, chapId, false)
        }
    }

    private fun onDownloadSerializedEpubChap(bookId: Int, chapId: Int, noNeedShowOrder: Boolean = false) {
        val chapPathName = PATH.getSerializedEpubChapPathName(bookId, chapId)
        // A chapter file already on disk skips the network and goes straight to the shared success
        // path, which passes false as fromDownload.
        if (FILE.isExist(chapPathName)) {
            enginePresenter.traceInfo("DownloadChap success by file exist, bid:" + bookId + ", cid:" + chapId)
            onChapDownloadSuccess(false, chapId, true)
            return
        }
        // Recorded before the task starts so that a failure for this chapter can match it and show
        // the toast.
        mDownChap = chapId
        val downloadCreater = DownloadCreater(true)
                .createChapter(bookId, chapId, false)
                .setPriority(true)
                .setAllowShowOrder(!noNeedShowOrder)
                .setListener(enginePresenter.bookFragment, object : SimpleChapterDownListener() {
                    // A finished task alone is not trusted; success also needs the chapter file at
                    // the expected path, otherwise the failure path runs with a null reason.
                    override fun onFinish(downNode: DownNodeBase?) {
                        if (FILE.isExist(chapPathName)) {
                            enginePresenter.traceInfo("DownloadChap success, bid:" + bookId + ", cid:" + chapId)
                            onChapDownloadSuccess(true, chapId, true)
                        } else {
                            enginePresenter.traceError(enginePresenter.getErrorString(ErrorCode.ERR_CODE_DOWN_RES_CHAP_S_FILE, "onDownloadSerializedEpubChap fail", null, "filePath:$chapPathName"))
                            onChapDownloadFailed(null, chapId, true)
                        }
                    }

                    override fun onError(reason: TaskFailReason?, downNode: DownNodeBase?) {
                        // A fee failure is logged as a warning and any other reason as an error;
                        // both lead to the same failure handling.
                        if (reason == TaskFailReason.FEE_ERR) {
                            enginePresenter.traceWarn(enginePresenter.getErrorString(ErrorCode.ERR_CODE_DOWN_RES_CHAP_S_FEE, "onDownloadSerializedEpubChap fail", reason, "bid:" + enginePresenter.mBookId + " cid:" + chapId))
                        } else {
                            enginePresenter.traceError(enginePresenter.getErrorString(ErrorCode.ERR_CODE_DOWN_RES_CHAP_S_NETWORK, "onDownloadSerializedEpubChap fail", reason, "bid:" + enginePresenter.mBookId + " cid:" + chapId))
                        }
                        onChapDownloadFailed(reason, chapId, true)
                    }
                }, false)
                .enableTaskProgressDialog(APPUtil.getString(R.string.tip_opening))

        DownloadEntry.start(downloadCreater.create())
    }

    /**
     * EBK chapters are appended into the core's open book instead of being opened on their own;
     * mBook must be non-null here or the !! throws.
     */
    private fun onDownloadEBKChap(bookId: Int, chapId: Int, forScroll: Boolean) {
        val chapPathName = PATH.getChapPathName(bookId, chapId)
        if (FILE.isExist(chapPathName)) {
            val zlError = ZLError()
            val ret = enginePresenter.mCore.appendChap(chapPathName, enginePresenter.mBook!!.bookItem.mType, zlError)
            // The core learns the append result right away whether it succeeded or failed; no
            // open-state handling or fee refresh runs on this path.
            enginePresenter.mCore.notifyDownLoadChapFinish(ret)
            if (!ret) {
                enginePresenter.traceError(enginePresenter.getErrorString(ErrorCode.ERR_CODE_DOWN_RES_CHAP_E_APPEND, "onDownloadEBKChap fail", null, "zlError:" + zlError.code + ",filePath:" + chapPathName))
            } else {
                enginePresenter.traceInfo("onDownloadEBKChap exist success")
            }
            return
        }
        mDownChap = chapId
        // Unlike serialized chapters, no order-prompt flag is set on this task.
        val downloadCreater = DownloadCreater(false)
                .createChapter(bookId, chapId, false)
                .setPriority(true)
                .setListener(enginePresenter.bookFragment, object : SimpleChapterDownListener() {
                    override fun onFinish(downNode: DownNodeBase?) {
                        // Stale results are dropped: if chapter 5 was requested and then chapter
                        // 6, mDownChap is 6, so the finish for 5 returns without appending
                        // anything.
                        if (downNode == null || mDownChap != downNode.chapId) {
                            return
                        }
                        // Cleared before appending so a later failure for the same chapter does
                        // not show the toast again.
                        mDownChap = -1
                        LOG.E("Core", "append chap:$chapPathName")
                        val zlError = ZLError()
                        val ret = enginePresenter.mCore.appendChap(chapPathName, enginePresenter.mBook!!.bookItem.mType, zlError)
                        // A failed append is a failed download: before the book has opened it fails
                        // the open, afterwards the core is told the chapter did not load.
                        if (!ret) {
                            enginePresenter.traceError(enginePresenter.getErrorString(ErrorCode.ERR_CODE_DOWN_RES_CHAP_E_APPEND, "onDownloadEBKChap fail", null, "zlError:" + zlError.code + ",filePath:" + chapPathName))
                            onChapDownloadFailed(null, chapId, false)
                            return
                        } else {
                            enginePresenter.traceInfo("onDownloadEBKChap success")
                        }
                        // Success handling runs only after appendChap succeeded; the core is then
                        // told the append result too.
                        onChapDownloadSuccess(true, chapId, false)
                        // After opening, onChapDownloadSuccess has already run the presenter-level
                        // notification and a fee refresh for chapId + 1; this then reports the
                        // append result to the core and refreshes the fee page with -1.
                        enginePresenter.mCore.notifyDownLoadChapFinish(ret)
                        enginePresenter.refreshFeeHtml(-1)
                    }

                    override fun onError(reason: TaskFailReason?, downNode: DownNodeBase?) {
                        if (reason == TaskFailReason.FEE_ERR) {
                            // Same fee and network split as the serialized path, but logged with
                            // the EBK error codes.
                            enginePresenter.traceWarn(enginePresenter.getErrorString(ErrorCode.ERR_CODE_DOWN_RES_CHAP_E_FEE, "onDownloadSerializedEpubChap fail", reason, "bid:" + enginePresenter.mBookId + " cid:" + chapId))
                        } else {
                            enginePresenter.traceError(enginePresenter.getErrorString(ErrorCode.ERR_CODE_DOWN_RES_CHAP_E_NETWORK, "onDownloadSerializedEpubChap fail", reason, "bid:" + enginePresenter.mBookId + " cid:" + chapId))
                        }
                        onChapDownloadFailed(reason, chapId, false)
                    }
                }, false)
                .enableTaskProgressDialog(APPUtil.getString(R.string.tip_opening))

        DownloadEntry.start(downloadCreater.create())
    }

    /**
     * Only the open state decides the outcome; fromDownload and isSerializedEpub do not change
     * what happens.
     */
    private fun onChapDownloadSuccess(fromDownload: Boolean, chapId: Int, isSerializedEpub: Boolean) {
        if (!enginePresenter.mBookOpenSuccess) {
            enginePresenter.onJNIEventBookOpenSuccess()
        } else {
            enginePresenter.notifyDownLoadChapFinish()
            // The fee page is refreshed for the chapter after the one that loaded, e.g. chapter 7
            // arriving refreshes 8.
            enginePresenter.refreshFeeHtml(chapId + 1)
        }
    }

    private fun onChapDownloadFailed(reason: TaskFailReason?, chapId: Int, isSerializedEpub: Boolean) {
        if (!enginePresenter.mBookOpenSuccess) {
            // A user cancel, or no reason at all, skips the open-fail record only for the cancel
            // case; a null reason is still marked failed with code 9.
            if (reason == null || reason != TaskFailReason.DOWN_CANCEL_BY_USR) {
                val errorMsg = "on onSerializedEpubJNITurnChap"
                enginePresenter.bookFragment.setOpenFail(9, null, "$errorMsg::")
            }
            enginePresenter.traceError(enginePresenter.getErrorString(ErrorCode.ERR_CODE_DOWN_RES_CHAP_S_FINISH, "onChapDownloadFailed finish fragment by:" + reason?.name, null, "bid:" + enginePresenter.mBookId + " cid:" + chapId))
            // The fragment is finished for every failure before opening, including a user cancel.
            enginePresenter.bookFragment.finish()
        } else {
            // The toast shows only when the failed chapter is the latest request, then mDownChap
            // is reset so the same chapter cannot raise it twice.
            if (mDownChap == chapId) {
                enginePresenter.bookFragment.showToast(APPUtil.getString(R.string.chapter_accept_fail))
                mDownChap = -1
            }
            // Auto scroll is stopped and the core is told the load failed, whether or not the
            // toast was shown.
            enginePresenter.mCore.onStopAutoScroll()
            enginePresenter.mCore.notifyDownLoadChapFinish(false)
        }
    }


}
