/*
 * Represents one download of a range of chapters of a book as a single package node. The first
 * constructor fixes the range and at once skips chapters the checker says need no download. After
 * each batch, setDownChapInfo moves the cursor and skips again, so getPackDownUrl asks for the
 * next needed chapter onward. isFinish, getDownPercent and the key all read these same cursor
 * fields. The second constructor leaves the range unset and marks the node for preprocessing
 * before download.
 */
package com.torbedor.readFunc.download.node;

import com.torbedor.readBasics.utils.app.PATH;
import com.torbedor.readBasics.utils.tools.FILE;
import com.torbedor.readBasics.utils.util.STR;
import com.torbedor.readFunc.download.listener.IDownloadCheck;

public class DownNodePackage extends DownNodeBase {

    protected int mStartChapID;
    protected int mEndChapID;
    private int mCurtChapID;
    private IDownloadCheck.FileCheck mDownloadChecker;
    private String mBookFullPath; //书籍文件的路径
    private int mNextChapID;    //下一个要下载的章节
    private boolean mNeedPreProcess;//下载前是否需要预处理
    private String mPrice; // 包章价格，默认为空

    public DownNodePackage(int bookID, int startChapID, int endChapID, String downLoadFeeURL, String downLoadURL,
                           String bookFullPath, IDownloadCheck.FileCheck checker) {
        mDownloadType = DownType.DOWNLOAD_TYPE_EBK3_PACKAGE;
        // The finished mask always gets the pack bit. It gets the head bit only when the book path
        // is nonempty and no file exists there yet.
        mDownloadFlagFinished |= DownloadFlag.DOWNLOAD_FLAG_PACK;
        mDownloadFlagFinished |= isNeedDownloadHead(bookFullPath) ? DownloadFlag.DOWNLOAD_FLAG_HEAD : 0;

        mBookId = bookID;
        mStartChapID = startChapID;
        mCurtChapID = startChapID;
        mEndChapID = endChapID;
        mDownloadUrl = downLoadURL;
        mFeeURL = downLoadFeeURL;
        mBookFullPath = bookFullPath;
        mNextChapID = startChapID;
        mDownloadChecker = checker;
        // Skips leading chapters already present. For example, start 0 with chapters 0 and 1
        // present leaves mNextChapID at 2.
        caclNextChapDownIndex();
    }

    // 需要在下载前预处理的包下载节点
    public DownNodePackage(int bookID, int startChapID, String bookFullPath,
                           IDownloadCheck.FileCheck checker) {
        // End, current and next chapter keep their default 0 here and no finished flags are set.
        // The EPUB subclass can fill the range afterwards from its batch URL.
        mDownloadType = DownType.DOWNLOAD_TYPE_EBK3_PACKAGE;
        mDownloadChecker = checker;
        mNeedPreProcess = true;
        mBookId = bookID;
        mStartChapID = startChapID;
        mBookFullPath = bookFullPath;
    }

    @Override
    public String getKey() {
        return getPackDownPath();
    }

    @Override
    public String getBookPathName() {
        return getBookFullPath();
    }

    @Override
    public String getChapPathName() {
        return null;
    }

    public int getStartChapID() {
        return mStartChapID;
    }

    public int getEndChapID() {
        return mEndChapID;
    }

    public int getCurtChapID() {
        return mCurtChapID;
    }

    public int getNextChapId() {
        return mNextChapID;
    }

    /**
     * beginChapterId is not used. With a batch 0–9, the current chapter becomes 9 and the search
     * for the next needed chapter starts at 10.
     */
    public void setDownChapInfo(int beginChapterId, int endChapterId) {
        mCurtChapID = endChapterId;
        mNextChapID = endChapterId + 1;
        caclNextChapDownIndex();
    }

    /**
     * Never moves the next chapter beyond mEndChapID + 1, where none of the range is left to
     * download. With a null checker it stays unchanged.
     */
    private void caclNextChapDownIndex() {
        // Breaking once mNextChapID passes mEndChapID ends the loop even if the checker keeps
        // answering false.
        while (mDownloadChecker != null && !mDownloadChecker.needToDownload(mBookFullPath, mNextChapID)) {
            if (mNextChapID <= mEndChapID) {
                ++mNextChapID;
            } else {
                break;
            }
        }
    }

    public IDownloadCheck.FileCheck getDownloadChecker() {
        return mDownloadChecker;
    }

    public String getBookFullPath() {
        return mBookFullPath;
    }

    public String getPackDownUrl() {
        StringBuffer tempParam = new StringBuffer();
        tempParam.append("bookId=" + mBookId);
        // Chapter IDs are zero-based here and sent one-based: next 4 and end 9 give
        // startChapID=5&endChapID=10.
        tempParam.append("&startChapID=" + (mNextChapID + 1));
        tempParam.append("&endChapID=" + (mEndChapID + 1));
        // Uses "&" when the URL already holds "?" after its first character, otherwise starts the
        // query with "?".
        String url = mDownloadUrl + (mDownloadUrl.indexOf("?") > 0 ? "&" : "?") + tempParam.toString();
        return url;
    }

    public String getPackDownPath() {
        // Because getKey returns this path, the node's key changes whenever setDownChapInfo moves
        // mCurtChapID.
        return PATH.getPACKPathName(mBookId, mCurtChapID);
    }

    public boolean isFinish() {
        // The end chapter is inclusive. Needs end > start, so a range with end <= start is never
        // reported as finished.
        return (mNextChapID > mEndChapID && mEndChapID > mStartChapID) ? true : false;
    }

    public float getDownPercent() {
        float downPercent = 0f;
        // Progress is measured by the current chapter. Start 0, end 10 and current 5 give 0.5; an
        // empty or reversed range, or a current chapter before start, gives 0.
        int downSize = getEndChapID() - getStartChapID();
        int downProgress = getCurtChapID() - getStartChapID();
        if (downSize > 0) {
            if (downProgress >= 0) {
                downPercent = (float) downProgress / downSize;
            }
        }
        return downPercent;
    }

    @Override
    public boolean isNeedPreProcess() {
        return mNeedPreProcess;
    }

    protected boolean isNeedDownloadHead(String bookFullPath) {
        if (STR.isEmpty(bookFullPath)) {
            return false;
        }
        // A head download is needed only when the book file does not exist yet.
        return !FILE.isExist(bookFullPath);
    }

    @Override
    public String toString() {
        return "DownNodePackage bookId:" + mBookId + " epub:" + this.isEpubDownload()
                + "[" + mStartChapID + "/" + mEndChapID + "," + mCurtChapID + "]";
    }

}
