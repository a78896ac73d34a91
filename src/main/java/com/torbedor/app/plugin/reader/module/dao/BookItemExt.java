/*
 * Extends a book record with three extra values and maps book records to and from database rows.
 * buildByCursor reads one cursor row by column name into a new instance. The two static writers
 * copy fields into ContentValues keyed by the same column names. toContentValue writes
 * "bookstatus" and "infos" but not "pinyin"; toBookListContentValues writes "pinyin" but neither
 * of those two, and neither writer puts "id". The two extra int fields travel in the generic
 * columns "ext_book_int1" and "ext_book_int2".
 */
package com.torbedor.app.plugin.reader.module.dao;

import android.content.ContentValues;
import android.database.Cursor;

import androidx.lifecycle.LifecycleOwner;

import com.torbedor.readBasics.engine.book.BookItem;

public class BookItemExt extends BookItem {

    /**
     * Stored in column ext_book_int2 by both writers and read back by buildByCursor.
     */
    protected int mIsOperateADDBK;
    /**
     * Written only by toContentValue under "infos"; buildByCursor does not read it back.
     */
    protected String infos;
    /**
     * Kept in column ext_book_int1 in both directions.
     */
    protected int mTotalChapters;
    /**
     * Not part of any mapping in this class; it is never read from or written to a row here.
     */
    public LifecycleOwner lifecycleOwner;
    public BookItemExt() {
    }

    public BookItemExt(String bookFile) {
        super(bookFile);
    }

    /**
     * Reads only the cursor's current row, so the caller must move the cursor onto a row first.
     * Columns are resolved by name, so their order in the query does not matter.
     */
    public static BookItemExt buildByCursor(Cursor c) {
        BookItemExt book = new BookItemExt();
        book.mID = c.getInt(c.getColumnIndex("id"));
        book.mName = c.getString(c.getColumnIndex("name"));
        book.mFile = c.getString(c.getColumnIndex("path"));
        book.mType = c.getInt(c.getColumnIndex("type"));
        book.mCoverPath = c.getString(c.getColumnIndex("coverpath"));
        // Boolean columns are read as ints and mapped with > 0, so a stored 1 gives true and 0
        // gives false.
        book.mIsUserDefCover = c.getInt(c.getColumnIndex("coverusedef")) > 0;
        book.mCharset = c.getString(c.getColumnIndex("charset"));
        book.mPinYin = c.getString(c.getColumnIndex("pinyin"));
        book.mReadPosition = c.getString(c.getColumnIndex("readposition"));
        book.mReadPercent = c.getFloat(c.getColumnIndex("readpercent"));
        book.mReadSumary = c.getString(c.getColumnIndex("readsummary"));
        book.mReadTime = c.getLong(c.getColumnIndex("readlasttime"));
        book.mReadTotalTime = c.getInt(c.getColumnIndex("readtotaltime"));
        book.mReadZoom = c.getInt(c.getColumnIndex("readzoom"));
        book.mReadOffsetX = c.getFloat(c.getColumnIndex("readoffsetx"));
        book.mReadOffsetY = c.getFloat(c.getColumnIndex("readoffsety"));
        book.mAuthor = c.getString(c.getColumnIndex("author"));
        book.mISBN = c.getString(c.getColumnIndex("isbn"));
        // The long is narrowed to int, so a stored value above Integer.MAX_VALUE wraps; for
        // example, 2147483648 becomes -2147483648.
        book.mBookID = (int) c.getLong(c.getColumnIndex("bookid"));
        book.mPublisher = c.getString(c.getColumnIndex("pubisher"));
        // mDRMToken is read from the publishdate column, the same column both writers put it in.
        book.mDRMToken = c.getString(c.getColumnIndex("publishdate"));
        book.mClass = c.getString(c.getColumnIndex("class"));
        book.mTags = c.getString(c.getColumnIndex("tags"));
        book.mDownStatus = c.getInt(c.getColumnIndex("downstatus"));
        book.mDownTotalSize = c.getInt(c.getColumnIndex("downtotalsize"));
        book.mIsDeleteable = c.getInt(c.getColumnIndex("shelfcandel")) > 0;
        book.mShelfOrderWeight = c.getInt(c.getColumnIndex("shelfweight"));
        book.mShelfHide = c.getInt(c.getColumnIndex("shelfhide")) > 0;
        book.mNewChapCount = c.getInt(c.getColumnIndex("newchapcount"));
        book.mAutoOrder = c.getInt(c.getColumnIndex("autoorder"));
        book.mBookOverStatus = c.getInt(c.getColumnIndex("bookstatus"));
        book.mTotalChapters = c.getInt(c.getColumnIndex("ext_book_int1"));
        book.mIsOperateADDBK = c.getInt(c.getColumnIndex("ext_book_int2"));
        // downurl and infos are not read here, even though writers put them.
        return book;
    }

    /**
     * Builds the values for a full row; "id" is left out, so mID is never copied into the values.
     */
    public static ContentValues toContentValue(BookItemExt book) {
        ContentValues newAdd = new ContentValues();
        newAdd.put("name", book.mName);
        newAdd.put("path", book.mFile);
        newAdd.put("type", book.mType);
        newAdd.put("coverpath", book.mCoverPath);
        // Booleans go in as Boolean objects; when the row is read back, buildByCursor treats any
        // int above 0 as true.
        newAdd.put("coverusedef", book.mIsUserDefCover);
        newAdd.put("charset", book.mCharset);
        newAdd.put("readposition", book.mReadPosition);
        newAdd.put("readpercent", book.mReadPercent);
        newAdd.put("readlasttime", book.mReadTime);
        newAdd.put("readtotaltime", book.mReadTotalTime);
        newAdd.put("readsummary", book.mReadSumary);
        newAdd.put("readzoom", book.mReadZoom);
        newAdd.put("readoffsetx", book.mReadOffsetX);
        newAdd.put("readoffsety", book.mReadOffsetY);
        newAdd.put("author", book.mAuthor);
        newAdd.put("bookid", book.mBookID);
        newAdd.put("isbn", book.mISBN);
        newAdd.put("pubisher", book.mPublisher);
        newAdd.put("publishdate", book.mDRMToken);
        newAdd.put("class", book.mClass);
        newAdd.put("tags", book.mTags);
        newAdd.put("downstatus", book.mDownStatus);
        newAdd.put("downtotalsize", book.mDownTotalSize);
        newAdd.put("downurl", book.mDownUrl);
        newAdd.put("shelfcandel", book.mIsDeleteable);
        newAdd.put("shelfweight", book.mShelfOrderWeight);
        newAdd.put("shelfhide", book.mShelfHide);
        newAdd.put("newchapcount", book.mNewChapCount);
        newAdd.put("autoorder", book.mAutoOrder);
        newAdd.put("bookstatus", book.mBookOverStatus);
        newAdd.put("infos", book.infos);
        newAdd.put("ext_book_int1", book.mTotalChapters);
        newAdd.put("ext_book_int2", book.mIsOperateADDBK);
        return newAdd;
    }

    /**
     * Matches toContentValue except that it adds pinyin and leaves out bookstatus and infos, so
     * values built here carry nothing for those two columns.
     */
    public static ContentValues toBookListContentValues(BookItemExt book) {
        ContentValues newAdd = new ContentValues();
        newAdd.put("name", book.mName);
        newAdd.put("path", book.mFile);
        newAdd.put("type", book.mType);
        newAdd.put("coverpath", book.mCoverPath);
        newAdd.put("coverusedef", book.mIsUserDefCover);
        newAdd.put("charset", book.mCharset);
        newAdd.put("pinyin", book.mPinYin);
        newAdd.put("readposition", book.mReadPosition);
        newAdd.put("readpercent", book.mReadPercent);
        newAdd.put("readlasttime", book.mReadTime);
        newAdd.put("readtotaltime", book.mReadTotalTime);
        newAdd.put("readsummary", book.mReadSumary);
        newAdd.put("readzoom", book.mReadZoom);
        newAdd.put("readoffsetx", book.mReadOffsetX);
        newAdd.put("readoffsety", book.mReadOffsetY);
        newAdd.put("author", book.mAuthor);
        newAdd.put("bookid", book.mBookID);
        newAdd.put("isbn", book.mISBN);
        newAdd.put("pubisher", book.mPublisher);
        newAdd.put("publishdate", book.mDRMToken);
        newAdd.put("class", book.mClass);
        newAdd.put("tags", book.mTags);
        newAdd.put("downstatus", book.mDownStatus);
        newAdd.put("downtotalsize", book.mDownTotalSize);
        newAdd.put("downurl", book.mDownUrl);
        newAdd.put("shelfcandel", book.mIsDeleteable);
        newAdd.put("shelfweight", book.mShelfOrderWeight);
        newAdd.put("shelfhide", book.mShelfHide);
        newAdd.put("newchapcount", book.mNewChapCount);
        newAdd.put("autoorder", book.mAutoOrder);
        newAdd.put("ext_book_int1", book.mTotalChapters);
        newAdd.put("ext_book_int2", book.mIsOperateADDBK);
        return newAdd;
    }
}
