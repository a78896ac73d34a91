/*
 * Holds the per-book state of the reader browser behind the IBrowserData and IBrowserDataChange
 * interfaces: the loaded book, its id and path, the layout core, the presenter, the engine
 * callback and the control helpers. Other code pushes collaborators in through the set methods and
 * then reads them back through the interface properties. Each lateinit member must be set before
 * its first read, or Kotlin throws UninitializedPropertyAccessException. isCoreInited lets callers
 * test the core before touching it.
 */
package com.torbedor.component.reader.browser

import com.torbedor.component.reader.api.engine.IEngineCallback
import com.torbedor.component.reader.browser.control.AutoScrollRead
import com.torbedor.component.reader.browser.control.Navigate
import com.torbedor.component.reader.browser.control.Setting
import com.torbedor.component.reader.config.ConfigChanger
import com.torbedor.component.reader.config.ConfigMgr
import com.torbedor.readBasics.engine.book.AbsBook
import com.torbedor.readBasics.engine.core.LayoutCore

import java.util.HashMap

class BrowserData : IBrowserData, IBrowserDataChange {
    override lateinit var mCore: LayoutCore
    override lateinit var mBookBrowserPresenter: BrowserPresenter
    override lateinit var mEngineCallback: IEngineCallback
    override var mBook: AbsBook? = null
    override var mBookId: Int = 0
    override var mBookOpenSuccess: Boolean = false
    override var mOpenBookFailByChapList: Boolean = false
    override var mReadPosition: String? = null
    override var mPath: String? = null
    override var mCacheReadOrders: HashMap<String, *>? = HashMap<String, Any>()
    override var mProviderSet: IBrowserData.ProviderSet = IBrowserData.ProviderSet()

    /**
     * Read once from the general config when this object is built; later config changes do not
     * reach this field unless isNightMode is set.
     */
    private var mIsNightMode: Boolean = ConfigMgr.getInstance().generalConfig.mEnableNight
    override var isNightMode: Boolean
        get() = mIsNightMode
        set(value) {
            mIsNightMode = value
        }

    /**
     * Checks the lateinit state without reading mCore, so this check does not throw before
     * setLayoutCore has been called, unlike a direct read of mCore.
     */
    override val isCoreInited: Boolean
        get() = ::mCore.isInitialized

    /**
     * With no book, or a book without a bookItem, this yields the string "0"; a book whose id is
     * 42 yields "42". The repeated !! is needed because mBook is a mutable property and cannot be
     * smart-cast after the null check.
     */
    val bookId: String
        get() = if (mBook != null && mBook!!.bookItem != null) mBook!!.bookItem.mBookID.toString() else "0"

    val bookName: String
        get() = if (mBook != null && mBook!!.bookItem != null) mBook!!.bookItem.mName else ""

    val bookPath: String?
        get() = if (mBook != null && mBook!!.bookItem != null) mBook!!.bookItem.mFile else null

    /**
     * Like night mode, this is copied from the read config only when the object is built and
     * changes afterwards only through isVerticalLayout.
     */
    private var mIsVerticalLayout: Boolean = ConfigMgr.getInstance().readConfig.mIsVLayout
    override var isVerticalLayout: Boolean
        get() = mIsVerticalLayout
        set(value) {
            mIsVerticalLayout = value
        }

    override var mAutoScrollRead: AutoScrollRead? = null
    override var mConfigChanger: ConfigChanger? = null
    override var mNavigate: Navigate? = null
    override var mSetting: Setting? = null

    override fun setBook(book: AbsBook?) {
        mBook = book
    }

    override fun setBookId(bookId: Int) {
        mBookId = bookId
    }

    override fun setBookPath(path: String?) {
        this.mPath = path
    }

    override fun setLayoutCore(core: LayoutCore) {
        this.mCore = core
    }

    override fun setBrowserPresenter(presenter: BrowserPresenter) {
        mBookBrowserPresenter = presenter
    }

    override fun setConfigChanger(configChanger: ConfigChanger) {
        mConfigChanger = configChanger
    }

    override fun setNavigate(navigate: Navigate) {
        mNavigate = navigate
    }

    override fun setSetting(setting: Setting) {
        mSetting = setting
    }

    override fun setAutoScrollRead(autoScrollRead: AutoScrollRead) {
        mAutoScrollRead = autoScrollRead
    }

    override fun setCallback(callback: IEngineCallback) {
        mEngineCallback = callback
    }
}
