/*
 * Adapts the reader's book-item interface to the DBAdapter singleton. Each query, insert, update
 * and delete is forwarded to it, and BookItemExt objects are created from a file path.
 */
package com.torbedor.app.plugin.reader.provider

import com.torbedor.app.plugin.reader.module.dao.BookItemExt
import com.torbedor.app.plugin.reader.module.dao.DBAdapter
import com.torbedor.readBasics.api.IBookItemProvider

class BookItemProvider : IBookItemProvider<BookItemExt> {
    override fun queryBook(id: Long): BookItemExt? {
        return DBAdapter.getInstance().queryBook(id)
    }

    override fun queryBookByPath(bookPath: String): BookItemExt? {
        return DBAdapter.getInstance().queryBookByPath(bookPath)
    }

    override fun insertBook(bookItem: BookItemExt): Long {
        return DBAdapter.getInstance().insertBook(bookItem)
    }

    override fun updateBook(bookItem: BookItemExt) {
        DBAdapter.getInstance().updateBook(bookItem)
    }

    override fun deleteBookByBookId(bookId: Int) {
        // The interface passes an Int id while DBAdapter takes a Long, so the id is widened
        // without losing any value.
        DBAdapter.getInstance().deleteBookByBookId(bookId.toLong())
    }

    override fun createBookItem(bookFile: String): BookItemExt {
        return BookItemExt(bookFile)
    }

}
