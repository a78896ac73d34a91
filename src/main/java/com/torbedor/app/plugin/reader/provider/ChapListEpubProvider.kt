package com.torbedor.app.plugin.reader.provider

import com.torbedor.app.net.api.http
import com.torbedor.app.plugin.reader.URL
import com.torbedor.app.plugin.reader.module.down.EpubBookCatalog
import com.torbedor.iReader.JNI.parser.ChapterItem
import com.torbedor.readBasics.api.IChapListProvider
import com.torbedor.readBasics.engine.book.BookItem
import com.torbedor.readBasics.utils.app.PATH
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Chapter list of a serialized EPUB: the catalog XML kept at PATH.getChapListPathName_New, and
 * the server's, asked for on init, which replaces it. The local version is the kept file's, the
 * server version the last answer's.
 */
class ChapListEpubProvider : IChapListProvider {

    private var mBookId = 0
    private var mCallback: IChapListProvider.Callback? = null

    @Volatile
    private var mCatalog: EpubBookCatalog? = null
    private var mLocalVersion = 0
    private var mServerVersion = 0

    override fun isComplete(): Boolean = mCatalog?.isComplete() ?: false

    override fun getServerChapListVersion(): Int = mServerVersion

    override fun getLocalChapListVersion(): Int = mLocalVersion

    override fun getChapListPvs(): Int = mCatalog?.getVersionProgress() ?: 0

    /**
     * Returns the list held now; isServerChapList also asks the server again, and the answer
     * comes through the callback.
     */
    override fun getChapterList(isServerChapList: Boolean, bModifyChapId: Int, isSort: Boolean): ArrayList<ChapterItem> {
        if (isServerChapList) {
            loadFromServer()
        }
        return mCatalog?.getChapList() ?: ArrayList()
    }

    /**
     * Returns the kept list (empty when there is none) and asks the server for the latest.
     */
    override fun init(bookItem: BookItem, callback: IChapListProvider.Callback?): ArrayList<ChapterItem> {
        mBookId = bookItem.mBookID
        mCallback = callback
        val file = File(PATH.getChapListPathName_New(mBookId))
        // Nothing of a book initialised before is kept.
        mCatalog = if (file.exists()) try {
            EpubBookCatalog(file)
        } catch (e: Exception) {
            null
        } else null
        mLocalVersion = mCatalog?.getVersion() ?: 0
        mServerVersion = 0
        return getChapterList(true, 0, false)
    }

    /**
     * The callback's first flag is false (not a refresh asked from the UI), the second true (the
     * list came from the server). A list that does not parse keeps the kept file.
     */
    private fun loadFromServer() {
        val bookId = mBookId
        GlobalScope.launch(Dispatchers.IO) {
            val catalog = try {
                val xml = http().fetch(CatalogRequest(URL.URL_CHAP_LIST_NEW, CatalogParams(bookId)))
                val file = File(PATH.getChapListPathName_New(bookId))
                val temp = File(file.path + ".tmp")
                temp.parentFile?.mkdirs()
                temp.writeText(xml)
                EpubBookCatalog(temp).also { temp.renameTo(file) }
            } catch (e: Exception) {
                null
            }
            val callback = mCallback
            if (catalog == null) {
                callback?.onGetChapListFailed(false)
                return@launch
            }
            val oldVersion = mLocalVersion
            mServerVersion = catalog.getVersion()
            mLocalVersion = mServerVersion
            mCatalog = catalog
            if (oldVersion != mServerVersion) {
                callback?.onContentVersionChange(oldVersion, mServerVersion)
            }
            callback?.onGetChapStatusSuccess(if (catalog.isComplete()) 1 else 0)
            callback?.onGetChapListSuccess(false, true)
        }
    }
}
