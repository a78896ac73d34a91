/*
 * Fills the book-manager interface with no-op handlers. The restore callback is never invoked,
 * auto-order settings are discarded, and every book reports auto-order off.
 */
package com.torbedor.app.plugin.reader.provider

import com.torbedor.readFunc.base.api.IBookManagerProvider
import com.torbedor.readFunc.download.node.DownNodeBase

class BookManagerProvider : IBookManagerProvider {
    override fun restoreDownloadBooks(callback: IBookManagerProvider.IFindBookCallback?) {
    }

    override fun saveBook(nodeBase: DownNodeBase) {
    }

    override fun saveChapBook(nodeBase: DownNodeBase) {
    }


    override fun setBookAutoOrder(bookId: Int, autoOrder: Boolean) {
    }

    override fun isBookAutoOrder(bookId: Int): Boolean {
        return false
    }
}
