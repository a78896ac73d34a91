/*
 * Router service at IMPL_PATH for bookmarks of type T: create, insert, find by id, check by
 * chapter index, list all, and delete one, a list, or every mark of a book id.
 */
package com.torbedor.readBasics.api;

import com.torbedor.readBasics.engine.book.BookMark;
import com.torbedor.router.api.IProvider;

import java.util.ArrayList;

public interface IBookMarkProvider<T extends BookMark> extends IProvider {
    String IMPL_PATH = "/reader/BookMarkProviderImpl";
    T createBookMark();
    T queryBookMark(long id);
    long insertBookMark(T item);
    boolean deleteBookMark(T item);
    long hasBookMark(long chapIndex, String camp);
    ArrayList<T> queryBookMarks();
    boolean deleteBookMarks(int bookId);
    boolean deleteBookMarks(ArrayList<T> items);
}
