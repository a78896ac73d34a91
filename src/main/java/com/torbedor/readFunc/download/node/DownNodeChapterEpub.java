/*
 * Describes an EPUB chapter download whose required parts depend on what is already on disk. The
 * head is required when the book file is missing, the public resources when their folder is absent
 * or empty, the DRM token when the chapter's expand file is missing, and the chapter list when its
 * file is missing. The chapter path is switched to the serialized EPUB path before these checks.
 * setDownHeadOnly and setSkipDownDRM later remove or restore bits, and getKey follows the
 * head-only choice.
 */
package com.torbedor.readFunc.download.node;

import com.torbedor.readBasics.utils.app.PATH;
import com.torbedor.readBasics.utils.tools.FILE;

import java.io.File;
import java.util.HashMap;

/**
 * EPUB多媒体章节下载节点
 */
public class DownNodeChapterEpub extends DownNodeChapter {

	public boolean mDownHeadOnly;

	public DownNodeChapterEpub(int bookId, int chapId, String feeUrl, String bookPath,
							   String downloadUrl, HashMap<String, Object> paramMaps) {
		super(bookId, chapId, feeUrl, bookPath, downloadUrl, paramMaps);
		mChapPathName = PATH.getSerializedEpubChapPathName(bookId, chapId);
		mDownloadType = DownType.DOWNLOAD_TYPE_EPUB_CHAP;
		mDownloadFlagFinished |= DownloadFlag.DOWNLOAD_FLAG_CHAP;
		mDownloadFlagFinished |= isNeedDownloadHead(bookPath) ? DownloadFlag.DOWNLOAD_FLAG_HEAD : 0;
		mDownloadFlagFinished |= isNeedDownloadPubRes() ? DownloadFlag.DOWNLOAD_FLAG_PUB_RES : 0;
		mDownloadFlagFinished |= isNeedDownloadDRMToken() ? DownloadFlag.DOWNLOAD_FLAG_TOKEN : 0;
		mDownloadFlagFinished |= isNeedDownloadChapList() ? DownloadFlag.DOWNLOAD_FLAG_CHAP_LIST : 0;
	}

	@Override
	public String getKey() {
		// getKey reads mDownHeadOnly, which setDownHeadOnly stores along with bit 1.
		return mDownHeadOnly ? mBookPathName : mChapPathName;
	}

	/**
	 * Head-only mode clears the chapter bit and makes getKey return the book path; turning the
	 * mode off restores the chapter bit.
	 */
	public void setDownHeadOnly(boolean value) {
		mDownHeadOnly = value;
		if (value) {
			mDownloadFlagFinished &= ~DownloadFlag.DOWNLOAD_FLAG_CHAP;
		} else {
			mDownloadFlagFinished |= DownloadFlag.DOWNLOAD_FLAG_CHAP;
		}
	}

	public void setSkipDownDRM(boolean value) {
		if (value) {
			mDownloadFlagFinished &= ~DownloadFlag.DOWNLOAD_FLAG_TOKEN;
		} else if(isNeedDownloadDRMToken()) {
			mDownloadFlagFinished |= DownloadFlag.DOWNLOAD_FLAG_TOKEN;
		}
	}

	public boolean isNeedDownloadPubRes() {
		File dir = new File(PATH.getSerializedEpubBookResDir(mBookId));
		//公共资源文件夹尚未创建或者里面是空的，都表明需要下载公共资源文件
		if (dir.isDirectory() && dir.exists()) {
			// A null result from list() also counts as needing the public resources.
			String[] children = dir.list();
			if (children == null || children.length == 0) {
				return true;
			}
		} else {
			return true;
		}
		return false;
	}

	public boolean isNeedDownloadChapList() {
		return !FILE.isExist(PATH.getChapListPathName(mBookId));
	}

	public boolean isNeedDownloadDRMToken() {
		return !FILE.isExist(PATH.getSerializedEpubDrmExpandPath(mBookId, mChapID));
	}

	@Override
	public DownNodeChapter clone() throws CloneNotSupportedException {
		DownNodeChapter downNodeChapter = new DownNodeChapterEpub(mBookId, mChapID, mFeeURL,
				mBookPathName, mDownloadUrl, mParamsMap);
		downNodeChapter.mergeNode(this);
		return downNodeChapter;
	}
}
