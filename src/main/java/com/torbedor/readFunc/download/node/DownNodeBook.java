/*
 * Describes a whole-book download, fetched either as one full file or as a head plus one chapter,
 * depending on which constructor is used. Both constructors set the EBK3 file type and add the
 * token bit when the extras request DRM, and the key is the book file path.
 */
package com.torbedor.readFunc.download.node;

import java.util.HashMap;

/**
 * 书籍下载节点（含章节）
 */
public class DownNodeBook extends DownNodeBase {
	public String mFilePathName;
	public String mChapPathName;
	public int mFileSize;
	public boolean mIsChapDown;

	/**
	 * Full-file form: requires only the full bit (plus the optional token bit), records the file
	 * size and marks the node as not a chapter download.
	 */
	public DownNodeBook(int bookId, String filePath, String feeUrl, String downloadUrl,
						int fileSize, HashMap<String, Object> paramMaps) {
		mBookId = bookId;
		mDownloadType = DownType.DOWNLOAD_TYPE_EBK3_FILE;
		mDownloadFlagFinished |= DownloadFlag.DOWNLOAD_FLAG_FULL;
		mDownloadFlagFinished |= isDownDRMToken(paramMaps) ? DownloadFlag.DOWNLOAD_FLAG_TOKEN : 0;
		mFilePathName = filePath;
		mFeeURL = feeUrl;
		mDownloadUrl = downloadUrl;
		mFileSize = fileSize;
		mParamsMap = paramMaps != null ? paramMaps : new HashMap<>();
		mIsChapDown = false;
	}

	/**
	 * Chapter form: requires the chapter and head bits and keeps the chapter path for
	 * getChapPathName.
	 */
	public DownNodeBook(int bookId, String filePath, String chapterPath, String feeUrl, String downloadUrl,
						HashMap<String, Object> paramMaps) {
		mBookId = bookId;
		mDownloadType = DownType.DOWNLOAD_TYPE_EBK3_FILE;
		mDownloadFlagFinished |= DownloadFlag.DOWNLOAD_FLAG_CHAP;
		mDownloadFlagFinished |= DownloadFlag.DOWNLOAD_FLAG_HEAD;
		mDownloadFlagFinished |= isDownDRMToken(paramMaps) ? DownloadFlag.DOWNLOAD_FLAG_TOKEN : 0;
		mFilePathName = filePath;
		mChapPathName = chapterPath;
		mFeeURL = feeUrl;
		mDownloadUrl = downloadUrl;
		mParamsMap = paramMaps != null ? paramMaps : new HashMap<>();
		mIsChapDown = true;
	}

	@Override
	public String getKey() {
		return mFilePathName;
	}

	@Override
	public boolean isBookDownload() {
		return true;
	}

	@Override
	public String getBookPathName() {
		return mFilePathName;
	}

	@Override
	public String getChapPathName() {
		return mChapPathName;
	}

	@Override
	public int getChapId() {
		// Reads "openChapterId" from the extras; a missing or non-Integer value gives 0.
		if (mParamsMap.containsKey("openChapterId")) {
			Object obj = mParamsMap.get("openChapterId");
			if (obj != null && obj instanceof Integer) {
				return (int) obj;
			}
		}
		return 0;
	}

	private static final int MIN_VERSION_EPUB_DRM = 2;

	/**
	 * Requires both "getDRMAuth" and "bookVersion". For example, true with version 1 gives false,
	 * and true with version 2 gives true. A value of the wrong type throws ClassCastException, and
	 * a null value throws NullPointerException on unboxing.
	 */
	private boolean isDownDRMToken(HashMap<String, Object> paramMaps) {
		if (paramMaps == null) {
			return false;
		}

		boolean ifContainC = paramMaps.containsKey("getDRMAuth");
		boolean ifContainV = paramMaps.containsKey("bookVersion");

		if (ifContainC && ifContainV) {
			boolean isContain = (Boolean) paramMaps.get("getDRMAuth");
			int nVersion = (Integer) paramMaps.get("bookVersion");
			return isContain && (nVersion >= MIN_VERSION_EPUB_DRM);
		}

		return false;
	}

}
