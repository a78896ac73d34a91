/*
 * Turns messages from the native reading engine into reader actions. jniHandleMessage dispatches
 * each Message by its what code, either acting directly on the core, book or fragment, or calling
 * private onJNIEvent handlers that forward to the navigation, auto-scroll, DRM and download
 * collaborators. Opening a book follows a set order: surface ready gives the book its core and
 * opens it, then the open-success event loads notes and the saved position, and only after that
 * sets mBookOpenSuccess and notifies the callbacks. Failures are reported as JSON trace strings
 * through mEngineCallback.
 */
package com.torbedor.component.reader.browser.engine.logic

import android.graphics.Rect
import android.os.Message
import com.torbedor.component.reader.api.engine.IEngineCallback
import com.torbedor.component.reader.browser.BrowserPresenter
import com.torbedor.component.reader.browser.IBrowserData
import com.torbedor.component.reader.browser.IBrowserViewBase
import com.torbedor.component.reader.browser.ui.BookFragment
import com.torbedor.component.reader.util.EngineTraceException
import com.torbedor.component.reader.util.ErrorCode
import com.torbedor.iReader.JNI.core
import com.torbedor.iReader.JNI.ui.JNIMessageStrs
import com.torbedor.readBasics.engine.MSG
import com.torbedor.readBasics.engine.book.AbsBook
import com.torbedor.readBasics.engine.book.BookNote
import com.torbedor.readBasics.utils.tools.LOG
import com.torbedor.readFunc.books.Book_SerialEPUB
import com.torbedor.readFunc.download.task.TaskFailReason
import java.util.ArrayList

/**
 * IBrowserData calls are delegated to the fragment, and every UI action here (finish, dialogs,
 * menu, detectors) also goes through that same fragment.
 */
class EnginePresenter(val bookFragment: BookFragment<out BrowserPresenter>) : IEnginePresenter, IBrowserData by bookFragment {
    /**
     * Reset to false whenever the book closes.
     */
    override var mIsCurrBookFee:Boolean = false
    private var mIsDownloadFileExist:Boolean = false
    private var mIsDragging:Boolean = false
    /**
     * When true, the next onResume resumes DRM once, then clears this flag and mDrmFailChapterId.
     */
    private var mNeedResumeDrm:Boolean = false
    /**
     * Both handlers are built with this presenter, so they can call back into it, for example
     * through its trace methods.
     */
    private var mDrmHandler: DrmHandler = DrmHandler(this)
    private var mDownloadHandler: DownloadHandler = DownloadHandler(this)
    private var mActionRect:Rect = Rect()
    /**
     * -1 means no failed chapter is recorded; resumeDrm passes this value when it asks again for a
     * serialized EPUB token.
     */
    private var mDrmFailChapterId:Int = -1
    /**
     * -1 until onChapterChange records a chapter; onJNIEventNavigationSuccess compares against it
     * to detect a chapter switch.
     */
    private var mCurrentChapIndex:Int = -1
    override fun setView(view: IBrowserViewBase) {
    }

    override fun onResume() {
        // resumeDrm must run before the reset, because it still reads mDrmFailChapterId.
        if (mNeedResumeDrm) {
            resumeDrm()
            mNeedResumeDrm = false
            mDrmFailChapterId = -1
        }
    }

    override fun onBookViewInit() {
        CoreInitHandler(bookFragment, mDrmHandler).onBookViewInit()
    }

    override fun onBookOpen() {
        // Forces horizontal layout and applies it before the current chapter's cache download is
        // requested; the !! assumes the fragment already holds a book.
        mCore.setConfigIsVerticalLayout(false)
        mCore.applyConfigChange()
        onJNIEventDownChapByCache(bookFragment.mBook!!.getCurrChapIndex())
    }

    override fun onBookClose() {
        mIsCurrBookFee = false
    }

    override fun jniHandleMessage(msg: Message): Boolean {
        // Only messages matched by the first when report true; a caught exception forces false.
        var handled = true
        LOG.I(
            "MSG",
            bookFragment.toString() + " handle Message:" + MSG.getMsgName(msg.what)
        )
        try {
            when (msg.what) {
                300 -> mCore.onRefreshPage(true)
                411 -> {
                    // The patch item is reloaded only when getLashAdTypeCur returns -1.
                    if (mCore.getLashAdTypeCur() == -1) {
                        mCore.reloadChapterPatchItem(false)
                    }
                }
                1694005 -> bookFragment.finish()
                // The fragment is closed only if the book never finished opening.
                920004 -> if (!mBookOpenSuccess) {
                    bookFragment.finish()
                }
                90070 -> {
                    onJNIEventStopAutoScroll()
                    // After auto-scroll stops, the page turns with (0, 0) only when the book's
                    // chapter differs from the one carried in arg1.
                    if (mBook!!.getCurrChapIndex() != msg.arg1) mCore.onNextPage(0, 0)
                }
                405, 406 -> {
                    bookFragment.hideProgressDialog()
                    // The fragment stays open only for a serialized EPUB that has already opened;
                    // any other book, or one not yet opened, finishes.
                    if (!isSerializedEpub || !mBookOpenSuccess) {
                        bookFragment.finish()
                    }
                }
                else -> handled = false
            }
            if (handled) return true
            // Messages handled here still leave the result as not handled
            when (msg.what) {
                90001 -> onJNIEventSurfaceReady()
                90002 -> onJNIEventBookOpenStart()
                90003 -> onJNIEventBookOpenFail(false)
                90004 -> onJNIEventBookOpenSuccess()
                90005 -> onJNIEventBookOpenFail(true)
                90037 -> if (mBook != null) {
                    onJNIEventNavigationSuccess(msg.arg1 == 1)
                }
                90034 -> onJNIEventDividePageChange(msg.arg1)
                90035 -> onJNIEventDividePageEnd()
                90059, 90060 -> {
                }
                90100, 90101 -> {
                }
                90056 -> {
                    // For serialized EPUBs, arg2 is a zero-based index and the DRM chapter id is
                    // one higher, so arg2 = 4 gives id 5; other books pass the fixed -9527.
                    val chapterIDDrm = if (isSerializedEpub) (msg.arg2 + 1) else -9527
                    mDrmHandler.onJNIEventDownDRMToken(msg.arg1, chapterIDDrm)
                }
                90058 -> {
                    val chapterIDDrm = if (isSerializedEpub) (msg.arg2 + 1) else -9527
                    mDrmHandler.onJNIEventDRMTokenExpire(msg.arg1, chapterIDDrm)
                }
                90057 -> {
                    bookFragment.hideProgressDialog()
                    mDrmHandler.onJNIEventDownDRMTimeStamp()
                }
                90067 -> {
                    mDownloadHandler.onJNIEventDownPublicRes(msg)
                }
                90007, 90008 -> onJNIEventNavigationLastPage()
                90006 -> onJNIEventNavigationFirstPage()
                90014 -> {
                    onJNIEventShowAutoScrollMenu()
                }
                90065 -> {
                    // A str1 that is not numeric makes parseInt throw; the catch below then
                    // returns false.
                    val obj = msg.obj as JNIMessageStrs
                    obj.str1?.let {
                        onJNIEventShowChapAdvertise(Integer.parseInt(it))
                    }
                }
                90012, 90013 -> {
                    onJNIEventShowMenu()
                }
                90017 -> onJNIEventAutoScrollStart()
                90018 -> onJNIEventAutoScrollStop()
                // Speed-up passes -1 and speed-down passes 1, as the listener expects them.
                90019 -> onJNIEventAutoScrollSpeedUp(-1)
                90020 -> onJNIEventAutoScrollSpeedDown(1)
                90022 -> onJNIEventStopAutoScroll()
                90010 -> {
                    mDownloadHandler.onJNIEventDownChapByScroll(msg.arg1, msg.arg2)
                }
                90009 -> {
                    mDownloadHandler.onJNIEventDownChapByTurn(msg.arg1, msg.arg2, false)
                }
                else -> return false
            }
        } catch (e: Throwable) {
            // Any Throwable from the dispatch is traced as an unknown error and logged, and the
            // message is reported as not handled.
            traceError(getErrorString(ErrorCode.ERR_CODE_UNKNOWN, e))
            handled = false
            LOG.e(e)
        }
        return handled
    }

    private fun resumeDrm() {
        // For a serialized EPUB whose open step did not complete, the whole open-success path runs
        // again; once open, only the token for the failed chapter is requested again.
        if (isSerializedEpub) {
            if (!mBookOpenSuccess) {
                onJNIEventBookOpenSuccess()
            } else {
                mDrmHandler.onJNIEventDRMTokenInner(mBookId, mDrmFailChapterId, true)
            }
        } else { // 非序列化EPUB
            // Other books hand the resume to the fragment's handler as message 410.
            bookFragment.handler.sendEmptyMessage(410)
        }
    }

    private fun onJNIEventSurfaceReady() {
        mBook?.also { book ->
            book.setCore(mCore as core)
            if (!book.isOpened()) {
                book.openBook()
            } else {
                bookFragment.initDetector()
                bookFragment.initKeyListener()
            }
        }
    }

    private fun onJNIEventNavigationSuccess(reachEnd: Boolean) {
        mNavigate?.navigateListener?.onNavigationSuccess(reachEnd)
        // The new index is read after the listener has been told, and the browser presenter is
        // told of a chapter change only when the index differs from the last one recorded.
        val newChapIndex = mBook!!.getCurrChapIndex()
        mBookBrowserPresenter.onBookNavigationSuccess()
        if (mCurrentChapIndex != newChapIndex) {
            mNavigate?.navigateListener?.onChapterChange(
                mCurrentChapIndex,
                newChapIndex
            )
            mBookBrowserPresenter.onChapterChange(mCurrentChapIndex, newChapIndex)
        }
    }

    override fun onChapterChange(oldChapterIndex: Int, newChapterIndex: Int) {
        super.onChapterChange(oldChapterIndex, newChapterIndex)
        // The DRM-approved chapter id survives only if it is the new chapter's id (index + 1). For
        // example, with id 6 a move to index 5 keeps it, and a move to index 6 resets it to -1.
        if (mDrmHandler.mDrmOkChapId > -1) {
            if (mDrmHandler.mDrmOkChapId != newChapterIndex + 1) {
                mDrmHandler.mDrmOkChapId = -1
            }
        }
        mCurrentChapIndex = newChapterIndex
        // Each chapter change also asks the book to fetch that chapter from cache.
        onJNIEventDownChapByCache(newChapterIndex)
    }

    private fun onJNIEventDividePageEnd() {
        mCore.onRefreshInfobar()
        // Only ZY EPUB books are checked for unsupported fonts; the fragment is told even when the
        // list is null, and only a non-null list is logged.
        if (mBook?.isZYEpub() == true) {
            val unSupportFonts = mCore.getUnSupportFonts()
            bookFragment.onFoundUnsupportedFonts(unSupportFonts)
            if (unSupportFonts != null) {
                val length = unSupportFonts.size
                for (i in 0 until length) {
                    LOG.E("LOG", "unsp font:" + unSupportFonts[i])
                }
            }
        }
        bookFragment.mDividePageListener?.onEnd()
    }

    private fun onJNIEventDividePageStart() {
        bookFragment.mDividePageListener?.onStart()
    }

    private fun onJNIEventDividePageChange(percent: Int) {
        bookFragment.mDividePageListener?.onChange(percent)
    }

    private fun onJNIEventAutoScrollStart() {
        mAutoScrollRead?.autoScrollListener?.onAutoScrollReadStart()
        bookFragment.mScreenOnHandler?.forceScreenOn()
    }

    private fun onJNIEventAutoScrollStop() {
        mAutoScrollRead?.autoScrollListener?.onAutoScrollReadStop()
        bookFragment.mScreenOnHandler?.forceScreenOff()
        // Clears the core's auto-scroll flag after the listener and the screen-on handling are
        // released.
        mCore.mIsAutoScrolling = false
    }

    private fun onJNIEventStopAutoScroll() {
        mAutoScrollRead?.autoScrollListener?.onNeedStopAutoScrollRead()
        mCore.onStopAutoScroll()
    }

    private fun onJNIEventShowAutoScrollMenu() {
        mAutoScrollRead?.autoScrollListener?.showAutoScrollMenu()
    }

    private fun onJNIEventAutoScrollSpeedUp(adjustSpeed: Int) {
        mAutoScrollRead?.autoScrollListener?.speedUpByKey(adjustSpeed)
    }

    private fun onJNIEventAutoScrollSpeedDown(adjustSpeed: Int) {
        mAutoScrollRead?.autoScrollListener?.speedDownByKey(adjustSpeed)
    }

    private fun onJNIEventNavigationFirstPage() {
        mNavigate?.navigateListener?.onAlreadyFirstPage()
        mBookBrowserPresenter.onAlreadyFirstPage()
    }

    private fun onJNIEventNavigationLastPage() {
        mNavigate?.navigateListener?.onAlreadyLasePage()
        mBookBrowserPresenter.onAlreadyLasePage()
    }

    override fun onJNIEventShowChapAdvertise(adId: Int) {
    }

    private fun onJNIEventShowMenu() {
        bookFragment.showMenu()
    }

    private fun onJNIEventBookOpenStart() {
        mEngineCallback.onBookOpenStart()
    }

    private fun onJNIEventBookOpenFail(notSupport: Boolean) {
        // Message 90005 passes true (not supported) and 90003 passes false (unknown); both then
        // close the fragment.
        bookFragment.setOpenFail(if (notSupport) AbsBook.OPEN_BOOK_FAIL_NOTSUPPORT else AbsBook.OPEN_BOOK_FAIL_UNKNOW)
        bookFragment.finish()
    }

    override fun onJNIEventDownChapByCache(chapId: Int) {
        mBook?.downLoadChapByCache(chapId)
    }

    override fun transferClickToNextPage() {
        val mBookView = bookFragment.mBookView
        // Simulates a tap 100 px in from the bottom-right corner, so a 1080×1920 view taps (980,
        // 1820). A missing or zero-sized view falls back to (100, 100).
        if (mBookView != null
            && mBookView.getWidth() != 0
            && mBookView.getHeight() != 0
        ) {
            bookFragment.mCore
                .onNextPage(mBookView.getWidth() - 100, mBookView.getHeight() - 100)
        } else {
            bookFragment.mCore.onNextPage(100, 100)
        }
    }

    override fun onJNIEventBookOpenSuccess() {
        // Cleared at the start of each attempt; resolveWhenOpenBookFail may set it again for error
        // 613.
        mOpenBookFailByChapList = false
        if (isSerializedEpub) {
            // Catalog status is set only when the serialized chapter list applies; the book item
            // then records 1 for completed and 0 otherwise.
            if (mBookBrowserPresenter.applySerializedEpubChapList(false)) {
                val serialEPUB = mBook as Book_SerialEPUB
                mCore.setCatalogStatus(serialEPUB.getIsCompleted())
                val bookItem = serialEPUB.getBookItem()
                if (bookItem != null) {
                    bookItem.mBookOverStatus = if (serialEPUB.getIsCompleted()) 1 else 0
                }
            }
        } else {
            val bookItem = mBook!!.getBookItem()
            // Other books take their completion status from the stored book item and only ever set
            // it to true.
            if (bookItem != null && bookItem.mBookOverStatus == 1) {
                mCore.setCatalogStatus(true)
            }
        }
        // Highlights are added to the core before openPosition runs.
        initBookNotes()
        val openBookResult = mBook!!.openPosition()
        // On failure the method returns before mBookOpenSuccess is set, so a later 920004, 405 or
        // 406 message still closes the fragment.
        if (!openBookResult) {
            resolveWhenOpenBookFail()
            return
        }

        bookFragment.initDetector()
        bookFragment.initKeyListener()
        mBookOpenSuccess = true
        bookFragment.mBookView?.setCallOnJNIEventBookOpenSuccess(true)
        val bookItem = mBook?.getBookItem()
        if (bookItem != null) {
            // Passed to the core only when the book item reports at least one new chapter.
            if (bookItem.mNewChapCount > 0) {
                mCore.setNetMaxChapterIndex(bookItem.mNewChapCount)
            }
        }
        mBookBrowserPresenter.onBookOpen()
        mEngineCallback.onBookOpenSuccess()
    }

    fun resolveWhenOpenBookFail() {
        if (isSerializedEpub) {
            val error = mCore.getOpenError()
            if (error != null) {
                // For serialized EPUBs these core error codes end the method quietly, without
                // tracing or closing; code 613 also marks the failure as caused by the chapter
                // list.
                if (error.code == 601
                    || error.code == 603
                    || error.code == 607
                    || error.code == 608
                    || error.code == 609
                    || error.code == 610
                    || error.code == 613
                ) {
                    if (error.code == 613) {
                        mOpenBookFailByChapList = true
                    }
                    return
                }
            }
        }
        // Falls back to -1 when the core is not initialised or reports no error; getOpenError is
        // called a second time to read the code.
        val errorCode = if (!isCoreInited || mCore.getOpenError() == null) -1 else mCore.getOpenError().code
        bookFragment.setOpenFail(
            AbsBook.OPEN_BOOK_POSITON_FAIL,
            null,
            "on onJNIEventBookOpenSuccess -- getOpenError=${errorCode}::"
        )

        // For example, with errorCode -1 the message starts "openPosition zlError:-1", followed by
        // the book id and the read position.
        val errorString = getErrorString(
            ErrorCode.ERR_CODE_OPEN_POSITION,
            "openPosition zlError:${errorCode}",
            null,
            "bid:${mBookId},position:${mBook?.getBookItem()?.mReadPosition}"
        )
        // The failure is traced before the fragment is finished.
        traceError(errorString)
        bookFragment.finish()
    }

    fun notifyDownLoadChapFinish() {
        mCore.notifyDownLoadChapFinish(true)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches both listeners so the collaborators stop calling back after destroy.
        mNavigate?.setOnNavigateListener(null)
        mAutoScrollRead?.setOnAutoScrollReadListener(null)
    }

    internal fun traceInfo(msg: String?) {
        mEngineCallback.onEngineTrace(IEngineCallback.TraceLevel.info, msg)
    }

    internal fun traceWarn(msg: String?) {
        mEngineCallback.onEngineTrace(IEngineCallback.TraceLevel.warn, msg)
    }

    internal fun traceError(msg: String?) {
        mEngineCallback.onEngineTrace(IEngineCallback.TraceLevel.error, msg)
    }

    private fun initBookNotes() {
        // Each stored note becomes a core highlight with its id, mark type and start and end
        // positions; a missing provider or list adds nothing.
        val list: ArrayList<BookNote>? =
            mProviderSet.noteManagerProvider?.getNoteList()
        if (list != null) {
            for (note in list) {
                mCore.addHighlightItem(note.id, note.markType, note.positionS, note.positionE)
            }
        }
    }

    internal fun getErrorString(
        code: Int,
        message: String,
        reason: TaskFailReason?,
        data: String? = null
    ): String {
        // Builds "message data reason:NAME detail:DETAIL", skipping any part whose value is null,
        // and wraps the result as an EngineTraceException serialised to JSON.
        var msg: String = message
        data?.also {
            msg += " " + it
        }
        reason?.also {
            msg += " reason:${it.name}"
            it.detail?.also {
                msg += " detail:${it}"
            }
        }
        return EngineTraceException(code, msg).toJsonStr()
    }

    internal fun getErrorString(
        code: Int,
        throwable: Throwable,
        data: String? = null
    ): String {
        // A null data value reaches the exception's supplier as an empty string.
        return EngineTraceException(code, throwable) { data ?: "" }.toJsonStr()
    }
}
