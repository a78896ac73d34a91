/*
 * Describes one EBK3 chapter download keyed by the chapter path that PATH.getChapPathName builds
 * from the book and chapter ids. The constructor always requires the chapter bit and adds the head
 * bit only when a book path is given but no file exists there yet. The EPUB and cache subclasses
 * reuse this constructor and then adjust the type, the path and the flags.
 */
package com.torbedor.readFunc.download.node;

import com.torbedor.readBasics.utils.app.PATH;
import com.torbedor.readBasics.utils.tools.FILE;
import com.torbedor.readBasics.utils.util.STR;

import java.util.HashMap;

/**
 * 章节下载节点
 */
public class DownNodeChapter extends DownNodeBase {

	public boolean mFinishOpen;
	public boolean mIsDownNow;
	public boolean mIsForCache;
	public boolean mIsContinueFee;
	public boolean mDownChapOnly;

	public int mChapID;
	public String mBookPathName;
	public String mChapPathName;

	public DownNodeChapter(int bookId, int chapId, String feeUrl, String bookPath, String downloadUrl,
						   HashMap<String, Object> paramMaps) {
		mBookId = bookId;
		mDownloadType = DownType.DOWNLOAD_TYPE_EBK3_CHAP;
		// An empty bookPath, or one whose file exists, makes mDownChapOnly true and leaves the
		// head bit clear. A given path with no file sets the head bit.
		mDownChapOnly = !isNeedDownloadHead(bookPath);
		mDownloadFlagFinished |= DownloadFlag.DOWNLOAD_FLAG_CHAP;
		mDownloadFlagFinished |= mDownChapOnly ? 0 : DownloadFlag.DOWNLOAD_FLAG_HEAD;
		mChapID = chapId;
		mFeeURL = feeUrl;
		mBookPathName = bookPath;
		mChapPathName = PATH.getChapPathName(bookId, mChapID);
		mDownloadUrl = downloadUrl;
		mParamsMap = paramMaps != null ? paramMaps : new HashMap<>();
		// Both fields start true; isDownNow still returns false while the node is paused.
		mFinishOpen = true;
		mIsDownNow = true;
	}

	public boolean isNeedDownloadHead(String bookPath) {
		if (STR.isEmpty(bookPath))
			return false;
		return !FILE.isExist(bookPath);
	}

	@Override
	public String getKey() {
		return mChapPathName;
	}

	@Override
	public String getBookPathName() {
		return mBookPathName;
	}

	@Override
	public String getChapPathName() {
		return mChapPathName;
	}

	@Override
	public int getChapId() {
		return mChapID;
	}

	@Override
	public boolean isCacheDownload() {
		return mIsForCache;
	}

	@Override
	public void mergeNode(DownNodeBase downNodeBase) {
		super.mergeNode(downNodeBase);

		// A merged node stays cache-only only when both nodes were cache nodes; merging in any
		// non-cache node makes it a normal download.
		if (!downNodeBase.isCacheDownload()) {
			mIsForCache = false;
		}
	}

	public boolean isDownNow() {
		return mIsDownNow && !mIsPauseDown;
	}

	@Override
	public DownNodeChapter clone() throws CloneNotSupportedException {
		// The copy is rebuilt through the constructor, so the head requirement is rechecked
		// against the file system, and the copy shares this node's mParamsMap object. mergeNode
		// then adds the listeners and settings, while fields such as mFinishOpen and mIsDownNow
		// keep their constructor defaults.
		DownNodeChapter downNodeChapter = new DownNodeChapter(mBookId, mChapID, mFeeURL,
				mBookPathName, mDownloadUrl, mParamsMap);
		downNodeChapter.mergeNode(this);
		return downNodeChapter;
	}

	@Override
	public String toString() {
		return "DownNodeChapter:[" + mBookId + "," + mChapID + "],DownNow:" + mIsDownNow + ",onlyChap:" + mDownChapOnly;
	}
}
