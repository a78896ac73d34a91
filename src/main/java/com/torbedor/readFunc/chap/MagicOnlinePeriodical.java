/*
 * Loads a book's cached periodical list, an XML file at a per-book path, by SAX-parsing it into a
 * MagicDefaultHandler2 and reporting the result through IMagicPeriodicalCallBack listeners.
 * sysTryLoadLocal parses on the calling thread and returns the handler. tryLoadLocal runs the same
 * parse on a background thread under the object's monitor and then calls the local listener.
 * onMerge takes a new and an older parsed list, writes the combined list to a temporary file and
 * renames it over the cache file; it relies on mChapPathTmp, which only sysTryLoadLocal sets.
 * mBookId, the path fields and the cancel flag are shared by all these steps.
 */
package com.torbedor.readFunc.chap;

import android.util.Xml;

import com.torbedor.readBasics.utils.app.PATH;
import com.torbedor.readBasics.utils.tools.FILE;
import com.torbedor.readBasics.utils.util.STR;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.ext.DefaultHandler2;
import org.xmlpull.v1.XmlSerializer;

/**
 * 阅读器快刊获取，我们的接口
 * 
 */
public class MagicOnlinePeriodical {
	/**
	 * Appended to the cache path to form the temporary file that onMerge writes before renaming it
	 * onto the cache path.
	 */
	private static final String TMP = ".ifix";
	private int mBookId;
	/**
	 * Rewritten by both loaders on every call; onParser and onMerge act on whatever book was set
	 * last.
	 */
	private String mChapPath;
	private String mChapPathTmp;
	/**
	 * Receives local results and every error, including errors raised on the network path, since
	 * onError only uses this listener.
	 */
	private IMagicPeriodicalCallBack mIMagicPeriodicalCallBack;
	/**
	 * Receives only results passed through onNetCallBack.
	 */
	private IMagicPeriodicalCallBack mNetIMagicPeriodicalCallBack;
	/**
	 * Volatile so the background worker sees a cancel without taking the monitor.
	 */
	private volatile boolean isCancel;
	/**
	 * Set by tryLoadLocal and cleared by the worker thread, both while holding the monitor.
	 */
	private volatile boolean isLoading = false;

	/**
	 * Parses on the calling thread and returns the handler without invoking any callback. A null
	 * result means cancelled, no cached file, or a parse error, which onParser has already
	 * reported via onError.
	 */
	public MagicDefaultHandler2 sysTryLoadLocal(int bookId) {
		mBookId = bookId;
		mChapPath = getMagicPath(mBookId);
		mChapPathTmp = mChapPath + TMP;
		return onParser(mChapPath);
	}

	/**
	 * At most one background parse runs at a time: the worker holds the monitor while it parses and
	 * calls back, so a call made meanwhile waits and then loads its own book. A call made before the
	 * worker starts only updates mBookId and mChapPath, and the worker loads that newer book.
	 */
	public synchronized void tryLoadLocal(int bookId) {
		mBookId = bookId;
		mChapPath = getMagicPath(mBookId);
		if (isLoading)
			return;
		isLoading = true;
		new Thread(new Runnable() {

			public void run() {
				synchronized (MagicOnlinePeriodical.this) {
					MagicDefaultHandler2 mdh = sysTryLoadLocal(mBookId);

					onCallBack(mdh);
					isLoading = false;
				}
			}
		}).start();

	}

	public synchronized void setIMagicPeriodicalCallBack(
			IMagicPeriodicalCallBack iMagicPeriodicalCallBack) {
		mIMagicPeriodicalCallBack = iMagicPeriodicalCallBack;
	}

	public synchronized void setINetMagicPeriodicalCallBack(IMagicPeriodicalCallBack iMagicPeriodicalCallBack) {
		mNetIMagicPeriodicalCallBack = iMagicPeriodicalCallBack;
	}

	/**
	 * One-way flag: nothing shown clears it. After it is set, parses return null and every
	 * callback is suppressed. It does not wait for the monitor, so it takes effect during a running
	 * background parse.
	 */
	public void cancel() {
		isCancel = true;
	}

	/*
	 * 合并新旧快刊列表（版本一致时保留旧条目），写入临时文件后替换缓存文件
	 */
	private void onMerge(MagicDefaultHandler2 mdh, MagicDefaultHandler2 olderMdh) {
		// An empty new list leaves the cache untouched, even when the older list has entries.
		if (mdh == null || isCancel)
			return;
		if (mdh.mItems != null && mdh.mItems.size() == 0)
			return;
		// 优先考虑最新版本
		MagicPeriodical newPeriodical = mdh.mNewPeriodical;
		// Older entries go first, and only when the version strings match. Example: older [A,B]
		// and new [C] with equal versions give A,B,C; with different versions only C. Both
		// versions default to "", so two lists lacking a ver element count as equal.
		ArrayList<MagicPeriodical> items = new ArrayList<MagicPeriodical>();
		// 如果A(books)和B(books)的版本一致，则将B的books都加入A
		if (olderMdh != null && olderMdh.mItems != null
				&& !olderMdh.mItems.isEmpty()
				&& mdh.mMagicVersion.equals(olderMdh.mMagicVersion))
			items.addAll(olderMdh.mItems);
		// 然后do add,先加的后遍历0,1,2....
		if (mdh.mItems != null && !mdh.mItems.isEmpty())
			items.addAll(mdh.mItems);
		// Falls back to the older list's newest entry; if neither has one, an empty newest element
		// is written.
		MagicPeriodical nowNewPeriodical = newPeriodical;
		if (nowNewPeriodical == null && olderMdh != null)
			nowNewPeriodical = olderMdh.mNewPeriodical;
		int size = items.size();
		// Nothing is written when neither list contributed entries, for example when mdh.mItems is
		// null and the versions differ.
		if (size == 0)
			return;
		FileOutputStream fos = null;
		try {
			File tmpFile = new File(mChapPathTmp);
			tmpFile.createNewFile();
			fos = new FileOutputStream(tmpFile);
			/*
			 * <?xml version="1.0" encoding="utf-8" ?> -<result>
			 * <code>0</code> <msg></msg> <vs>1</vs>
			 * -<newest>  <vid>4</vid>
			 * <dt>20120627</dt>  </newest> -<data>   -<bk>    <bid></bid>
			 * <name>今天的Android</name>    <vid>4</vid>
			 * <dt>20120627</dt>    <pic>http://pci</pic>   </bk>  </data></result>
			 */
			XmlSerializer serializer = Xml.newSerializer();
			// Uses the same tag names the handler parses, so onParser can read the file back. No
			// ver element is written, so re-parsing a merged file gives a version of "".
			serializer.setOutput(fos, "UTF-8");
			serializer.startDocument("UTF-8", false);
			serializer.startTag(null, "result");
			
			serializer.startTag(null, "code");
			serializer.text(mdh.mStatusCode);
			serializer.endTag(null, "code");
			
			serializer.startTag(null, "msg");
			serializer.text("");
			serializer.endTag(null, "msg");
			serializer.startTag(null, "vs");
			// Stored so a later parse of this file yields the same mVS that onNetCallBack
			// compares.
			serializer.text(String.valueOf(mdh.mVS));
			serializer.endTag(null, "vs");
			
			serializer.startTag(null, "newest");
			if (nowNewPeriodical != null) {
				serializer.startTag(null, "vid");
				serializer.text(nowNewPeriodical.mVId);
				serializer.endTag(null, "vid");
				serializer.startTag(null, "dt");
				serializer.text(nowNewPeriodical.mPeriodicalDate);
				serializer.endTag(null, "dt");
			}
			serializer.endTag(null, "newest");
			
			serializer.startTag(null, "data");
			for (int i = 0; i < size; i++) {
				MagicPeriodical mp = items.get(i);
				serializer.startTag(null, "bk");
				
				serializer.startTag(null, "bid");
				// Null or empty fields become empty elements. On re-parse endElement ignores empty
				// text, so those fields come back null.
				serializer.text((STR.isEmptyNull(mp.mBookId) ? "" : mp.mBookId));
				serializer.endTag(null, "bid");
				
				serializer.startTag(null, "name");
				serializer.text((STR.isEmptyNull(mp.mName) ? "" : mp.mName));
				serializer.endTag(null, "name");
				
				serializer.startTag(null, "displayName");
				serializer.text((STR.isEmptyNull(mp.mDisplayName) ? "" : mp.mDisplayName));
				serializer.endTag(null, "displayName");
				
				serializer.startTag(null, "vid");
				serializer.text((STR.isEmptyNull(mp.mVId) ? "" : mp.mVId));
				serializer.endTag(null, "vid");
				
				serializer.startTag(null, "dt");
				serializer.text((STR.isEmptyNull(mp.mPeriodicalDate) ? "" : mp.mPeriodicalDate));
				serializer.endTag(null, "dt");
				
				serializer.startTag(null, "pic");
				serializer.text((STR.isEmptyNull(mp.mCoverURL) ? "" : mp.mCoverURL));
				serializer.endTag(null, "pic");
				
				serializer.endTag(null, "bk");
			}
			serializer.endTag(null, "data");
			serializer.endTag(null, "result");
			serializer.endDocument();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			FILE.close(fos);
		}
		// Checked again after writing, so a cancel during the write keeps the temp file from being
		// renamed over the cache file.
		if (isCancel)
			return;
		// Replaces the cache file with the freshly written one, then removes the temp path.
		FILE.rename(mChapPathTmp, mChapPath);
		FILE.delete(mChapPathTmp);

	}

	/**
	 * Returns null without any callback when cancelled or when the cache file is missing; a
	 * missing file also clears the temp path. Any parse failure is reported through onError, the
	 * temp path is deleted, and null is returned.
	 */
	private MagicDefaultHandler2 onParser(String path) {
		if (isCancel)
			return null;
		if (!FILE.isExist(path)) {
			FILE.delete(mChapPathTmp);
			return null;
		}
		SAXParserFactory factory = SAXParserFactory.newInstance();
		// The handler matches on localName, which SAX fills in only when namespace processing is
		// on.
		factory.setNamespaceAware(true);
		FileInputStream fi = null;
		try {
			SAXParser parser = factory.newSAXParser();
			XMLReader xr = parser.getXMLReader();
			MagicDefaultHandler2 mdh = new MagicDefaultHandler2();
			fi = new FileInputStream(path);
			xr.setContentHandler(mdh);
			xr.parse(new InputSource(fi));
			// Returned even when the file held none of the expected tags, in which case it carries
			// the handler's defaults.
			return mdh;
		} catch (IOException e) {
			e.printStackTrace();
			onError("--ParserConfigurationException--");
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
			onError("--ParserConfigurationException--");
		} catch (SAXException e) {
			e.printStackTrace();
			onError("--SAXException--");
		} finally {
			FILE.close(fi);
		}
		FILE.delete(mChapPathTmp);
		return null;
	}

	/**
	 * A null handler goes to onError with an empty message. Otherwise the local listener gets the
	 * parsed status, newest entry and items, with false for both isLocal and isNewer.
	 */
	private void onCallBack(MagicDefaultHandler2 mdh) {
		if(mdh == null){
			onError("");
			return;
		}
		
		if (mIMagicPeriodicalCallBack != null) {
			if (isCancel)
				return;
			mIMagicPeriodicalCallBack.onCallBack(mdh.mStatusCode,
					mBookId, mdh.mNewPeriodical, mdh.mItems,
					false, "", false);
		}
	}

	/**
	 * isNewer is true when there is no local result or the remote vs exceeds the local one.
	 * Example: remote 3 and local 2 gives true; 2 and 2 gives false.
	 */
	private void onNetCallBack(MagicDefaultHandler2 netMdh,	MagicDefaultHandler2 mdh) {
		if (netMdh == null) {
			onError("");
			return;
		}
		if (mNetIMagicPeriodicalCallBack != null) {
			if (isCancel)
				return;
			mNetIMagicPeriodicalCallBack.onCallBack(netMdh.mStatusCode,
					mBookId, netMdh.mNewPeriodical, netMdh.mItems, false,
					"", mdh == null || netMdh.mVS > mdh.mVS);
		} 
	}
	
	/**
	 * Always reports to the local listener, with an empty status code and null periodical data.
	 */
	private void onError(String error) {
		if (isCancel)
			return;
		if (mIMagicPeriodicalCallBack != null) {
			mIMagicPeriodicalCallBack.onCallBack("", mBookId, null, null, false, error, false);
		}
	}

	/**
	 * Tracks which recognised elements are open as bit flags in mSAXStatus. startElement ORs in a
	 * flag. endElement stores the buffered text into the field whose combined state matches
	 * exactly, then clears that element's flag. It also appends each finished bk entry to mItems.
	 */
	public class MagicDefaultHandler2 extends DefaultHandler2 {
		private final static String TAG_RESULT = "result";
		private final static String TAG_BODY = "body";
		private final static String TAG_CODE = "code";
		private final static String TAG_DATA = "data";
		private final static String TAG_BK = "bk";
		private final static String TAG_BID = "bid";
		private final static String TAG_NAME = "name";
		private final static String TAG_DISNAME = "displayName";
		private final static String TAG_VID = "vid";
		private final static String TAG_DATE = "dt";
		private final static String TAG_PIC = "pic";
		private final static String TAG_NEWS = "newest";
		private final static String TAG_VER = "ver";
		private final static String TAG_VS = "vs";

		private final static String TAG_MSG = "msg";
		/**
		 * <result><code>状态码</code><msg>消息文本</msg><data><bk>固定值</bk></data></
		 * result>
		 */
		private final static int STATUS_CODE = 0x01;

		private final static int STATUS_DATA = 0x02;
		private final static int STATUS_BK = 0x10;

		private final static int STATUS_BID = 0x100;
		private final static int STATUS_VID = 0x200;
		private final static int STATUS_DT = 0x400;

		private final static int STATUS_NAME = 0x300;
		private final static int STATUS_DISNAME = 0x600;
		
		private final static int STATUS_PIC = 0x500;

		private final static int STATUS_NEWS = 0x03;
		private final static int STATUS_VERSION = 0x04;
		private final static int STATUS_VS = 0x05;

		/**
		 * 0x02|0x10|0x100 = 0x112, the state inside data, bk and bid. Text counts only when the
		 * state equals this whole value.
		 */
		private final static int STATUS_OBJ_BK_BID = STATUS_DATA | STATUS_BK | STATUS_BID;
		private final static int STATUS_OBJ_BK_VID = STATUS_DATA | STATUS_BK | STATUS_VID;
		private final static int STATUS_OBJ_BK_DT = STATUS_DATA | STATUS_BK | STATUS_DT;
		/**
		 * 0x03|0x200 = 0x203, the state inside newest and vid.
		 */
		private final static int STATUS_OBJ_NEW_VID = STATUS_NEWS | STATUS_VID;
		private final static int STATUS_OBJ_NEW_DT = STATUS_NEWS | STATUS_DT;
		private final static int STATUS_OBJ_BK_NAME = STATUS_DATA | STATUS_BK | STATUS_NAME;
		private final static int STATUS_OBJ_BK_DISNAME = STATUS_DATA | STATUS_BK | STATUS_DISNAME;
		private final static int STATUS_OBJ_BK_PIC = STATUS_DATA | STATUS_BK | STATUS_PIC;

		/**
		 * Bitmask of the recognised elements that are currently open; zero outside them.
		 */
		private int mSAXStatus;
		private String mMagicVersion = "";
		public ArrayList<MagicPeriodical> mItems = new ArrayList<MagicPeriodical>();
		public String mStatusCode = "";
		private MagicPeriodical mPeriodical;
		private MagicPeriodical mNewPeriodical;
		private int mVS = 0;
		/**
		 * Collects character data since the last start tag. SAX may split one text node across
		 * several characters() calls, so the pieces are appended.
		 */
		private StringBuilder mContentSB = new StringBuilder();

		private MagicDefaultHandler2() {
		}

		@Override
		public void startElement(String uri, String localName, String name,
				Attributes atts) throws SAXException {
			super.startElement(uri, localName, name, atts);
			// Cleared at every start tag, so the text handled at an end tag is what followed the
			// innermost open element.
			mContentSB.setLength(0);

			if (localName.compareTo(TAG_VER) == 0)
				mSAXStatus |= STATUS_VERSION;
			else if (localName.compareTo(TAG_CODE) == 0)
				mSAXStatus |= STATUS_CODE;
			else if (localName.compareTo(TAG_VS) == 0)
				mSAXStatus |= STATUS_VS;
			else if (localName.compareTo(TAG_NEWS) == 0) {
				// A fresh object for each newest element; a later newest element replaces the
				// earlier one.
				mNewPeriodical = new MagicPeriodical();
				mSAXStatus |= STATUS_NEWS;
			} else if (localName.compareTo(TAG_BK) == 0) {
				// A fresh entry for each bk, filled by the child tags and added to mItems when bk
				// closes.
				mPeriodical = new MagicPeriodical();
				mSAXStatus |= STATUS_BK;
			} else if (localName.compareTo(TAG_BID) == 0)
				mSAXStatus |= STATUS_BID;
			else if (localName.compareTo(TAG_NAME) == 0)
				mSAXStatus |= STATUS_NAME;
			else if (localName.compareTo(TAG_VID) == 0)
				mSAXStatus |= STATUS_VID;
			else if (localName.compareTo(TAG_DATE) == 0)
				mSAXStatus |= STATUS_DT;
			else if (localName.compareTo(TAG_PIC) == 0)
				mSAXStatus |= STATUS_PIC;
			else if (localName.compareTo(TAG_DATA) == 0)
				mSAXStatus |= STATUS_DATA;
			else if (localName.compareTo(TAG_DISNAME) == 0)
				mSAXStatus |= STATUS_DISNAME;

		}

		@Override
		public void endElement(String uri, String localName, String qName)
				throws SAXException {
			super.endElement(uri, localName, qName);
			if (mContentSB.length() > 0) {
				String value = mContentSB.toString();
				// Accepted only when the state is exactly 0x01, i.e. no other tracked element is
				// open.
				if (mSAXStatus == STATUS_CODE)
					mStatusCode = value;
				else if (localName.compareTo(TAG_VS) == 0) {// is vs
					try {
						mVS = Integer.parseInt(value);
					} catch (Exception e) {
						mVS = 0;
					}
				} else if (mSAXStatus == STATUS_OBJ_NEW_DT)
					mNewPeriodical.mPeriodicalDate = value;
				else if (mSAXStatus == STATUS_OBJ_NEW_VID)
					mNewPeriodical.mVId = value;
				else if (mSAXStatus == STATUS_OBJ_BK_BID)
					mPeriodical.mBookId = value;
				else if (mSAXStatus == STATUS_OBJ_BK_DT)
					mPeriodical.mPeriodicalDate = value;
				else if (mSAXStatus == STATUS_OBJ_BK_NAME)
					mPeriodical.mName = value;
				else if (mSAXStatus == STATUS_OBJ_BK_VID)
					mPeriodical.mVId = value;
				else if (mSAXStatus == STATUS_OBJ_BK_PIC)
					mPeriodical.mCoverURL = value;
				else if (mSAXStatus == STATUS_VERSION)
					mMagicVersion = value;
				else if (mSAXStatus == STATUS_OBJ_BK_DISNAME)
					mPeriodical.mDisplayName = value;
				mContentSB.setLength(0);
			}
			if (localName.compareTo(TAG_VER) == 0)
				mSAXStatus &= ~STATUS_VERSION;
			else if (localName.compareTo(TAG_CODE) == 0)
				mSAXStatus &= ~STATUS_CODE;
			else if (localName.compareTo(TAG_VS) == 0)
				mSAXStatus &= ~STATUS_VS;
			else if (localName.compareTo(TAG_NEWS) == 0)
				mSAXStatus &= ~STATUS_NEWS;
			else if (localName.compareTo(TAG_BK) == 0) {
				mSAXStatus &= ~STATUS_BK;
				// Added even if none of its child fields were set.
				mItems.add(mPeriodical);
			} else if (localName.compareTo(TAG_BID) == 0)
				mSAXStatus &= ~STATUS_BID;
			else if (localName.compareTo(TAG_NAME) == 0)
				mSAXStatus &= ~STATUS_NAME;
			else if (localName.compareTo(TAG_VID) == 0)
				mSAXStatus &= ~STATUS_VID;
			else if (localName.compareTo(TAG_DATE) == 0)
				mSAXStatus &= ~STATUS_DT;
			else if (localName.compareTo(TAG_PIC) == 0)
				mSAXStatus &= ~STATUS_PIC;
			else if (localName.compareTo(TAG_DATA) == 0)
				mSAXStatus &= ~STATUS_DATA;
			else if (localName.compareTo(TAG_DISNAME) == 0)
				mSAXStatus &= ~STATUS_DISNAME;

		}

		@Override
		public void characters(char[] ch, int start, int length)
				throws SAXException {
			super.characters(ch, start, length);
			mContentSB.append(ch, start, length);
		}

	}

	/**
	 * Per-book cache file location; the temp file is this path plus TMP.
	 */
	private String getMagicPath(int bookId) {
		return PATH.getChapListPathName_New(bookId);
	}
}
