/*
 * Loads a book's chapter catalogue and feeds it into the reading core. A JNI message with code
 * 90016 schedules a chapter-list fetch on the thread pool. The provider reports back through one
 * shared callback object, which does one of three things: it refreshes the fragment's list UI,
 * hands serialised-EPUB results to the UI thread, or rebuilds the core catalogue. Each rebuild
 * clears the catalogue, starts it with the book's version values, adds items, and then closes it.
 * The book, core and flags used here are not declared in this class; they come from the inherited
 * interfaces, with IBrowserData delegated to the fragment.
 */
package com.torbedor.component.reader.browser.data

import android.os.Message
import android.text.TextUtils
import com.torbedor.component.reader.R
import com.torbedor.component.reader.browser.BrowserPresenter
import com.torbedor.component.reader.browser.IBrowserData
import com.torbedor.component.reader.browser.IBrowserViewBase
import com.torbedor.component.reader.browser.ui.BookFragment
import com.torbedor.component.reader.util.ReadUtil
import com.torbedor.iReader.JNI.parser.ChapterItem
import com.torbedor.iReader.JNI.parser.EBK3ChapterItem
import com.torbedor.iReader.JNI.parser.SerialEpubChapterItem
import com.torbedor.readBasics.api.IChapListProvider
import com.torbedor.readBasics.engine.book.AbsBook
import com.torbedor.readBasics.utils.app.APPUtil
import com.torbedor.readBasics.utils.threadpool.ThreadPool
import com.torbedor.readBasics.utils.tools.LOG
import com.torbedor.readFunc.books.Book_SerialEPUB

class DataHandlePresenter(val bookFragment: BookFragment<out BrowserPresenter>) : IDataHandler, IBrowserData by bookFragment {
    /**
     * Nullable so that onDestroy can drop it; a fetch started after that passes null as the
     * callback.
     */
    private var mChapListProviderCallback: IChapListProvider.Callback? = null

    init {
        mChapListProviderCallback = object : IChapListProvider.Callback {
            override fun onGetChapListSuccess(fromUI: Boolean, remote: Boolean) {
                // A fromUI result only shows the list and closes the dialog; the catalogue is not
                // rebuilt here.
                if (fromUI) {
                    bookFragment.showChapList()
                    bookFragment.hideProgressDialog()
                } else if (isSerializedEpub) {
                    // Posted to the UI thread because the fetch is started from a pool task in
                    // onJNIEventLoadChaplist.
                    APPUtil.runOnUiThread { onMsgSerializedEpubChapParseFinish() }
                } else {
                    val isSuc = applyChapList()
                    // The catalogue is marked updated only when it was actually rebuilt and the
                    // data came from the remote side.
                    if (isSuc && remote) {
                        mCore.setCatalogUpdated()
                    }
                }
            }


            override fun onGetChapListFailed(fromUI: Boolean) {
                val fragment = bookFragment
                if (fromUI) {
                    fragment.hideProgressDialog()
                    fragment.showToast(APPUtil.getString(R.string.refresh_tip_error))
                } else {
                    // A background failure ends the book only for a serialised EPUB whose opening
                    // was waiting on the chapter list.
                    if (fragment.isSerializedEpub && fragment.mOpenBookFailByChapList) {
                        fragment.showToast(APPUtil.getString(R.string.refresh_tip_error))
                        fragment.setOpenFail(AbsBook.OPEN_BOOK_FAIL_NET_ERROR)
                        fragment.finish()
                    }
                }
            }

            override fun onGetChapStatusSuccess(status: Int) {
                mBook!!.getBookItem().mBookOverStatus = status
                // A status of 1 counts as completed; any other value counts as not completed.
                mCore.setCatalogStatus(status == 1)
            }

            override fun onContentVersionChange(oldVersion: Int, newVersion: Int) {
                LOG.E("LOG", "ChapList contentVersion change:$oldVersion -> $newVersion")
            }
        }
    }


    override fun onDestroy() {
        mChapListProviderCallback = null
    }


    override fun setView(view: IBrowserViewBase) {

    }

    override fun jniHandleMessage(msg: Message): Boolean {
        var result = true
        when (msg.what) {
            // Any other code returns false so that the caller can handle the message itself.
            90016 -> { //通知JNI去服务器获取目录
                if (!isSerializedEpub) {
                    onJNIEventLoadChaplist(msg.arg1)
                }
            }
            else -> result = false
        }
        return result

    }

    /**
     * 计费数据请求失败
     *
     * @param msg
     */
    private fun onMsgFeeDataError(msg: Message) {}

    /**
     * 计费数据请求成功
     *
     * @param msg
     */
    private fun onMsgFeeDataSucc(msg: Message) {}


    /**
     * 通知JNI去服务器获取目录
     *
     * @param arg1
     */
    private fun onJNIEventLoadChaplist(arg1: Int) {
        // An arg1 of 0 keeps the book's current ID.
        if (arg1 != 0) {
            mBook!!.getBookItem().mBookID = arg1
        }
        ThreadPool.submit {
            // Checked again inside the task because the book may be gone or the fragment finishing
            // by the time the task runs.
            if (mBook != null && !bookFragment.isFinishing()) {
                mBook!!.getChapterList(false, mChapListProviderCallback)
            }
        }
    }

    /**
     * 串行epub目录加载成功消息
     */
    private fun onMsgSerializedEpubChapParseFinish() {
        // The dialog is hidden before the finishing check, so it closes even when the book has
        // already exited.
        if (mBookOpenSuccess) {
            //隐藏等待框
            bookFragment.hideProgressDialog()
        }
        if (bookFragment.isFinishing()) {
            // 到这时可能书已经退出了
            return
        }
        // When opening was deferred for the chapter list, this completes the open instead of
        // applying the list.
        if (mOpenBookFailByChapList) {
            bookFragment.hideProgressDialog()
            mBookBrowserPresenter.onJNIEventBookOpenSuccess()
        } else if (mBookOpenSuccess && applySerializedEpubChapList(true)) {//串行epub完结
            val mBook = mBook as Book_SerialEPUB
            val isCompleted = mBook.isCompleted
            if (mBook.getBookItem() != null) {
                // For example, isCompleted true stores 1, matching the status rule in
                // onGetChapStatusSuccess.
                mBook.getBookItem().mBookOverStatus = if (isCompleted) 1 else 0
            }
            this.mCore.setCatalogStatus(isCompleted)
            mCore.setCatalogUpdated()
        }
    }

    /**
     * 处理目录
     */
    private fun applyChapList(): Boolean {
        // Returns false before the core exists, leaving the catalogue untouched.
        if (!isCoreInited) {
            return false
        }
        val mBook = mBook!!
        // The list is fetched again with the same callback; a null or empty result returns false
        // before the existing catalogue is cleared.
        val chapList = mBook.getChapterList(false, mChapListProviderCallback) as List<ChapterItem>?
        if (chapList != null) {
            val listSize = chapList!!.size
            if (listSize <= 0) {
                return false
            }
            //清空ChapterList
            mCore.clearCatalogList()
            val chapterVs = mBook.getChapterVs()
            mCore.addCatalogStart(chapterVs, mBook.getChapterPvs())
            for (i in 0 until listSize) {
                val chapter = chapList[i]
                // Only EBK3 items are added; other item types are skipped, yet the catalogue is
                // still closed.
                if (chapter is EBK3ChapterItem) {
                    mCore.addCatalogItem(chapter.mName, chapter
                            .mWordCount, chapter.chapIndex, chapter
                            .editVersion, chapter.isDeleted)
                }
            }
            //List加载结束
            mCore.addCatalogOver()
            return true
        }
        return false
    }

    /**
     * 串行EPUB解析目录数据
     *
     * @param fromCallback 是否从回调调用
     */
    override fun applySerializedEpubChapList( fromCallback: Boolean): Boolean {
        if (!isCoreInited) {
            return false
        }
        if (isSerializedEpub) {
            val mBook = mBook!!
            val chapList = mBook.getChapterList(false, mChapListProviderCallback) as List<ChapterItem>?
            if (chapList != null) {
                val listSize = chapList!!.size
                if (listSize <= 0) {
                    return false
                }
                //清空ChapterList
                mCore.clearCatalogList()
                val chapterVs = mBook.getChapterVs()
                mCore.addCatalogStart(chapterVs, mBook.getChapterPvs())
                for (i in 0 until listSize) {
                    val chapter = chapList[i]
                    // Only serialised-EPUB items are added, each followed by its per-chapter file,
                    // word and size data.
                    if (chapter is SerialEpubChapterItem) {
                        mCore.addCatalogItem(chapter.mName, chapter.mWordCount, chapter.chapIndex, chapter.editVersion, chapter.isDeleted)
                        if (chapter.mChapFiles == null) {
                            // Replacing null with an empty string lets the split below yield [""]
                            // instead of failing.
                            chapter.mChapFiles = ""
                        }
                        val chapIndex = chapter.chapIndex
                        val mLevel = chapter.mLevel
                        // For example, "a;b" gives ["a","b"], and "" gives one empty element.
                        val chapFileArray = chapter.mChapFiles.split(";".toRegex()).toTypedArray()
                        // An empty word or size string gives null rather than an empty array.
                        val chapWordArray = if (TextUtils.isEmpty(chapter.mChapWords)) null else ReadUtil.convertToArrayInt(chapter.mChapWords.split(";".toRegex()).toTypedArray())
                        val chapSizeArray = if (TextUtils.isEmpty(chapter.mChapSizes)) null else ReadUtil.convertToArrayInt(chapter.mChapSizes.split(";".toRegex()).toTypedArray())
                        mCore.addCatalogData(chapIndex, mLevel, chapFileArray, chapWordArray, chapSizeArray)
                    }
                }
                //List加载结束
                mCore.addCatalogOver()
                return true
            }
        }
        return false
    }
}
