/*
 * Opens a book from the file path in the fragment arguments, inflates the reader layout, and
 * routes lifecycle steps, key events and engine messages to a layout core and to a presenter that
 * the subclass supplies. Book state lives in one BrowserData object: reads go through the
 * IBrowserData delegation, and writes go through browserDataChanger. The order is onCreateView
 * (initBook), then onStart (initBookView), then finish, exitReader and finishActivity. setOpenFail
 * records any failure in mOpenResult and shows a toast. finishActivity later passes that fail code
 * to the engine callback, which can keep the activity alive.
 */
package com.torbedor.component.reader.browser.ui

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.FrameLayout

import com.torbedor.component.reader.R
import com.torbedor.component.reader.api.engine.IEngineCallback
import com.torbedor.component.reader.browser.BrowserData
import com.torbedor.component.reader.browser.BrowserPresenter
import com.torbedor.component.reader.browser.IBrowserData
import com.torbedor.component.reader.browser.IBrowserDataChange
import com.torbedor.component.reader.browser.ui.base.BaseFragment
import com.torbedor.component.reader.impl.DefaultEngineCallback
import com.torbedor.component.reader.util.BookUtil
import com.torbedor.component.reader.util.OpenResult
import com.torbedor.component.reader.util.ReadUtil
import com.torbedor.iReader.JNI.core
import com.torbedor.iReader.JNI.engine.JNIDividePageCallback
import com.torbedor.readBasics.engine.CONSTANT
import com.torbedor.readBasics.engine.MSG
import com.torbedor.readBasics.engine.book.AbsBook
import com.torbedor.readBasics.engine.core.LayoutCore
import com.torbedor.readBasics.utils.app.APPUtil
import com.torbedor.readBasics.utils.app.Device
import com.torbedor.readBasics.utils.app.PATH
import com.torbedor.readBasics.utils.tools.LOG
import com.torbedor.readBasics.utils.tools.SDCARD
import com.torbedor.readBasics.utils.tools.Util
import com.torbedor.readBasics.utils.util.STR
import com.torbedor.readFunc.books.Book_SerialEPUB

/**
 * Each instance gets its own BrowserData unless one is passed in, and every IBrowserData member is
 * answered by that object.
 */
abstract class BookFragment<T:BrowserPresenter> @JvmOverloads constructor(
    val browserData: BrowserData = BrowserData()
):BaseFragment<T>(),
IBrowserData by browserData {

    /**
     * This is the same object as browserData, viewed through its write interface, so its setters
     * change the state this fragment delegates to.
     */
    internal val browserDataChanger: IBrowserDataChange = browserData

    var mRootView: FrameLayout? = null

    var mBookView: BookView? = null

    /** 整个文本Layout */
    private var mBrowserLayout: FrameLayout? = null

    /** 是否阅读所View初始化完成 */
    var mSurfaceReady = false

    /** 除去屏幕高度/宽度后，可改变的高度/宽度。如通知栏、标签栏等 */
    var mWidth = -1

    var mHeight = -1

    /**
     * 本书是否被关闭
     */
    private var mIsClose = false
    /**
     * Read from the arguments only when a new book is created, then passed to setOpenByOnlineRead;
     * it is reset in onCreateView and exitReader.
     */
    private var mIsFromWeb = false

    /** 记录默认"前往"章节 */
    private var mGotoChapter = 0

    /**
     * Stays null until initKeyListener runs, which this class does only 500 ms after a
     * configuration change; until then keys go straight to the base class.
     */
    var mKeyListener: View.OnKeyListener? = null

    var mDividePageListener: JNIDividePageCallback? = null

    /**
     * Created in onAttach with the fragment's handler and refreshed on every key-down event while
     * a book is loaded.
     */
    internal var mScreenOnHandler: ScreenOnHandler? = null

    private var mSetOpenResult = false
    private var mTouchSlop = 0

    /**
     * Holds the last fail code and message from setOpenFail. A failCode of 0 shows no toast, and
     * finishActivity hands failCode to the engine callback.
     */
    private val mOpenResult = OpenResult()

    /** 书籍类型字符串 */
    private var mBookTypeString: String? = ""


    /**
     * Runs at construction, so the serialized EPUB root is set before initBook creates any book.
     */
    init {
        // 指定增强版epub路径
        core.setSerialEpubDataPath(PATH.getSerializedEpubRootDir())
        // buildPresenter is called from this base class's init block, so an override must not
        // depend on the subclass's own properties, which are not yet initialized.
        setPresenter(buildPresenter())
    }

    /**
     * Besides storing the presenter, this registers the callback from onInitEngineCallback and the
     * presenter in the shared browser data, so overriding onInitEngineCallback changes the
     * callback stored there.
     */
    override fun setPresenter(presenter: T) {
        super.setPresenter(presenter)
        browserDataChanger.setCallback(onInitEngineCallback())
        browserDataChanger.setBrowserPresenter(presenter)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Both flags are cleared on each view creation, so a recreated view does not inherit the
        // closed state from an earlier exit.
        mIsClose = false
        mIsFromWeb = false

        // A failed initBook has already stored a fail code; finish then closes the activity,
        // unless the engine callback keeps it alive. A failed storage check has already finished.
        if (!initBook()) {
            if (!mIsClose) finish()
            return null
        }

        mRootView = View.inflate(activity, R.layout.browser_root, null) as FrameLayout
        mBrowserLayout = mRootView!!.findViewById(R.id.brower_txt_id)
        // initBook returned true, which happens only when mBook was already non-null or a non-null
        // book was just created and stored.
        val postion = mBook!!.getOpenBookPosition()
        if (!STR.isEmpty(postion)) {
            // 标记恢复了的进度
            core.getPositionChapIndex(postion)
        }
        // 设置书籍类型
        mBookTypeString = BookUtil.getBookTypeString(mBook!!.bookItem.mType)
        mTouchSlop = ViewConfiguration.get(context!!).scaledTouchSlop

        // Both hooks are empty here and run once per created view, after the book and its type
        // string are ready.
        onAddFeeObserver()
        onAddDownObserver()

        return mRootView
    }

    /**
     * 在setPresenter中调用，用于注册内核回调
     */
    open fun onInitEngineCallback(): IEngineCallback {
        return DefaultEngineCallback()
    }

    open fun onAddFeeObserver() {
    }

    open fun onAddDownObserver() {
    }

    /**
     * 字体支持回调
     */
    open fun onFoundUnsupportedFonts(fonts: Array<String>?) {}

    /**
     * 核心层初始化时的配置 */
    open fun onInitReadConfig(core: LayoutCore) {}

    open fun showMenu() {
    }

    open fun showChapList() {
    }

    fun notifyEpubFontSwitch(isSwitchOn: Boolean) {
        // Nothing happens before the core is initialized; afterwards the switch value is passed to
        // the core.
        if (isCoreInited) {
            if (mBook is Book_SerialEPUB) {
                if ((mBook as Book_SerialEPUB).isFineBook) {
                    mCore.setIsMainTextUseSystemFont(isSwitchOn)
                    return
                }
            }
            mCore.setIsMainTextUseSystemFont(isSwitchOn)
        }
    }

    /**
     * The presenter sees each message first. If it does not handle message code 410, the book is
     * reopened. The base class gets the message only when the presenter returned false, and a
     * reopened 410 still reaches it.
     */
    override fun handleMessage(msg: Message): Boolean {
        Log.e("MSG", "msg:" + MSG.getMsgName(msg.what))

        var ret = mPresenter?.jniHandleMessage(msg) == true
        if (!ret && msg.what == 410) {
            mBook!!.openBook()
        }

        // 先拦截抽象类无法处理的。然后父类处理
        ret = ret || super.handleMessage(msg)
        return ret
    }


    /**
     * 初始化书籍
     */
    private fun initBook(): Boolean {
        val bundle = this.arguments

        // arguments must be non-null; the path is stored before it is checked.
        browserDataChanger.setBookPath(bundle!!.getString(CONSTANT.INTENT_EXTRA_FILE_PATH))

        // A null or empty path records the invalid-file failure and skips book creation.
        if (mPath == null || "" == mPath) {
            setOpenFail(AbsBook.OPEN_BOOK_FAIL_INVALID_FILE)
            return false
        }

        // When a book already exists, argument parsing and creation are skipped and only the
        // storage check runs.
        if (mBook == null) {
            var bookId = bundle.getInt(CONSTANT.INTENT_EXTRA_BOOK_ID, -1)
            val chapIndex = bundle.getInt(CONSTANT.INTENT_EXTRA_CHAP_INDEX, -1)
            val isShelfHide = bundle.getBoolean(CONSTANT.INTENT_EXTRA_SHELF_HIDE, false)
            mIsFromWeb = bundle.getBoolean(CONSTANT.INTENT_EXTRA_FROM_WEB, false)
            mGotoChapter = bundle.getInt(CONSTANT.INTENT_EXTRA_GOTO_CHAPTER, 0)
            mReadPosition = bundle.getString(CONSTANT.INTENT_EXTRA_POSITION, null)

            val book = BookUtil.createBookByPath(mPath)
            browserDataChanger.setBook(book)

            // The id is stored before the null check, so it is -1 when the argument is missing.
            browserDataChanger.setBookId(bookId)

            if (book == null) {
                showToast(getString(R.string.tip_openbook_fail))
                setOpenFail(AbsBook.OPEN_BOOK_FAIL_NOTSUPPORT)
                return false
            } else {
                book.setOpenByOnlineRead(mIsFromWeb)
            }

            // A stored id of 0 or less, for example -1 from missing arguments, is replaced by the
            // id from the book item.
            if (book.bookItem != null && mBookId <= 0) {
                bookId = book.bookItem.mBookID
                browserDataChanger.setBookId(bookId)
            }

            // 如果外部传入章节索引，则生成打开位置
            if (chapIndex >= 0) {
                // A chapter index of 0 or more becomes a position at offset 0 of that chapter; a
                // null position leaves the book's own opening position.
                val position = core.createPosition(chapIndex, 0, false)
                if (position != null) {
                    book.setOpenBookPosition(position)
                }
            }

            // 网站隐藏书籍不显示
            if (book.bookItem != null) {
                // This only ever sets the hide flag and never clears it.
                if (isShelfHide) {
                    book.bookItem.mShelfHide = true
                }
            }
        }
        // The getter shows a toast, records the failure and calls finish itself, so the caller
        // only returns false.
        if (isSDCardException) {
            return false
        }
        return true
    }

    private fun initBookView() {
        // This needs the view from onCreateView. A missing or non-BookView id throws, and onStart
        // catches that.
        mBookView = mRootView!!.findViewById<View>(R.id.bookview) as BookView
        mBookBrowserPresenter.onBookViewInit()
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        // 控制是否常亮
        mScreenOnHandler = ScreenOnHandler(activity, handler)
    }

    override fun onStart() {
        super.onStart()
        try {
            // BookView初始化
            initBookView()
        } catch (e: Throwable) {
            // Any Throwable from view setup records the init-error code and finishes through
            // finishActivity, skipping exitReader.
            e.printStackTrace()
            setOpenFail(AbsBook.OPEN_BOOK_FAIL_BOOK_VIEW_INIT_ERROR)
            finishActivity()
            return
        }

    }

    override fun onResume() {
        super.onResume()
        // The storage check runs on every resume and can finish the reader; if it does, the book
        // view stays disabled.
        if (isSDCardException) {
            return
        }

        mBookView?.setEnabled(true)
    }

    override fun onPause() {
        super.onPause()

        if (mBook != null) {
            // The book is saved on each pause, before any later exit path saves it again.
            mBook!!.save(0f, 0f)
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // The close flag is set before the core is closed, so a later onCreateView of this
        // instance starts by clearing it.
        mIsClose = true
        if (isCoreInited) {
            mCore.close()
        }

        // fragment被销毁时，释放footerPatch
        val provider = mProviderSet.footerPatchProvider
        // The footer patch provider is released and cleared so nothing keeps it after the fragment
        // is destroyed.
        if (null != provider) {
            provider.release()
        }
        mProviderSet.footerPatchProvider = null
    }

    /**
     * 阅读页退出
     */
    override fun finish() {
        // With no book there is nothing to save or close, so the activity finishes at once.
        if (mBook == null && activity != null) {
            finishActivity()
            return
        }
        try {

            if (isCoreInited) {
                // While the core is initialized but neither the book is open nor the surface
                // ready, finish is ignored and the reader stays up.
                if (!mCore.isBookOpened() && !mSurfaceReady) {
                    return
                }
            }
            // 退出时清除缓存的阅读请求
            mCacheReadOrders?.clear()

            exitReader()
        } catch (e: Exception) {
            // If any step of the exit throws, the activity still finishes.
            finishActivity()
        }

    }

    /**
     * The reader is marked closed and presenter and engine callback are told before the book is
     * saved and the open is cancelled, then the core closes. Failures there are only logged, and
     * the activity is finished either way.
     */
    private fun exitReader() {

        mIsClose = true
        mBookBrowserPresenter.onBookClose()
        mEngineCallback.onBookClose()

        try {
            mIsFromWeb = false
            if (mBook != null) {
                mBook!!.save(0f, 0f)
                mCore.cancelOpen()
            }

            if (isCoreInited) {
                mCore.close()
            }
        } catch (e: Exception) {
            LOG.I("LOG", "===iReader Browser exitReader sava book===")
        }

        finishActivity()
    }

    private fun finishActivity() {
        var keepAlive = false
        // The callback is asked only when the open did not succeed. Returning true keeps the
        // activity, for example after a NOTSUPPORT failure from initBook.
        if (!mBookOpenSuccess) {
            keepAlive = mEngineCallback.onBookOpenFailed(mOpenResult.failCode)
        }
        if (!keepAlive) {
            activity!!.finish()
        }
    }

    /**
     * When the listener returns true, the event is consumed; otherwise the base class handles it.
     * onKeyUp follows the same rule.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (mKeyListener != null) {
            val ret = mKeyListener!!.onKey(null, keyCode, event)
            if (ret) return ret
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        if (mKeyListener != null) {
            val ret = mKeyListener!!.onKey(null, keyCode, event)
            if (ret) return ret
        }
        return super.onKeyUp(keyCode, event)
    }

    /** 退出事件  */
    override fun onBackPress(): Boolean {
        // 处理退出
        finish()
        return true
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (mBook == null) {
            return super.dispatchKeyEvent(event)
        }
        // Only key-down events restart the screen-on timer, and every event still reaches the base
        // class.
        if (event.action == KeyEvent.ACTION_DOWN) {
            if (mScreenOnHandler != null)
                mScreenOnHandler!!.restScreenOn()
        }
        return super.dispatchKeyEvent(event)
    }

    /**
     * 键盘事件 */
    open fun initKeyListener() {
        mKeyListener = KeyListenerRead()
    }

    inner class KeyListenerRead : View.OnKeyListener {

        /**
         * The view and keyCode are ignored; the event is converted to the core's code and action,
         * and the core's result says whether it was consumed.
         */
        override fun onKey(v: View?, keyCode: Int, event: KeyEvent): Boolean {
            val act = Util.getJNIKeyEventCode(event)
            val arg = Util.getJNIKeyEventAction(event)
            return mCore.onKey(act, arg)
        }
    }

    /**
     * 各种手势事件监听器
     */
    open fun initDetector() {}

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        return super.dispatchTouchEvent(ev)
    }

    /***
     * 用于Activity里面修改屏幕方向时候 信号转发  内核可以识别  ***
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        // Message 910038 is sent after 100 ms, and key listener and detectors are rebuilt after
        // 500 ms. With a null handler neither is scheduled.
        handler?.sendEmptyMessageDelayed(910038, 100)

        handler?.postDelayed(Runnable {
            initKeyListener()
            initDetector()
        }, 500)

        super.onConfigurationChanged(newConfig)
    }

    /**
     * Activity分屏状态改变后调用此函数。
     * 需要得到，是否分屏状态切换后，分屏位于屏幕顶部还是底部。把这两个信息记录到ReadUtil这个工具类中
     *
     * @param isInMultiWindowMode 是否分屏
     */
    override fun onMultiWindowModeChanged(isInMultiWindowMode: Boolean) {
        super.onMultiWindowModeChanged(isInMultiWindowMode)

        // Both the split-screen state and whether the window sits at the bottom are stored in
        // ReadUtil; activity must be attached.
        ReadUtil.setInMultiWindowMode(isInMultiWindowMode)
        ReadUtil.setInMultiWindowBottom(ReadUtil.isInMultiWindowBottom(activity!!))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun startActivity(intent: Intent) {
        super.startActivity(intent)
    }

    override fun startActivityForResult(intent: Intent, requestCode: Int, options: Bundle?) {
        super.startActivityForResult(intent, requestCode, options)
    }

    private val isSDCardException: Boolean
        get() {
            // A null book counts as not internal, so the storage check still runs for it.
            val isInternalBook = if (mBook == null) false else PATH.isInternalBook(mBook!!.bookItem.mFile)
            if (isInternalBook) {
                return false
            }

            // On a missing card or no free space, the SD card failure is recorded, the reader
            // finishes and the result is true.
            if (toastSdcard()) {
                setOpenFail(AbsBook.OPEN_BOOK_FAIL_SDCARD_ERROR)
                finish()
                return true
            }
            return false
        }

    /**
     * 书籍打开失败
     */
    fun setOpenFail(reason: Int) {
        setOpenFail(reason, null)
    }

    fun setOpenFail(reason: Int, message: String?) {
        setOpenFail(reason, message, "")
    }

    /**
     * Each call overwrites the earlier fail code and message, and then the toast is shown.
     */
    fun setOpenFail(reason: Int, message: String?, detailMsg: String) {
        mOpenResult.failCode = reason
        mOpenResult.failMessage = message
        mSetOpenResult = true
        showOpenFailMessage(detailMsg)
    }

    private fun showOpenFailMessage(detailMsg: String) {
        // Code 0 means no failure, so no toast appears.
        if (mOpenResult.failCode == 0) {
            return
        }

        val failCode = mOpenResult.failCode
        var tip: String? = mOpenResult.failMessage

        when (failCode) {
            // For unknown and position failures, a network type of -1 picks the refresh error
            // text; otherwise the generic open-failure text is used.
            AbsBook.OPEN_BOOK_FAIL_UNKNOW, AbsBook.OPEN_BOOK_POSITON_FAIL -> tip = if (Device.getNetTypeImmediately(activity) == -1) {
                getString(R.string.refresh_tip_error)
            } else {
                getString(R.string.tip_openbook_fail)
            }

            AbsBook.OPEN_BOOK_FAIL_CANCEL, AbsBook.OPEN_BOOK_FAIL_BLACKLIST -> tip = getString(R.string.tip_openbook_fail)

            AbsBook.OPEN_BOOK_FAIL_NOTSUPPORT -> tip = getString(R.string.tip_openbook_fail_nosupport)

            // These codes keep the caller's message as the tip, and toastSdcard has already shown
            // its own storage toast.
            AbsBook.OPEN_BOOK_FAIL_SDCARD_ERROR, AbsBook.OPEN_BOOK_FAIL_DRM_AUTH_FAIL -> {
            }

            // A DRM timeout keeps the caller's message and uses the expiry text only when that
            // message is empty.
            AbsBook.OPEN_BOOK_FAIL_DRM_BY_DRM_TIMEOUT -> if (TextUtils.isEmpty(tip)) {
                tip = getString(R.string.tip_openbook_fail_drm_expired)
            }

            AbsBook.OPEN_BOOK_FAIL_DRM_BY_NET_INVALID -> tip = getString(R.string.tip_openbook_fail_drm_net_invalid)

            AbsBook.OPEN_BOOK_FAIL_DRM_BY_NO_TIMESTAMP -> tip = getString(R.string.tip_openbook_fail_drm_no_timestamp)

            AbsBook.OPEN_BOOK_FAIL_DRM_BY_INVALID -> tip = getString(R.string.tip_openbook_fail_drm_invalid)

            AbsBook.OPEN_BOOK_FAIL_NET_ERROR -> tip = getString(R.string.tip_net_error)

            AbsBook.OPEN_BOOK_FAIL_DRM_NO_COPYRIGHT -> tip = getString(R.string.tip_openbook_copyright_fail)

            AbsBook.OPEN_BOOK_FAIL_DRM_BY_USR_INVALID -> tip = getString(R.string.tip_openbook_fail_drm_usr_invalid)

            else -> tip = if (isSerializedEpub && mBookOpenSuccess) {
                getString(R.string.chapter_accept_fail)
            } else {
                getString(R.string.tip_openbook_fail)
            }
        }
        showToast(tip)
    }

    private fun toastSdcard(): Boolean {
        var flag = false
        // The card's presence is checked before free space, so at most one toast is shown.
        if (!SDCARD.hasSdcard()) {
            flag = true
            showToast(APPUtil.getString(R.string.tip_sdcard_error))
        } else if (!SDCARD.hasFreeSpace()) {
            flag = true
            showToast(APPUtil.getString(R.string.tip_sdcard_too_full))
        }
        return flag
    }

    /**
     * This is called from the init block during construction and passed to setPresenter.
     */
    abstract fun buildPresenter():T

}
