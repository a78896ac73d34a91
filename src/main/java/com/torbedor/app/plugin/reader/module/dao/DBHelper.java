/*
 * Opens book.db at version 1 through SQLiteOpenHelper as a single lazily built instance. When the
 * file is first created, onCreate runs the booklist and auto-buy collection DDL from DBAdapter,
 * while upgrade and downgrade change nothing.
 */
package com.torbedor.app.plugin.reader.module.dao;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.torbedor.utils.ContextUtils;

public class DBHelper extends SQLiteOpenHelper {

	private static final String DATABASE_NAME = "book.db";
	private static final int DATABASE_VER = 1;

	private DBHelper() {
		super(ContextUtils.getContext(), DATABASE_NAME, null, DATABASE_VER);
	}

	public static DBHelper getInstance() {
		return InstanceHolder.instance;
	}

	/**
	 * Loaded on the first getInstance call; the JVM initializes it only once.
	 */
	private static final class InstanceHolder {
		static final DBHelper instance = new DBHelper();
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(DBAdapter.getInstance().getSQLCreateBookList());
		db.execSQL(DBAdapter.getInstance().getSQLCreateCollectionAutoBuyList());
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	@Override
	public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}
}
