/*
 * Extends the package node for EPUB books. It switches the download type and carries a
 * batch-download API URL and a replaceable pack list of fee download info. The pay URL is stored
 * as the fee URL. The last constructor takes the chapter range from the batch URL's startChapID
 * and endChapID query parameters, converting one-based values to zero-based and removing
 * startChapID from the stored URL.
 */
package com.torbedor.readFunc.download.node;

import android.net.Uri;

import com.torbedor.readBasics.utils.util.STR;
import com.torbedor.readFunc.download.listener.IDownloadCheck;
import com.torbedor.readFunc.fee.manager.AbsFeeDownInfoPackList;

public class DownNodePackageEpub extends DownNodePackage {
    public String mBatchDownAPI;//批量下载接口url
    public AbsFeeDownInfoPackList mDownloadInfo;

    public DownNodePackageEpub(int bookID, int startChapID, int endChapID, String bookFullPath,
                               String payUrl, String batchDownAPIUrl, AbsFeeDownInfoPackList downloadInfo,
                               IDownloadCheck.FileCheck checker) {
        super(bookID, startChapID, endChapID, payUrl, null, bookFullPath, checker);
        mDownloadType = DownType.DOWNLOAD_TYPE_EPUB_PACKAGE;
        // A null or empty batch URL leaves mBatchDownAPI null.
        if (null != batchDownAPIUrl && !batchDownAPIUrl.isEmpty()) {
            mBatchDownAPI = batchDownAPIUrl;
        }
        mDownloadInfo = downloadInfo;
    }


    public DownNodePackageEpub(int bookID, int startChapID, String bookFullPath,
                               IDownloadCheck.FileCheck checker) {
        super(bookID, startChapID, bookFullPath, checker);
        mDownloadType = DownType.DOWNLOAD_TYPE_EPUB_PACKAGE;
    }

    /**
     * @param payUrl          付费url
     * @param batchDownAPIUrl 批量下载接口url
     */
    public DownNodePackageEpub(int bookID, int startChapID, String bookFullPath,
                               String payUrl, String batchDownAPIUrl,
                               IDownloadCheck.FileCheck checker) {
        // This path goes through the preprocess constructor, so the range stays unset until
        // processUrlParams fills it.
        super(bookID, startChapID, bookFullPath, checker);
        mFeeURL = payUrl;
        mDownloadType = DownType.DOWNLOAD_TYPE_EPUB_PACKAGE;
        mBatchDownAPI = batchDownAPIUrl;
        // processUrlParams parses mBatchDownAPI, not its argument, so the field must be assigned
        // before this call.
        processUrlParams(batchDownAPIUrl);
    }

    public AbsFeeDownInfoPackList getDownloadList() {
        return mDownloadInfo;
    }

    public void refreshDownList(AbsFeeDownInfoPackList downInfoPackList) {
        mDownloadInfo = downInfoPackList;
    }

    /**
     * 从批量接口url中移除startChapID参数，并按url中的startChapID、endChapID修正起止章节
     */
    private void processUrlParams(String url) {
        Uri tempUri = Uri.parse(this.mBatchDownAPI);
        String startChapIDStr = tempUri.getQueryParameter("startChapID");
        String endChapIDStr = tempUri.getQueryParameter("endChapID");
        String replaceStr = null;

        // 将参数中的startChapID移除，并修正起始章节（参数不小于1时）
        if (!STR.isEmptyNull(startChapIDStr)) {
            // A non-numeric value makes parseInt throw NumberFormatException, which leaves the
            // constructor.
            int startChapID = Integer.parseInt(startChapIDStr);
            if (startChapID >= 1) {
                // Only an exact "&startChapID=N" or "?startChapID=N" is removed; after "?" the
                // following "&" goes with it, so the next parameter keeps the "?". "startChapID=05"
                // parses to 5 but finds no match, so both the URL and mStartChapID stay unchanged.
                if (mBatchDownAPI.contains("&startChapID=")) {
                    replaceStr = "&startChapID=" + startChapID;
                } else if (mBatchDownAPI.contains("?startChapID=" + startChapID + "&")) {
                    replaceStr = "startChapID=" + startChapID + "&";
                } else if (mBatchDownAPI.contains("?startChapID=")) {
                    replaceStr = "?startChapID=" + startChapID;
                }
                if (!STR.isEmptyNull(replaceStr)) {
                    mBatchDownAPI = mBatchDownAPI.replace(replaceStr, "");
                    // Converts to zero-based. For example, "?startChapID=3&endChapID=8" becomes
                    // "?endChapID=8" and mStartChapID becomes 2.
                    mStartChapID = startChapID - 1;
                }
            }
        }


        // 按参数中的endChapID修正结束章节（参数不小于1时）
        if (!STR.isEmptyNull(endChapIDStr)) {
            int endChapID = Integer.parseInt(endChapIDStr);
            if (endChapID >= 1) {
                // endChapID 8 gives mEndChapID 7. The parameter stays in the URL, and this runs
                // even when startChapID was missing. mCurtChapID and mNextChapID are not touched
                // here.
                mEndChapID = endChapID - 1;
            }
        }
    }
}
