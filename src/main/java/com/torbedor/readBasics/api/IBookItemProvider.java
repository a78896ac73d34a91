/*
 * Router service, registered at IMPL_PATH, that creates book records of type T and queries,
 * updates, inserts and deletes them by path or id.
 */
package com.torbedor.readBasics.api;

import com.torbedor.readBasics.engine.book.BookItem;
import com.torbedor.router.api.IProvider;

public interface IBookItemProvider<T extends BookItem> extends IProvider {
    String IMPL_PATH = "/reader/BookItemProviderImpl";
    T createBookItem(String path);
    T queryBookByPath(String pathName);
    T queryBook(long bookId);
    void updateBook(T item);
    long insertBook(T item);
    void deleteBookByBookId(int bookId);
}
