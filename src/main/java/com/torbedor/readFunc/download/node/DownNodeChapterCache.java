package com.torbedor.readFunc.download.node;

import com.torbedor.readFunc.download.listener.IDownloadCheck;

import java.util.HashMap;

/**
 * 缓存章节下载节点
 */
public class DownNodeChapterCache extends DownNodeChapter {

	public boolean mIsPatchBuild;
	public int mChapStart;
	public IDownloadCheck.BookCheck mCheckListener;

	public DownNodeChapterCache(int bookId, int chapId, String feeUrl, String bookPath, String downloadUrl,
								HashMap<String, Object> paramsMaps) {
		super(bookId, chapId, feeUrl, bookPath, downloadUrl, paramsMaps);
		// This is set after super because the parent constructor leaves it false.
		mIsForCache = true;
		mDownloadType = DownType.DOWNLOAD_TYPE_EBK3_CHAP_CACHE;
	}

	/**
	 * Patch-build form with no chapter id, paths or extras, so mParamsMap is empty and no head bit
	 * is set. isNeedPreProcess then keeps mergeNode from taking this node's free URL.
	 */
	public DownNodeChapterCache(int bookId, int chapIdStart, IDownloadCheck.BookCheck listener) {
		super(bookId, 0, null, null, null, null);
		mChapStart = chapIdStart;
		mCheckListener = listener;
		mIsPatchBuild = true;
		mIsForCache = true;
		mDownloadType = DownType.DOWNLOAD_TYPE_EBK3_CHAP_CACHE;
	}

	@Override
	public DownNodeChapter clone() throws CloneNotSupportedException {
		return cloneInto(new DownNodeChapterCache(mBookId, mChapID, mFeeURL,
				mBookPathName, mDownloadUrl, mParamsMap));
	}

	/**
	 * Gives the new node this node's patch-build fields, then merges this node into it.
	 */
	protected DownNodeChapter cloneInto(DownNodeChapterCache downNodeChapter) {
		downNodeChapter.mIsPatchBuild = mIsPatchBuild;
		downNodeChapter.mChapStart = mChapStart;
		downNodeChapter.mCheckListener = mCheckListener;
		downNodeChapter.mergeNode(this);
		return downNodeChapter;
	}

	@Override
	public boolean isNeedPreProcess() {
		return mIsPatchBuild;
	}

	@Override
	public String toString() {
		return "DownNodeChapterCache:[" + mBookId + "," + mChapStart + "]";
	}
}
