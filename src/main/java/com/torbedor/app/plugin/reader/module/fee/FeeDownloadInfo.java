/*
 * Wraps a download URL, which goes to the parent constructor, together with a book name for the
 * fee manager; getEpubPreResUrl always returns null.
 */
package com.torbedor.app.plugin.reader.module.fee;

import com.torbedor.readFunc.fee.manager.AbsFeeDownInfo;

public class FeeDownloadInfo extends AbsFeeDownInfo {
    private String mBookName;

    public FeeDownloadInfo(String url, String bookName) {
        super(url);
        mBookName = bookName;
    }

    @Override
    public String getEpubPreResUrl() {
        return null;
    }

    @Override
    public String getBookName() {
        return mBookName;
    }
}
