/*
 * Holds the parameters of one book order download and is Serializable, so it can be passed as a
 * whole. getDownloadUrl chooses between two URLs by the isChapter2Full flag. That flag is
 * package-private and has no setter, so only code in this package can change it.
 */
package com.torbedor.app.plugin.reader.module.down;

import java.io.Serializable;
import java.util.HashMap;

public class OrderDownloadBean implements Serializable {
    public String downloadUrl;
    public String ebk3DownloadUrl;
    public String downloadPath;
    public String bookName;
    public int feeUnit;
    public int bookId;
    public HashMap<String, Object> paramMap;
    boolean isChapter2Full;

    public OrderDownloadBean(int bid, int feeUnit) {
        bookId = bid;
        this.feeUnit = feeUnit;
    }

    /**
     * Returns ebk3DownloadUrl when isChapter2Full is true, and downloadUrl otherwise; either one
     * is null if it was never assigned.
     */
    public String getDownloadUrl() {
        return isChapter2Full ? ebk3DownloadUrl : downloadUrl;
    }

    public boolean isChapter2Full() {
        return isChapter2Full;
    }
}
