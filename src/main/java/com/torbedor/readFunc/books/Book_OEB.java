/*
 * Book_TEXT subclass for epub books. Embedded resources are served over a local HTTP stream, read
 * from the core by the path query parameter, with byte ranges supported. openPosition copies the
 * file's properties, including magazine fields, into the stored book item. It inserts horizontal
 * and vertical cover pages, and for trial ZY epubs in a UI core a download page, then opens at the
 * saved position. myRun opens the file with an optional DRM token path and fills an empty cover
 * path.
 */
package com.torbedor.readFunc.books;

import android.net.Uri;

import com.torbedor.iReader.JNI.core;
import com.torbedor.net.httpserver.HttpConnection;
import com.torbedor.net.httpserver.IHttpStream;
import com.torbedor.readBasics.engine.CONSTANT;
import com.torbedor.readBasics.engine.book.BookProperty;
import com.torbedor.readBasics.engine.core.LayoutCore;
import com.torbedor.readBasics.utils.app.PATH;
import com.torbedor.readBasics.utils.tools.FILE;
import com.torbedor.readBasics.utils.tools.LOG;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Book_OEB extends Book_TEXT {
	
	public Book_OEB(String fileName) {
		super(fileName);
	}

	@Override
	public int getDefaultBookType() {
		return CONSTANT.BOOKTYPE_OEB;
	}

	/**
	 * Resource stream of the current request; replaced on each writeStream call and closed when
	 * that call ends.
	 */
	protected InputStream mMediaInputStream;
	protected String mMediaStreamPath;

	@Override
	public IHttpStream getMediaStream() {
		// The stream object is created once and reused for every request.
		if (mMediaStream == null) {
			mMediaStream = new IHttpStream() {

				public boolean isOpen() {
					return mCore.isBookOpened();
				}

				// 根据资源路径读取数据
				public boolean writeStream(OutputStream os, String path, int rangStart, int rangEnd) throws IOException {
					Uri uri = Uri.parse(path);
					String pathNew = uri.getQueryParameter("path");
					// Requests without a non-empty path parameter get a 404 response.
					if (pathNew == null || pathNew.equals("")) {
						HttpConnection.send404Response(os, path);
					} else {
						String strContentType = HttpConnection.getContentType(pathNew);
						int totalSenBytes = 0;
						byte[] btBuffer = new byte[1024 * 10];
						int btLen;
						mMediaInputStream = mCore.createResStream(pathNew);
						try {
							int length = mMediaInputStream.available();

							// A negative range start means a full response sized by available().
							if (rangStart < 0) {
								HttpConnection.sendOkResponse(os, mMediaInputStream.available(), strContentType);

								while ((btLen = mMediaInputStream.read(btBuffer)) > 0) {
									totalSenBytes += btLen;
									os.write(btBuffer, 0, btLen);
								}
								os.flush();
								os.close();
							} else {
								mMediaInputStream.skip(rangStart);
								// The end is clipped to the resource length, so a range of 100 to
								// 5000 on a 3000-byte resource sends 2900 bytes.
								rangEnd = (rangEnd > length) ? length : rangEnd;
								HttpConnection.sendOkResponse(os, (long) (rangEnd - rangStart), strContentType, rangStart, rangEnd, mMediaInputStream.available());

								int remain = rangEnd - rangStart; // 剩余还有多少个字节要读
								while (remain > 0) {
									// Each pass reads at most one 10 KB buffer or the remaining
									// count, whichever is smaller.
									btLen = mMediaInputStream.read(btBuffer, 0, Math.min(btBuffer.length, remain));
									totalSenBytes += btLen;
									os.write(btBuffer, 0, btLen);
									remain = remain - btLen;
								}

								os.flush();
								os.close();
							}
						} finally {
							// The resource stream is closed even when writing fails.
							mMediaInputStream.close();
						}
					}
					return false;
				}

				@Override
				public boolean acceptRange() {
					return true;
				}
			};
		}
		return mMediaStream;
	}

	@Override
	public boolean isZYEpub() {
		// Both ZY flags return false while no property is loaded.
		return mProperty != null && mProperty.isZYEpub();
	}

	@Override
	public boolean isZYEpubTrail() {
		return mProperty != null && mProperty.isZYEpubTrail();
	}

	@Override
	public boolean openPosition() {
		if (mCore == null) {
			return false;
		}
		mProperty = getBookProperty();
		if (mProperty != null) {
			mBookItem.mAuthor = mProperty.getBookAuthor();
			mBookItem.mName = mProperty.getBookName();
			mBookItem.mBookID = mProperty.getBookId();
			mBookItem.mType = mProperty.getBookType();
			// Besides the basic fields, the magazine fields are copied, the new-chapter count is
			// reset to 0 and the over status is set to 1.
			mBookItem.mResourceId = mProperty.getBookMagazineId();
			mBookItem.mResourceType = mProperty.getZYBookType();
			mBookItem.mResourceName = mProperty.getBookMagazineName();
			mBookItem.mNewChapCount = 0;
			mBookItem.mBookOverStatus = 1;
			mBookItemProvider.updateBook(mBookItem);

		}
		mCore.insertCover(1, PATH.getCoverDir() + "cover.xhtml");
		mCore.insertCover(2, PATH.getCoverDir() + "cover_vertical.xhtml");
		// A trial ZY epub shown in a UI core gets a download page linked to its book id.
		if (isZYEpubTrail() && isUICore()) {
			mCore.insertEpubDownload(PATH.getCoverDir() + "totalbookdown.xhtml", "iReaderEpub://book?bookid=" + mProperty.getBookId());
		}
		initHighlightTable();
		boolean ret = mCore.openPosition(mOpenPosition, mOpenByOnlineRead);

		return ret;
	}

	@Override
	public boolean canBookRecomend() {
		return mBookItem.isMagazine();
	}

	@Override
	protected int myRun() {
		// Opens with the DRM token path, which may be null, and returns the core's result code,
		// which is also kept in mOpenFailReason.
		int r = mCore.openBook(mBookItem.mFile, getDRMTokenFilePath());
		// An empty cover path is filled by reusing an existing cover file for this book when there
		// is one, else by extracting the book's cover to it.
		if (mBookItem.mCoverPath == null || "".equals(mBookItem.mCoverPath)) {

			String coverFile = PATH.getCoverPathName(mBookItem.mFile);
			if (!new File(coverFile).exists()) {
				// Extracts to a .tmp name first and renames afterwards; the cover path is set only
				// when both steps succeed.
				String TmpcoverFile = coverFile + ".tmp";
				if (core.extractCover(mBookItem.mFile, TmpcoverFile)) {

					try {
						FILE.rename(TmpcoverFile, coverFile);
						mBookItem.mCoverPath = coverFile;
					} catch (Exception e) {
						LOG.e(e);
					}
				}

			} else {
				mBookItem.mCoverPath = coverFile;
			}

		}

		mOpenFailReason = r;
		return mOpenFailReason;
	}
	/**
	 * 获取DRM TOKEN文件存放地址
	 */
	private String getDRMTokenFilePath() {
		// With no book id yet, the id is read from the file's property; a missing property or id 0
		// means no token path.
		if (mBookItem.mBookID == 0) {
			BookProperty property = LayoutCore.getFileBookProperty(mBookItem.mFile);
			if (property == null) {
				return null;
			}
			if (property.getBookId() == 0) {
				return null;
			} else {
				mBookItem.mBookID = property.getBookId();
			}
		}
		// Returns the token path only when that file exists.
		String filePath = PATH.getDRMTokenDownloadPath(mBookItem.mBookID);
		boolean isDRMExists = FILE.isExist(filePath);
		if (isDRMExists) {
			return filePath;
		} else {
			return null;
		}
	}
}
