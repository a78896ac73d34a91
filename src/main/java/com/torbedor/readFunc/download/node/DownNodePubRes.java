/*
 * A node that only records the book and the public-resource download flag; its key, book path and
 * chapter path are all null.
 */
package com.torbedor.readFunc.download.node;

public class DownNodePubRes extends DownNodeBase {

    public DownNodePubRes(int bookID) {
        this.mBookId = bookID;
        this.mDownloadFlag = DownloadFlag.DOWNLOAD_FLAG_PUB_RES;
    }

    @Override
    public String getKey() {
        return null;
    }

    @Override
    public String getBookPathName() {
        return null;
    }

    @Override
    public String getChapPathName() {
        return null;
    }
}
