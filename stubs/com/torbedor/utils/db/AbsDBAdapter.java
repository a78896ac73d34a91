// Stand-in for the maker's utility module: base of a database adapter over an android
// SQLiteDatabase that the subclass opens into mDB.
package com.torbedor.utils.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public abstract class AbsDBAdapter {

    protected SQLiteDatabase mDB;

    /**
     * A column of a table to create: name and SQL type with its constraints.
     */
    public static class Field {
        public final String FieldName;
        public final String FieldType;

        public Field(String fieldName, String fieldType) {
            FieldName = fieldName;
            FieldType = fieldType;
        }
    }

    public boolean isOpen() {
        return mDB != null && mDB.isOpen();
    }

    public long insert(String table, String nullColumnHack, ContentValues values) {
        return mDB.insert(table, nullColumnHack, values);
    }

    public int update(String table, ContentValues values, String whereClause, String[] whereArgs) {
        return mDB.update(table, values, whereClause, whereArgs);
    }

    public int delete(String table, String whereClause, String[] whereArgs) {
        return mDB.delete(table, whereClause, whereArgs);
    }

    public Cursor query(String table, String[] columns, String selection, String[] selectionArgs,
                        String groupBy, String having, String orderBy) {
        return mDB.query(table, columns, selection, selectionArgs, groupBy, having, orderBy);
    }

    public Cursor execRawQuery(String sql) {
        return mDB.rawQuery(sql, null);
    }

    public void execSQL(String sql) {
        mDB.execSQL(sql);
    }
}
