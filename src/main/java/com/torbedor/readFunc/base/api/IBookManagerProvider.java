/*
 * Router-provided contract for book management, looked up through IMPL_PATH. It keeps a per-book
 * auto-order flag, saves whole-book or chapter download nodes, and reports stored downloads back
 * through IFindBookCallback.
 */
package com.torbedor.readFunc.base.api;

import com.torbedor.readFunc.download.node.DownNodeBase;
import com.torbedor.router.api.IProvider;

import java.util.HashMap;

public interface IBookManagerProvider extends IProvider {
    String IMPL_PATH = "/func/BookManagerProviderImpl";

    void setBookAutoOrder(int bookId, boolean autoOrder);

    boolean isBookAutoOrder(int bookId);

    void restoreDownloadBooks(IFindBookCallback callback);

    void saveBook(DownNodeBase downNodeBase);

    void saveChapBook(DownNodeBase downNodeBase);

    /**
     * findBook carries a chapter count, while findChapBook carries a chapter name and message;
     * both pass the book id, a cover URL and a header map.
     */
    interface IFindBookCallback {
        void findBook(int bookId, String bookCoverUrl, String bookName, int chapCount, HashMap<String, Object> header);

        void findChapBook(int bookId, String chapCoverUrl, String chapName, String msg, HashMap<String, Object> header);

    }
}
