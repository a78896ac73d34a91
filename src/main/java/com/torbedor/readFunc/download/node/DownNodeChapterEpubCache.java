/*
 * Gives the cache chapter node an EPUB download type in both constructors, overwriting the EBK3
 * cache type the parent sets. clone goes through cloneInto, so the patch-build flag, the start
 * chapter and the check listener carry over to the copy.
 */
package com.torbedor.readFunc.download.node;

import com.torbedor.readFunc.download.listener.IDownloadCheck;

import java.util.HashMap;

public class DownNodeChapterEpubCache extends DownNodeChapterCache {

    public DownNodeChapterEpubCache(int bookId, int chapId, String feeUrl, String bookPath,
                                    String downloadUrl, HashMap<String, Object> paramsMaps) {
        super(bookId, chapId, feeUrl, bookPath, downloadUrl, paramsMaps);
        mDownloadType = DownType.DOWNLOAD_TYPE_EPUB_CHAP_CACHE;
    }

    public DownNodeChapterEpubCache(int bookId,
                                    int chapIdStart,
                                    IDownloadCheck.BookCheck listener) {
        super(bookId, chapIdStart, listener);
        mDownloadType = DownType.DOWNLOAD_TYPE_EPUB_CHAP_CACHE;
    }

    @Override
    public DownNodeChapter clone() throws CloneNotSupportedException {
        return cloneInto(new DownNodeChapterEpubCache(mBookId, mChapID, mFeeURL,
                mBookPathName, mDownloadUrl, mParamsMap));
    }
}
