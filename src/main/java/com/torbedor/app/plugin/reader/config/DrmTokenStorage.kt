/*
 * Keeps DRM tokens in memory in one process-wide two-level SparseArray, keyed first by book id and
 * then by chapter id, with the inner array for a book created on its first save.
 */
package com.torbedor.app.plugin.reader.config

import android.util.SparseArray

object DrmTokenStorage {

    // Map{<Book,Map<Chap,Token>>}
    private val bookChapDrmArray = SparseArray<SparseArray<String>>()

    fun hasToken(bookId: Int, chapId: Int): Boolean {
        val token = getToken(bookId, chapId)
        // A saved empty token counts as absent here, although getToken still returns it.
        return !token.isNullOrEmpty()
    }

    fun getToken(bookId: Int, chapId: Int): String? {
        val chapArray = bookChapDrmArray[bookId]
        return chapArray?.get(chapId)
    }

    fun saveToken(bookId: Int, chapId: Int, token: String) {
        var chapArray = bookChapDrmArray[bookId]
        if (chapArray == null) {
            chapArray = SparseArray<String>()
            bookChapDrmArray.put(bookId, chapArray)
        }

        chapArray.put(chapId, token)
    }

    fun clearToken(bookId: Int, chapId: Int) {
        val chapArray = bookChapDrmArray[bookId]
        // Only the chapter entry is removed, and the book's inner array stays in place even when
        // it becomes empty.
        chapArray?.remove(chapId)
    }

}
