/*
 * Gives the reader module one shared access point to the book SQLite database. It names the tables
 * and columns, builds the create-table statements, and wraps insert, update, delete and query
 * calls on the booklist table. getInstance lazily builds the single adapter, whose constructor
 * takes a writable database from DBHelper; DBHelper in turn asks this adapter for the booklist and
 * auto-buy collection DDL when the file is first created. Rows go in through
 * BookItemExt.toContentValue and come back out through BookItemExt.buildByCursor. When a database
 * is held, close also clears the singleton, so the next getInstance builds a fresh adapter.
 */
package com.torbedor.app.plugin.reader.module.dao;

import android.database.Cursor;

import com.torbedor.utils.LOG;
import com.torbedor.utils.db.AbsDBAdapter;

import java.util.ArrayList;

/**
 * 对书籍相关信息数据库操作如：查询，插入等
 */
public class DBAdapter extends AbsDBAdapter {

	/**
	 * Volatile so that the double-checked locking in getInstance sees a fully built adapter; close
	 * resets it to null.
	 */
	private static volatile DBAdapter mAdapter = null;

	/**
	 * Private so that instances come only from getInstance; the database is opened right away
	 * through init.
	 */
	private DBAdapter() {
		init();
	}

	/**
	 * Asks DBHelper for the writable database only while mDB is still null, so repeated calls keep
	 * the existing handle; any Throwable on the way is logged and leaves mDB null.
	 */
	public void init() {
		if (mDB == null) {
			try {
				mDB = DBHelper.getInstance().getWritableDatabase();
			} catch (Throwable e) {
				LOG.e(e);
			}
		}
	}

	/**
	 * Double-checked locking: the unlocked check skips the lock once the adapter exists, and the
	 * second check inside the lock stops two threads that both saw null from each building an
	 * adapter.
	 */
	public static DBAdapter getInstance() {
		if (mAdapter == null) {
			synchronized (DBAdapter.class) {
				if (mAdapter == null) {
					mAdapter = new DBAdapter();
				}
			}
		}
		return mAdapter;
	}

	public static final String TAG = "DBAdapter";

	/**
	 * DBHelper keeps its own private name and version constants and opens the file with those, so
	 * editing these two values here does not change which database is opened or its version.
	 */
	public static final String DATABASE_NAME = "book.db";
	public static final int DATABASE_VER = 1;

	public static final String TABLENAME_BOOKLIST = "booklist";
	public static final String TABLENAME_AUTO_BUY_COLLECTLIST = "collectionautobuylist";
	public static final String TABLENAME_COLLECTLIST = "collectionlist";

	/**
	 * id
	 */
	public static final String KEY_ID = "id";

	/**
	 * 书籍本地路径
	 */
	public static final String KEY_BOOK_PATH = "path";

	/**
	 * 书的名字
	 */
	public static final String KEY_BOOK_NAME = "name";

	/**
	 * 书籍类型
	 */
	public static final String KEY_BOOK_TYPE = "type";

	/**
	 * 封面的路径
	 */
	public static final String KEY_BOOK_COVER_PATH = "coverpath";

	/**
	 * 是否使用默认封面
	 */
	public static final String KEY_BOOK_COVER_USE_DEF = "coverusedef";

	/**
	 * 书籍编码类型
	 */
	public static final String KEY_BOOK_CHARSET = "charset";

	/**
	 * 书籍拼音
	 */
	public static final String KEY_BOOK_PINYIN = "pinyin";

	/**
	 * 读书的进度
	 */
	public static final String KEY_BOOK_READ_POSITION = "readposition";

	/**
	 * 读书的进度百分比
	 */
	public static final String KEY_BOOK_READ_PERCENT = "readpercent";

	/**
	 * 最后阅读时间
	 */
	public static final String KEY_BOOK_READ_LAST_TIME = "readlasttime";

	/**
	 * 总的阅读时常
	 */
	public static final String KEY_BOOK_READ_TOTAL_TIME = "readtotaltime";
	/**
	 * 阅读摘要
	 */
	public static final String KEY_BOOK_READ_SUMMARY = "readsummary";
	/**
	 * 书籍缩放比例
	 */
	public static final String KEY_BOOK_READ_ZOOM = "readzoom";
	/**
	 * 书籍偏移x
	 */
	public static final String KEY_BOOK_READ_OFFSET_X = "readoffsetx";
	/**
	 * 书籍偏移y
	 */
	public static final String KEY_BOOK_READ_OFFSET_Y = "readoffsety";

	/**
	 * 作者
	 */
	public static final String KEY_BOOK_AUTHOR = "author";

	/**
	 * 书籍id
	 */
	public static final String KEY_BOOK_ID = "bookid";

	/**
	 * 所属合集id
	 */
	public static final String KEY_BOOK_COLLECTION_ID = "collectionid";

	/**
	 * isbn号
	 */
	public static final String KEY_BOOK_ISBN = "isbn";

	/**
	 * 出版社
	 */
	public static final String KEY_BOOK_PUBLISHER = "pubisher";

	/**
	 * 出版日期
	 */
	public static final String KEY_BOOK_PUBLISH_Date = "publishdate";

	/**
	 * 分类
	 */
	public static final String KEY_BOOK_CLASS = "class";

	/**
	 * 标签
	 */
	public static final String KEY_BOOK_TAGS = "tags";

	/**
	 * 下载url
	 */
	public static final String KEY_BOOK_DOWN_URL = "downurl";
	/**
	 * 下载总大小
	 */
	public static final String KEY_BOOK_DOWN_TOTAL_SIZE = "downtotalsize";
	/**
	 * 权重
	 */
	public static final String KEY_BOOK_SHELF_WEIGHT = "shelfweight";
	/**
	 * 是否可删除
	 */
	public static final String KEY_BOOK_SHELF_CAN_DEL = "shelfcandel";
	/**
	 * 是否隐藏
	 */
	public static final String KEY_BOOK_SHELF_HIDE = "shelfhide";
	/**
	 * 下载状态
	 */
	public static final String KEY_BOOK_DOWN_STATUS = "downstatus";
	/**
	 * 新增章节个数
	 */
	public static final String KEY_BOOK_NEW_CHAP_COUNT = "newchapcount";
	/**
	 * 是否自动订阅
	 */
	public static final String KEY_BOOK_AUTO_ORDER = "autoorder";
	/**
	 * 书籍连载状态
	 */
	public static final String KEY_BOOK_STATUS = "bookstatus";
	/**
	 * 书籍总体阅读进度
	 */
	public static final String KEY_BOOK_TOTAL_PERCENT = "totalpercent";

	/**
	 * 书籍是否下载结束
	 */
	public static final String KEY_BOOK_DOWNLOAD_OVER = "downloadover";

	/**
	 * Ten spare text columns and ten spare integer columns, plus infos below, all created together
	 * with the rest of booklist in getSQLCreateBookList.
	 */
	public static final String KEY_EXT_BOOK_LIST_TXT1 = "ext_book_txt1";
	public static final String KEY_EXT_BOOK_LIST_TXT2 = "ext_book_txt2";
	public static final String KEY_EXT_BOOK_LIST_TXT3 = "ext_book_txt3";
	public static final String KEY_EXT_BOOK_LIST_TXT4 = "ext_book_txt4";
	public static final String KEY_EXT_BOOK_LIST_TXT5 = "ext_book_txt5";
	public static final String KEY_EXT_BOOK_LIST_TXT6 = "ext_book_txt6";
	public static final String KEY_EXT_BOOK_LIST_TXT7 = "ext_book_txt7";
	public static final String KEY_EXT_BOOK_LIST_TXT8 = "ext_book_txt8";
	public static final String KEY_EXT_BOOK_LIST_TXT9 = "ext_book_txt9";
	public static final String KEY_EXT_BOOK_LIST_TXT10 = "ext_book_txt10";
	public static final String KEY_EXT_BOOK_LIST_INT1 = "ext_book_int1";
	public static final String KEY_EXT_BOOK_LIST_INT2 = "ext_book_int2";
	public static final String KEY_EXT_BOOK_LIST_INT3 = "ext_book_int3";
	public static final String KEY_EXT_BOOK_LIST_INT4 = "ext_book_int4";
	public static final String KEY_EXT_BOOK_LIST_INT5 = "ext_book_int5";
	public static final String KEY_EXT_BOOK_LIST_INT6 = "ext_book_int6";
	public static final String KEY_EXT_BOOK_LIST_INT7 = "ext_book_int7";
	public static final String KEY_EXT_BOOK_LIST_INT8 = "ext_book_int8";
	public static final String KEY_EXT_BOOK_LIST_INT9 = "ext_book_int9";
	public static final String KEY_EXT_BOOK_LIST_INT10 = "ext_book_int10";
	public static final String KEY_EXT_BOOK_LIST_INFOS = "infos";
	/**
	 * 包月合集Id
	 */
	public static final String KEY_COLLECTION_ID = "collectionid";
	/**
	 * 包月合集名字
	 */
	public static final String KEY_COLLECTION_NAME = "collectionname";
	/**
	 * 包月合集封面
	 */
	public static final String KEY_COLLECTION_COVER_PATH = "coverpath";
	/**
	 * 包月合集当前书籍ID
	 */
	public static final String KEY_COLLECTION_CURRENT_BOOK_ID = "currentbookid";
	/**
	 * 包月合集当前书籍索引
	 */
	public static final String KEY_COLLECTION_CURRENT_BOOK_INDEX = "currentbookindex";
	/**
	 * 包月合集当前书籍路径
	 */
	public static final String KEY_COLLECTION_CURRENT_BOOK_PATH = "currentbookpath";
	/**
	 * 包月合集书籍总数
	 */
	public static final String KEY_COLLECTION_TOTAL_BOOK_NUM = "totalbooknum";
	/**
	 * 包月合集更新时间
	 */
	public static final String KEY_COLLECTION_UPDATE_TIME = "updatetime";
	/**
	 * 合集是否有更新
	 */
	public static final String KEY_COLLECTION_IS_UPDATE = "isupdate";
	/**
	 * 包月合集最后阅读时间
	 */
	public static final String KEY_COLLECTION_LAST_READ_TIME = "lastreadtime";

	/**
	 * Builds the booklist DDL from a list of (column, type) pairs, and the list order is the
	 * column order. For example, the first two pairs give "create table if not exists booklist (id
	 * integer primary key autoincrement,path text UNIQUE," and the string ends with "infos
	 * text);". Because of "if not exists", running it against an existing table leaves that table
	 * and its data as they are.
	 */
	public String getSQLCreateBookList() {
		ArrayList<Field> params = new ArrayList<Field>();
		params.add(new Field(KEY_ID, "integer primary key autoincrement"));
		// UNIQUE on path makes SQLite reject a second row with the same local path, so
		// queryBookByPath and deleteBookByBookPath can treat the path as a row key.
		params.add(new Field(KEY_BOOK_PATH, "text UNIQUE"));
		params.add(new Field(KEY_BOOK_NAME, "text"));
		params.add(new Field(KEY_BOOK_TYPE, "text"));
		params.add(new Field(KEY_BOOK_COVER_PATH, "text"));
		params.add(new Field(KEY_BOOK_COVER_USE_DEF, "integer"));

		params.add(new Field(KEY_BOOK_CHARSET, "text"));
		params.add(new Field(KEY_BOOK_PINYIN, "text"));
		params.add(new Field(KEY_BOOK_READ_POSITION, "text"));

		params.add(new Field(KEY_BOOK_READ_PERCENT, "real"));
		params.add(new Field(KEY_BOOK_READ_LAST_TIME, "text"));
		params.add(new Field(KEY_BOOK_READ_TOTAL_TIME, "integer"));

		params.add(new Field(KEY_BOOK_READ_SUMMARY, "text"));
		params.add(new Field(KEY_BOOK_READ_ZOOM, "integer"));
		params.add(new Field(KEY_BOOK_READ_OFFSET_X, "text"));

		params.add(new Field(KEY_BOOK_READ_OFFSET_Y, "text"));
		params.add(new Field(KEY_BOOK_AUTHOR, "text"));
		params.add(new Field(KEY_BOOK_ID, "integer"));

		params.add(new Field(KEY_BOOK_COLLECTION_ID, "text"));
		params.add(new Field(KEY_BOOK_ISBN, "text"));
		params.add(new Field(KEY_BOOK_PUBLISHER, "text"));

		params.add(new Field(KEY_BOOK_PUBLISH_Date, "text"));
		params.add(new Field(KEY_BOOK_CLASS, "text"));
		params.add(new Field(KEY_BOOK_TAGS, "text"));
		params.add(new Field(KEY_BOOK_DOWN_URL, "text"));
		params.add(new Field(KEY_BOOK_DOWN_TOTAL_SIZE, "integer"));
		params.add(new Field(KEY_BOOK_SHELF_WEIGHT, "integer"));
		params.add(new Field(KEY_BOOK_SHELF_CAN_DEL, "integer"));
		params.add(new Field(KEY_BOOK_SHELF_HIDE, "integer"));
		params.add(new Field(KEY_BOOK_DOWN_STATUS, "integer"));
		params.add(new Field(KEY_BOOK_NEW_CHAP_COUNT, "integer"));
		params.add(new Field(KEY_BOOK_AUTO_ORDER, "integer"));
		params.add(new Field(KEY_BOOK_STATUS, "integer"));
		params.add(new Field(KEY_BOOK_TOTAL_PERCENT, "integer"));
		params.add(new Field(KEY_BOOK_DOWNLOAD_OVER, "integer"));
		// 扩展字段
		params.add(new Field(KEY_EXT_BOOK_LIST_TXT1, "text"));
		params.add(new Field(KEY_EXT_BOOK_LIST_TXT2, "text"));
		params.add(new Field(KEY_EXT_BOOK_LIST_TXT3, "text"));
		params.add(new Field(KEY_EXT_BOOK_LIST_TXT4, "text"));
		params.add(new Field(KEY_EXT_BOOK_LIST_TXT5, "text"));
		params.add(new Field(KEY_EXT_BOOK_LIST_TXT6, "text"));
		params.add(new Field(KEY_EXT_BOOK_LIST_TXT7, "text"));
		params.add(new Field(KEY_EXT_BOOK_LIST_TXT8, "text"));
		params.add(new Field(KEY_EXT_BOOK_LIST_TXT9, "text"));
		params.add(new Field(KEY_EXT_BOOK_LIST_TXT10, "text"));
		params.add(new Field(KEY_EXT_BOOK_LIST_INT1, "integer"));
		params.add(new Field(KEY_EXT_BOOK_LIST_INT2, "integer"));
		params.add(new Field(KEY_EXT_BOOK_LIST_INT3, "integer"));
		params.add(new Field(KEY_EXT_BOOK_LIST_INT4, "integer"));
		params.add(new Field(KEY_EXT_BOOK_LIST_INT5, "integer"));
		params.add(new Field(KEY_EXT_BOOK_LIST_INT6, "integer"));
		params.add(new Field(KEY_EXT_BOOK_LIST_INT7, "integer"));
		params.add(new Field(KEY_EXT_BOOK_LIST_INT8, "integer"));
		params.add(new Field(KEY_EXT_BOOK_LIST_INT9, "integer"));
		params.add(new Field(KEY_EXT_BOOK_LIST_INT10, "integer"));
		params.add(new Field(KEY_EXT_BOOK_LIST_INFOS, "text"));

		StringBuilder sql = new StringBuilder();
		sql.append("create table if not exists ");
		sql.append(TABLENAME_BOOKLIST);
		sql.append(" (");
		int size = params.size();
		for (int i = 0; i < size; i++) {
			Field field = params.get(i);
			if (field == null) {
				continue;
			}
			sql.append(field.FieldName);
			sql.append(" ");
			sql.append(field.FieldType);
			// Puts a comma after every pair except the last, so the column list closes directly
			// before ");".
			boolean next = i != size - 1;
			if (next) {
				sql.append(",");
			}
		}
		sql.append(");");
		return sql.toString();
	}

	/**
	 * Uses the same builder for the auto-buy collection table. collectionid is a text primary key,
	 * so each collection id appears at most once. Its column names collectionid and coverpath also
	 * occur in booklist, which works because they belong to separate tables.
	 */
	public String getSQLCreateCollectionAutoBuyList() {
		ArrayList<Field> params = new ArrayList<Field>();
		params.add(new Field(KEY_COLLECTION_ID, "text primary key"));
		params.add(new Field(KEY_COLLECTION_NAME, "text"));
		params.add(new Field(KEY_COLLECTION_COVER_PATH, "text"));
		StringBuilder sql = new StringBuilder();
		sql.append("create table if not exists ");
		sql.append(TABLENAME_AUTO_BUY_COLLECTLIST);
		sql.append(" (");
		int size = params.size();
		for (int i = 0; i < size; i++) {
			Field field = params.get(i);
			if (field == null) {
				continue;
			}
			sql.append(field.FieldName);
			sql.append(" ");
			sql.append(field.FieldType);
			boolean next = i != size - 1;
			if (next) {
				sql.append(",");
			}
		}
		sql.append(");");
		return sql.toString();
	}

	/**
	 * Open the database
	 */
	public synchronized void open() {
		// isOpen comes from the base class. When it reports closed, init runs, and init fetches a
		// new handle only if mDB is null.
		if (!isOpen()) {
			init();
		}
	}

	/**
	 * close the database
	 */
	public synchronized void close() {
		// After closing, clears the singleton reference so the next getInstance builds a new
		// adapter and runs init again; mDB itself is not set to null here.
		if (mDB != null) {
			mDB.close();
			mAdapter = null;
		}
	}

	/**
	 * 插入一条BookItem(文件本地的)
	 */
	public synchronized long insertBook(BookItemExt book) {
		return insertBook(book, true);
	}

	public synchronized long insertBook(BookItemExt book, boolean notify) {
		// Stays -1 for a null book, which returns without touching the database; otherwise it
		// holds whatever insert reports.
		long result = -1L;
		if (book == null) {
			return result;
		}

		// Strips book-title brackets before saving, so a name 《三体》 is stored as 三体; the caller's
		// object is changed too.
		if (book.mName != null) {
			book.mName = book.mName.replace("《", "");
			book.mName = book.mName.replace("》", "");
		}

		result = insert(TABLENAME_BOOKLIST, null, BookItemExt.toContentValue(book));
		return result;
	}

	/**
	 * 更新数据
	 */
	public int updateBook(BookItemExt book) {
		// Matches the row on the internal id column through book.mID, not on bookid or path; the
		// name is cleaned the same way as in insertBook.
		LOG.I("LOG", "UpdateBook:" + book.mDownStatus + " BookId:" + book.mBookID + " Path:" + book.mFile);
		if (book.mName != null) {
			book.mName = book.mName.replace("《", "");
			book.mName = book.mName.replace("》", "");
		}
		// Stays -1 if update throws, which lets callers tell a failure apart from an update that
		// touched zero rows.
		int count = -1;
		try {
			count = update(TABLENAME_BOOKLIST, BookItemExt.toContentValue(book), KEY_ID + "=" + book.mID, null);
		} catch (Exception e) {
			LOG.E("log", e.getMessage());
		}

		return count;
	}

	/**
	 * Returns true only when at least one row with that bookid was removed; exceptions are
	 * swallowed and give false.
	 */
	public boolean deleteBookByBookId(long bookId) {
		boolean result = false;
		int i = -1;
		try {
			i = delete(TABLENAME_BOOKLIST, KEY_BOOK_ID + "=" + bookId, null);
			result = i > 0;
		} catch (Exception e) {

		}

		return result;
	}

	/**
	 * The path is bound as a parameter, so quotes in it need no escaping. Returns true only if a
	 * row was deleted, and false when nothing matches or an exception occurs.
	 */
	public boolean deleteBookByBookPath(String BookPath) {
		boolean result = false;
		int i = -1;
		try {
			i = delete(TABLENAME_BOOKLIST, KEY_BOOK_PATH + "=?", new String[] { BookPath });
			if (i > 0) {
				result = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * query 单条数据
	 */
	public BookItemExt queryBook(String path, String bookId) {
		Cursor cursor = null;
		BookItemExt bookItem = null;
		try {
			// Matches a row whose path equals path or whose bookid equals bookId. Only the first
			// row the cursor returns is built, so if the two keys point at different rows, one of
			// them is ignored. Returns null when nothing matches or the query throws.
			cursor = query(TABLENAME_BOOKLIST, null, KEY_BOOK_PATH + "=? or " + KEY_BOOK_ID + "=?",
					new String[] { path, bookId }, null, null, null);
			if (cursor.moveToFirst()) {
				bookItem = BookItemExt.buildByCursor(cursor);
			}
		} catch (Exception e) {
			LOG.E("log", e.getMessage());
		} finally {
			// Closing the cursor in finally releases it on both the success path and the exception
			// path.
			if (cursor != null) {
				cursor.close();
			}
		}
		return bookItem;
	}

	/**
	 * query 所有数据
	 * 
	 * @return ArrayList<BookItemExt>
	 */
	public ArrayList<BookItemExt> queryALLBook() {
		Cursor cursor = null;
		ArrayList<BookItemExt> bookItems = new ArrayList<BookItemExt>();
		String sql = "select * from " + TABLENAME_BOOKLIST;
		try {
			// Goes through the shared singleton rather than this. The list is never null: it stays
			// empty when there are no rows or an exception occurs, and it keeps any rows read
			// before an exception.
			cursor = getInstance().execRawQuery(sql);
			if (cursor != null && cursor.getCount() > 0) {
				while (cursor.moveToNext()) {
					BookItemExt bookItemTemp = BookItemExt.buildByCursor(cursor);
					bookItems.add(bookItemTemp);
				}
			}
		} catch (Exception e) {
			LOG.e(e.getMessage());
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return bookItems;
	}

	/**
	 * 按id 查询单条记录
	 */
	public BookItemExt queryBook(long id) {
		// Before the lookup, deletes every booklist row whose path is null, so this read also
		// changes the table.
		String sql = "delete from " + TABLENAME_BOOKLIST + " where " + "path is null";
		getInstance().execSQL(sql);
		// Looks up by the internal autoincrement id; returns null when no row has it.
		String select = KEY_ID + "=" + id;
		Cursor cursor = null;
		BookItemExt bookItem = null;
		try {
			cursor = query(TABLENAME_BOOKLIST, null, select, null, null, null, null);
			if (cursor != null && cursor.moveToFirst()) {
				bookItem = BookItemExt.buildByCursor(cursor);
			}
		} catch (Exception e) {
			LOG.e(e);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return bookItem;
	}

	/**
	 * Matches the bookid column, not the internal id; if several rows share a bookid, the first
	 * row the cursor returns is used.
	 */
	public BookItemExt queryBookById(long bookID) {
		String select = KEY_BOOK_ID + "=" + bookID;
		Cursor cursor = null;
		BookItemExt bookItem = null;
		try {
			cursor = query(TABLENAME_BOOKLIST, null, select, null, null, null, null);
			if (cursor != null && cursor.moveToFirst()) {
				bookItem = BookItemExt.buildByCursor(cursor);
			}
		} catch (Exception e) {
			LOG.e(e);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return bookItem;
	}

	/**
	 * Because path is UNIQUE, at most one row can match.
	 */
	public BookItemExt queryBookByPath(String bookPath) {
		Cursor cursor = null;
		BookItemExt bookItem = null;
		try {
			cursor = query(TABLENAME_BOOKLIST, null, KEY_BOOK_PATH + "=?", new String[] { bookPath }, null, null, null);
			if (cursor != null && cursor.moveToFirst()) {
				bookItem = BookItemExt.buildByCursor(cursor);
			}
		} catch (Exception e) {
			LOG.e(e);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return bookItem;
	}

	public final static String TABLENAME_OPEN_MODE_AC = "openmode";

	public final static String KEY_AC_BOOKID = "bookId";
	public final static String KEY_AC_OPEN_TYPE_INIT = "initialOpenType";
	public final static String KEY_AC_OPEN_TYPE_CUSTOM = "customOpenType";
	public final static String KEY_AC_READ_TYPE = "readType";
	public final static String KEY_AC_SCREEN_MODE = "screenMode";

	/**
	 * DBHelper.onCreate does not create the openmode table, so it exists only after this method
	 * has run; "if not exists" keeps repeat calls harmless.
	 */
	public void createOpenModeTB() {
		execSQL(getSQLCreateOpenMode());
	}

	/**
	 * Static, unlike the other DDL builders, so it needs no adapter. Joins the pairs the same way
	 * as getSQLCreateBookList, giving one autoincrement id and five integer columns.
	 */
	public static String getSQLCreateOpenMode() {
		ArrayList<Field> params = new ArrayList<Field>();
		params.add(new Field(KEY_ID, "integer primary key autoincrement "));

		params.add(new Field(KEY_AC_BOOKID, "integer"));
		params.add(new Field(KEY_AC_OPEN_TYPE_INIT, "integer"));
		params.add(new Field(KEY_AC_OPEN_TYPE_CUSTOM, "integer"));
		params.add(new Field(KEY_AC_READ_TYPE, "integer"));
		params.add(new Field(KEY_AC_SCREEN_MODE, "integer"));

		StringBuilder sql = new StringBuilder();
		sql.append("create table if not exists ");

		sql.append(TABLENAME_OPEN_MODE_AC);

		sql.append(" (");

		int size = params.size();
		for (int i = 0; i < size; i++) {
			Field field = params.get(i);
			if (field == null) {
				continue;
			}
			sql.append(field.FieldName);
			sql.append(" ");
			sql.append(field.FieldType);
			boolean next = i != size - 1;
			if (next) {
				sql.append(",");
			}
		}
		sql.append(");");
		return sql.toString();
	}

}
