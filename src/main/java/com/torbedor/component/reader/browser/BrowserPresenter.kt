/*
 * Acts as the reader's central presenter by combining an engine presenter, a data-handling
 * presenter and a JNI view presenter through Kotlin interface delegation, while IBrowserData calls
 * go to the book fragment. Each lifecycle and book event it receives is forwarded to the
 * sub-presenters in the order they were added, so the engine presenter sees every event before
 * data handling and view rendering do. A JNI message stops at the first sub-presenter that claims
 * it. onDestroy also tears down the timer, any pending delayed runnable and the shared sort flag.
 */
package com.torbedor.component.reader.browser

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.os.Message
import android.view.View

import com.torbedor.component.reader.browser.data.DataHandlePresenter
import com.torbedor.component.reader.browser.data.IDataHandler
import com.torbedor.component.reader.browser.engine.logic.EnginePresenter
import com.torbedor.component.reader.browser.engine.logic.IEnginePresenter
import com.torbedor.component.reader.browser.engine.render.IJniViewPresenter
import com.torbedor.component.reader.browser.engine.render.JniViewPresenter
import com.torbedor.component.reader.browser.ui.BookFragment
import com.torbedor.component.reader.browser.ui.base.FragmentPresenter

import java.util.Timer

/**
 * The default sub-presenters are all built from the same bookFragment, so a caller that passes
 * only the fragment gets a consistent set; passing others swaps them in. Delegated interface calls
 * go straight to these objects rather than through subPresenterList.
 */
open class BrowserPresenter(
    val bookFragment: BookFragment<out BrowserPresenter>,
    dataHandlePresenter: DataHandlePresenter = DataHandlePresenter(bookFragment),
    bookEnginePresenter: EnginePresenter = EnginePresenter(bookFragment),
    bookJniViewPresenter: JniViewPresenter = JniViewPresenter(bookFragment)
) : FragmentPresenter<BookFragment<out BrowserPresenter>>(bookFragment),
    IEnginePresenter by bookEnginePresenter,
    IDataHandler by dataHandlePresenter,
    IBrowserData by bookFragment,
    IJniViewPresenter by bookJniViewPresenter {
    // Same list as chapterIds, writable only from inside this class
    var chapterIds1: List<Int>?
        get() = chapterIds
        private set(value) {
            chapterIds = value
        }
    /**
     * Cancelled in onDestroy; a cancelled java.util.Timer cannot schedule tasks again, so this
     * presenter cannot be reused after it is destroyed.
     */
    private val timer = Timer()
    /**
     * Protected and mutable so subclasses can append their own sub-presenters; anything added
     * after init still receives every later fan-out call.
     */
    protected var subPresenterList = mutableListOf<IBrowserPresenter>()
    private var bookId: String? = null
    var chapterIds: List<Int>? = null
    private var delayRunnable: Runnable? = null
    private var startTurnTime: Long = 0L
    var mCommentSwitch: Boolean = false

    init {
        subPresenterList.add(bookEnginePresenter)
        subPresenterList.add(dataHandlePresenter)
        subPresenterList.add(bookJniViewPresenter)
    }

    override fun setView(view: IBrowserViewBase) {

    }

    override fun onBookOpen() {
        subPresenterList.forEach {
            it.onBookOpen()
        }
    }

    override fun onBookClose() {
        subPresenterList.forEach {
            it.onBookClose()
        }
    }

    /**
     * sSortByDesc lives in the companion, so one value is shared by every presenter instance;
     * onDestroy resets it to false, so the next presenter starts unreversed.
     */
    companion object {
        const val REFRESH_HTML_CURR_CHAP_ID: Int = -1
        const val REFRESH_HTML_ALL: Int = -2

        /**
         * 是否倒序章节，默认为false
         */
        var sSortByDesc: Boolean = false
    }

    override fun onCreate(saved: Bundle?) {
        subPresenterList.forEach {
            it.onCreate(saved)
        }
    }

    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        subPresenterList.forEach {
            it.onViewCreated(view, savedInstanceState)
        }
    }

    override fun onStart() {
        subPresenterList.forEach {
            it.onStart()
        }
    }

    override fun onResume() {
        subPresenterList.forEach {
            it.onResume()
        }
        // The timestamp is taken after the sub-presenters have resumed, so time spent in their
        // onResume is not counted.
        startTurnTime = System.currentTimeMillis()
    }

    override fun onPause() {
        subPresenterList.forEach {
            it.onPause()
        }
    }

    override fun onStop() {
        subPresenterList.forEach {
            it.onStop()
        }
    }

    override fun onDestroyView() {
        subPresenterList.forEach {
            it.onDestroyView()
        }
    }

    override fun onDestroy() {
        subPresenterList.forEach {
            it.onDestroy()
        }
        timer.cancel()
        // The runnable is removed from the fragment's handler so it cannot run after destroy, then
        // cleared to drop the reference.
        delayRunnable?.let {
            bookFragment.handler.removeCallbacks(it)
            delayRunnable = null
        }
        sSortByDesc = false
    }

    override fun onBookNavigationSuccess() {
        subPresenterList.forEach {
            it.onBookNavigationSuccess()
        }
    }

    override fun onChapterChange(oldChapterIndex: Int, newChapterIndex: Int) {
        subPresenterList.forEach {
            it.onChapterChange(oldChapterIndex, newChapterIndex)
        }
    }

    override fun onBookViewInit() {
        subPresenterList.forEach {
            it.onBookViewInit()
        }
    }

    override fun onBookViewSizeChange(width: Int, height: Int) {
        subPresenterList.forEach {
            it.onBookViewSizeChange(width, height)
        }
    }

    /**
     * Sub-presenters are asked in list order, and the first one to return true ends the loop, so
     * later ones never see that message; false means that none handled it.
     */
    override fun jniHandleMessage(msg: Message): Boolean {
        subPresenterList.forEach {
            if (it.jniHandleMessage(msg)) {
                return true
            }
        }
        return false
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        subPresenterList.forEach {
            it.onConfigurationChanged(newConfig)
        }
    }

    override fun onMultiWindowModeChanged(isInMultiWindowMode: Boolean) {
        subPresenterList.forEach {
            it.onMultiWindowModeChanged(isInMultiWindowMode)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        subPresenterList.forEach {
            it.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onAlreadyFirstPage() {
        subPresenterList.forEach {
            it.onAlreadyFirstPage()
        }
    }

    override fun onAlreadyLasePage() {
        subPresenterList.forEach {
            it.onAlreadyLasePage()
        }
    }

    override fun onJNIEventShowChapAdvertise(adId: Int) {
        subPresenterList.forEach {
            it.onJNIEventShowChapAdvertise(adId)
        }
    }
}
