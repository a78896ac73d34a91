/*
 * Describes a DRM update download for one book and chapter; it sets no part bits and has no
 * chapter path.
 */
package com.torbedor.readFunc.download.node;

/**
 * DRM更新下载节点
 */
public class DownNodeDrm extends DownNodeBase {

	public int mChapId;
	public String mBookPathName;
	public boolean mIsTokenExpired;

	public DownNodeDrm(int bookId, int chapId, String bookPath, boolean isTokenExpired) {
		mBookId = bookId;
		mChapId = chapId;
		mBookPathName = bookPath;
		mIsTokenExpired = isTokenExpired;
		mDownloadType = DownType.DOWNLOAD_TYPE_DRM_FILE;
	}

	@Override
	public String getKey() {
		// For example, book 12 and chapter 3 give "DRM12_3", so each chapter gets its own key.
		return "DRM" + mBookId + "_" + mChapId;
	}

	@Override
	public String getBookPathName() {
		return mBookPathName;
	}

	@Override
	public String getChapPathName() {
		return null;
	}
}
