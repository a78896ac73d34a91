/*
 * Router service for a book's chapter list, with separate registration paths for EPUB and EBK
 * handlers. init takes a BookItem and a Callback and returns ChapterItem entries. getChapterList
 * chooses between the server and local list, and separate getters expose each list's version.
 */
package com.torbedor.readBasics.api;

import com.torbedor.iReader.JNI.parser.ChapterItem;
import com.torbedor.readBasics.engine.book.BookItem;
import com.torbedor.router.api.IProvider;

import java.util.ArrayList;

public interface IChapListProvider extends IProvider {
    String IMPL_EPUB_PATH = "/reader/ChapterListHandlerEPUBImpl";
    String IMPL_EBK_PATH = "/reader/ChapterListHandlerEBKImpl";
    boolean isComplete();

    int getServerChapListVersion();

    int getLocalChapListVersion();

    int getChapListPvs();

    ArrayList<ChapterItem> getChapterList(boolean isServerChapList, int bModifyChapId, boolean isSort);

    ArrayList<ChapterItem> init(BookItem bookItem, Callback callback);

    /**
     * Receives loading outcomes: a content version change, success with source flags, cache
     * status, or failure.
     */
    interface Callback {
        void onContentVersionChange(int curVersion, int latestVersion);

        void onGetChapListSuccess(boolean isServerChapList, boolean isLocalCache);

        void onGetChapStatusSuccess(int cacheStatus);

        void onGetChapListFailed(boolean isFromServer);
    }
}
