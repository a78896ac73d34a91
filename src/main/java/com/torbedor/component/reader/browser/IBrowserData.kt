/*
 * Exposes the read side of one reader session: the controllers (auto-scroll, navigation, settings,
 * config changer), the layout core, the book, its id and path, the callback and the presenter,
 * plus a few mutable flags. The derived properties read mBook and mCore, check them for null, and
 * fall back to fixed values. ProviderSet collects the optional engine providers, which are filled
 * in after construction.
 */
package com.torbedor.component.reader.browser

import com.torbedor.component.reader.api.engine.ICoreDrawProvider
import com.torbedor.component.reader.api.engine.ICorePatchProvider
import com.torbedor.component.reader.api.engine.IEngineCallback
import com.torbedor.component.reader.api.engine.IFooterPatchProvider
import com.torbedor.component.reader.api.engine.INoteManagerProvider
import com.torbedor.component.reader.browser.control.AutoScrollRead
import com.torbedor.component.reader.browser.control.Navigate
import com.torbedor.component.reader.browser.control.Setting
import com.torbedor.component.reader.config.ConfigChanger
import com.torbedor.iReader.JNI.parser.ChapterItem
import com.torbedor.readBasics.engine.CONSTANT
import com.torbedor.readBasics.engine.book.AbsBook
import com.torbedor.readBasics.engine.book.BookNote
import com.torbedor.readBasics.engine.core.LayoutCore

import java.util.HashMap

interface IBrowserData {

    val mAutoScrollRead: AutoScrollRead?

    val mConfigChanger: ConfigChanger?

    val mProviderSet: ProviderSet

    val mNavigate: Navigate?

    val mSetting: Setting?

    val mCore: LayoutCore

    val mBook: AbsBook?

    val mBookId: Int

    val mEngineCallback: IEngineCallback

    val mBookBrowserPresenter: BrowserPresenter

    val mPath: String?

    var mCacheReadOrders: HashMap<String, *>?

    var mOpenBookFailByChapList: Boolean

    var mReadPosition: String?

    val isCoreInited: Boolean

    /**
     * False when no book is attached, so callers cannot tell "no book" apart from "not a fine
     * book".
     */
    val isFineBook: Boolean
        get() = mBook != null && mBook!!.isFineBook

    // Book type 24 marks a serialized epub
    val isSerializedEpub: Boolean
        get() = mBook != null && mBook!!.bookItem != null && mBook!!.bookItem.mType == CONSTANT.BOOKTYPE_SERIALIZED_EPUB

    /**
     * Falls back to 0 when mBook is null, and that value is the same as a real first chapter.
     */
    val currentChapIndex: Int
        get() = if (mBook != null) mBook!!.currChapIndex else 0

    var isVerticalLayout: Boolean

    var mBookOpenSuccess: Boolean

    var isNightMode: Boolean

    /**
     * Adds one to the core's chapter id, so an item with id 4 yields 5. It returns -1 when the
     * core has no current catalog item or that item is not a ChapterItem.
     */
    val curChapterItemId: Int
        get() {
            val catalogCur = mCore.catalogItemCur
            return if (catalogCur != null && catalogCur is ChapterItem) {
                catalogCur.id + 1
            } else {
                -1
            }
        }

    /**
     * Every provider starts null and stays null until something assigns it, so each reader must
     * null-check before use.
     */
    class ProviderSet {
        var corePatchProvider: ICorePatchProvider? = null

        var footerPatchProvider: IFooterPatchProvider<*>? = null

        var coreDrawProvider: ICoreDrawProvider<*>? = null

        var noteManagerProvider: INoteManagerProvider<BookNote>? = null
    }

}
