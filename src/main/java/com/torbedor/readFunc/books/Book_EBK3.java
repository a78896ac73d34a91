package com.torbedor.readFunc.books;

import com.torbedor.iReader.JNI.core;
import com.torbedor.iReader.JNI.parser.ChapterItem;
import com.torbedor.modulep.router.PluginRouterClient;
import com.torbedor.readBasics.api.IChapListProvider;
import com.torbedor.readBasics.engine.CONSTANT;
import com.torbedor.readBasics.engine.book.BookProperty;
import com.torbedor.readBasics.engine.core.LayoutCore;
import com.torbedor.readBasics.utils.app.PATH;
import com.torbedor.readBasics.utils.tools.LOG;
import com.torbedor.readFunc.download.DownloadCreater;
import com.torbedor.readFunc.download.DownloadEntry;
import com.torbedor.readFunc.download.listener.IDownloadCheck;
import com.torbedor.router.api.Router;

import java.io.File;
import java.util.ArrayList;

public class Book_EBK3 extends Book_TEXT {
	public Book_EBK3(String fileName) {
		super(fileName);
	}

	@Override
	public boolean canBookRecomend() {
		// Only the EBK3_O type counts; a null item or the EBK3_F type returns false.
		if (mBookItem != null && mBookItem.mType == CONSTANT.BOOKTYPE_EBK3_O) {
			return true;
		}
		return false;
	}

	@Override
	public int getDefaultBookType() {
		return CONSTANT.BOOKTYPE_EBK3_O;
	}

	@Override
	public boolean openPosition() {
		if (mCore == null) {
			return false;
		}
		// getChapterList, the chapter-file checks and tryDownloadCacheChap all read mProperty, so
		// until it is set here they treat the book as offline or do nothing.
		mProperty = getBookProperty();
		if (mProperty != null) {
			mBookItem.mAuthor = mProperty.getBookAuthor();
			mBookItem.mName = mProperty.getBookName();
			mBookItem.mBookID = mProperty.getBookId();
			mBookItem.mType = mProperty.getBookType();
			mBookItemProvider.updateBook(mBookItem);

		}
		mCore.insertCover(1, PATH.getCoverDir() + "copyright.xhtml");
		mCore.insertCover(2, PATH.getCoverDir() + "copyright.xhtml");
		initHighlightTable();
		String openPosition = mOpenPosition;
		// For byte or chapter positions, up to 64 characters of the saved read summary are
		// appended after "_text_", e.g. a 100-character summary contributes its first 64.
		if (openPosition != null && (openPosition.startsWith(CONSTANT.LASTPAGE_HEAD_EBK3_BYTE) || openPosition.startsWith(CONSTANT.LASTPAGE_HEAD_EBK3_CHAPTER))) {
			String readSumary = mBookItem.mReadSumary;
			if (readSumary != null) {
				int len = readSumary.length();
				len = (len > 64) ? 64 : len;
				readSumary = readSumary.substring(0, len);
				openPosition += "_text_" + readSumary;
			}
		}
		if(openPosition != null && !"".equals(openPosition)) {
			// If the core reports this position's chapter as missing but its chapter file exists
			// on disk, the file is appended to the layout before opening so the position can land
			// in it.
			int chapIndex = core.getPositionChapIndex(openPosition);
			if (isMissingChap(chapIndex) && isChapFileExit(mProperty, chapIndex)) {
				String chapFile = PATH.getChapPathName(mBookItem.mBookID, chapIndex);
				if (getLayoutCore() != null) {
					getLayoutCore().appendChap(chapFile, CONSTANT.BOOKTYPE_EBK3_O, null);
				}
			}
		}
		return mCore.openPosition(openPosition, mOpenByOnlineRead);
	}

	@Override
	public void save(float maxProgress, float progress) {
		// Clears the new-chapter counter before the inherited save persists the item.
		mBookItem.mNewChapCount = 0;
		super.save(maxProgress, progress);
	}

	/**
	 * Created on the first online chapter-list request and reused by later ones and by the version
	 * getters.
	 */
	IChapListProvider mChapListProvider;

	@Override
	public ArrayList<ChapterItem> getChapterList(boolean needAllInfo, IChapListProvider.Callback callback) {
		if (mProperty != null && mProperty.isOnline()) {
			// The first call returns the provider's init result; later calls query the stored
			// provider and do not pass the callback on.
			if (mChapListProvider == null) {
				Router.getInstance();
				IChapListProvider api = (IChapListProvider) PluginRouterClient.getProvider("pluginwebdiff_reader_plugin", "/reader/ChapterListHandlerEBKImpl");
				mChapListProvider = api;
				return api.init(mBookItem, callback);
			} else {
				return mChapListProvider.getChapterList(needAllInfo, 0, false);
			}
		}
		return super.getChapterList(needAllInfo, callback);
	}

	@Override
	public int getChapterVs() {
		if (mChapListProvider == null) {
			return 0;
		}
		// Prefers a positive server version, else the local one; e.g. server 0 and local 5 gives
		// 5.
		return (mChapListProvider.getServerChapListVersion() > 0) ? mChapListProvider.getServerChapListVersion() : mChapListProvider.getLocalChapListVersion();
	}

	@Override
	public int getChapterPvs() {
		if (mChapListProvider == null) {
			return 0;
		}
		return mChapListProvider.getChapListPvs();
	}

	private static boolean isChapFileExit(BookProperty property, int chapIndex) {
		if (property == null) {
			return false;
		}
		String chapFileStr = PATH.getChapPathName(property.getBookId(), chapIndex);
		File fileChap = new File(chapFileStr);
		boolean isExist = fileChap.exists();
		return isExist;
	}
	
	/**
	 * A missing ebk3 file always needs a download. Otherwise none is needed when the file already
	 * holds the chapter, and one is needed when no separate chapter file exists, including when no
	 * property can be read.
	 */
	public static boolean needDownloadChap(String ebk3File, int chapIndex) {
		BookProperty property = LayoutCore.getFileBookProperty(ebk3File);
		File fileE3 = new File(ebk3File);
		if(!fileE3.exists()) {
			return true;
		}
		if (core.hasChap(ebk3File, chapIndex)) {
			return false;
		}
		boolean ret = !isChapFileExit(property, chapIndex);
		return ret;
	}
	
	@Override
	public void downLoadChapByCache(int chapIndex) {
		tryDownloadCacheChap(chapIndex);
	}
	
	private boolean isMissingChap(int chapIndex) {
		return mCore.isMissingChap(chapIndex);
	}

	@Override
	public boolean needDownloadChap(int chapIndex) {
		//内存中缺失且本地章节文件不存在时需要下载
		return (isMissingChap(chapIndex) && !isChapFileExit(mProperty, chapIndex));
	}

	public  void tryDownloadCacheChap(int chapIndex) {
		if(mProperty == null) {
			return;
		}
		LOG.E("LOG", "try cache:" + chapIndex);
		// Passes chapIndex + 1 to the cache-chapter creator; the check skips chapters that no
		// longer need downloading, and continueFee is true only within one chapter of the current
		// one, e.g. current 7 accepts 6, 7 and 8.
		DownloadCreater downloadCreater = new DownloadCreater(false).createCacheChapter(mProperty.getBookId(), chapIndex + 1, new IDownloadCheck.BookCheck(){

			@Override
			public boolean needToDownload(int chapIndex) {
				return Book_EBK3.this.needDownloadChap(chapIndex);
			}

			@Override
			public boolean continueFee(int chapIndex) {
				return Math.abs(Book_EBK3.this.getCurrChapIndex() - chapIndex) < 2;
			}
			
		}).setNeedMergeExistTask(false);
		// Merging with an existing task is turned off before the task is created and started.
		DownloadEntry.start(downloadCreater.create());
	}
}
