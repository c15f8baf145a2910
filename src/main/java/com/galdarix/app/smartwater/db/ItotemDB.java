/*
 * Wraps one SQLite database file for the app, with helpers to upsert, query and delete device rows
 * and per-user first-photo rows, plus a helper that trims old rows. The constructor stores the
 * context in a static field, and open or getDatabase then builds the open helper and the writable
 * handle, which are also static and so shared by every instance. Methods other than getDatabase
 * assume one of those two has already run. The nested helper builds the schema from the table
 * classes listed by ItotemContract.Tables, and on a version change drops all of those tables and
 * recreates them. Callers own the Cursors returned here and must close them.
 */
package com.galdarix.app.smartwater.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.Iterator;
import java.util.Set;

public class ItotemDB {
    private static final String TAG = ItotemDB.class.getSimpleName();

    private static final String DATABASE_NAME = "com.smartBoiler.db";
    /**
     * Static, so each new instance replaces the context that later open and getDatabase calls use.
     */
    private static Context mContext;
    private static SQLiteDatabase mSQLiteDB;
    private static ItotemDBOpenHelper mDBOpenHelper;

    public ItotemDB(Context context) {
        mContext = context;
    }

    /**
     * Each call makes a new helper and handle and replaces the shared ones. Version 1 is also
     * passed in getDatabase, so changing it in only one place would make the two paths open the
     * file at different versions.
     */
    public ItotemDB open() {
        mDBOpenHelper = new ItotemDBOpenHelper(mContext, DATABASE_NAME, null,
                1);
        mSQLiteDB = mDBOpenHelper.getWritableDatabase();
        return this;
    }

    /**
     * Reopens only when no handle exists or the handle was closed. The helper is built from the
     * static context set by the constructor, so an ItotemDB must have been constructed first.
     */
    public static SQLiteDatabase getDatabase(Context context) {
        if (mSQLiteDB == null || !mSQLiteDB.isOpen()) {
            mDBOpenHelper = new ItotemDBOpenHelper(mContext, DATABASE_NAME,
                    null, 1);
            mSQLiteDB = mDBOpenHelper.getWritableDatabase();
        }
        return mSQLiteDB;
    }

    /**
     * Closes the shared helper, and with it the shared handle for every instance, so later
     * database calls must follow open or getDatabase again.
     */
    public void close() {
        mDBOpenHelper.close();
    }

    public void beginTransaction() {
        mSQLiteDB.beginTransaction();
    }

    /**
     * Guarded by inTransaction so that calling it without a matching beginTransaction does nothing
     * instead of throwing.
     */
    public void endTransaction() {
        if (mSQLiteDB.inTransaction()) {
            mSQLiteDB.endTransaction();
        }
    }

    /**
     * Must be called between beginTransaction and endTransaction for the changes to commit;
     * otherwise endTransaction rolls them back.
     */
    public void setTransactionSuccessful() {
        mSQLiteDB.setTransactionSuccessful();
    }

    /**
     * Trims the lowest-_id rows once the table holds at least tableCount rows, and the number
     * removed is tableCount minus deleteRecordCount. Example: tableCount 100, deleteRecordCount 20
     * and 105 rows gives limit 80, so the 80 lowest _id rows go and 25 remain; with 99 rows
     * nothing is deleted.
     */
    public void cleanTable(String tableName, int tableCount,
                           int deleteRecordCount) {
        Cursor cursor = mSQLiteDB.rawQuery("select count(_id) from "
                + tableName, null);
        // count(_id) returns a single row even on an empty table, giving 0, which then fails the
        // threshold test below.
        if (cursor.getCount() != 0 && cursor.moveToFirst()
                && !cursor.isAfterLast()) {
            int Count = cursor.getInt(0);
            if (Count >= tableCount) {
                deleteRecordCount = tableCount - deleteRecordCount;
                mSQLiteDB.execSQL("delete from " + tableName
                        + " where _id in (select _id from " + tableName
                        + " order by _id   limit " + deleteRecordCount + " )");
            }
        }
        cursor.close();
    }

    /**
     * Upsert keyed on mId plus mMac: it tries an update first and inserts only if no row matched.
     * It returns the number of rows updated, the new row id from insert (-1 if the insert fails),
     * or 0 when either key is missing from values.
     */
    public long addDeviceBean(ContentValues values) {
        long rows = 0;
        if (values.containsKey("mId") && values.containsKey("mMac")) {
            rows = updateDeviceBean(
                    values,
                    "mId=? and mMac=? ",
                    new String[]{values.getAsString("mId"),
                            values.getAsString("mMac")});
            if (rows == 0) {
                // The empty nullColumnHack is consulted only when values is empty, and that cannot
                // happen here because both keys are present.
                rows = mSQLiteDB.insert("devicebean_table", "",
                        values);
            }
        }
        return rows;
    }

    public int updateDeviceBean(ContentValues values, String where, String[] selectionArgs) {
        int rows = mSQLiteDB.update("devicebean_table", values, where,
                selectionArgs);
        return rows;
    }

    public int delAllDeviceBean() {
        return mSQLiteDB
                .delete("devicebean_table", null, null);
    }

    /**
     * Matches on mId and the owning deviceUserId rather than on mMac as addDeviceBean does, so the
     * same mId stored under another user is kept.
     */
    public int delDeviceBeanById(String id, String userId) {
        return mSQLiteDB
                .delete("devicebean_table", "mId=? and deviceUserId=? ",
                        new String[]{id, userId});
    }

    /**
     * Returns null instead of a cursor when user_id is null, so callers must null-check before
     * iterating.
     */
    public Cursor getDeviceList(String user_id) {
        if (user_id != null) {
            return mSQLiteDB.rawQuery(
                    "select * from devicebean_table where deviceUserId=? ",
                    new String[]{user_id});
        }
        return null;
    }

    public Cursor getDeviceBeanByMac(String user_id, String mac) {
        if (user_id != null && mac != null) {
            return mSQLiteDB.rawQuery(
                    "select * from devicebean_table where deviceUserId=? and mMac=?",
                    new String[]{user_id, mac});
        }
        return null;
    }

    /**
     * selectionArgs must hold the mac first and the user id second to line up with the
     * placeholders.
     */
    public int updateChatStatus(ContentValues values, Object o, String[] selectionArgs) {
        int rows = mSQLiteDB.update("devicebean_table", values, " mMac=? and deviceUserId=?", selectionArgs);
        return rows;
    }

    /* 添加或更新添加首页拍照功能 */
    public long addFirstPhoto(ContentValues values) {
        long rows = 0;
        // Upsert keyed on user_id, giving one row per user: update first, insert only if nothing
        // matched. It returns the updated count, the new row id or -1, or 0 when user_id is
        // absent.
        if (values.containsKey("user_id")) {
            rows = updateAddFirstPhoto(
                    values,
                    "user_id=?",
                    new String[]{values
                            .getAsString("user_id")});
            if (rows == 0) {
                rows = mSQLiteDB.insert(
                        "add_first_photo_table", "",
                        values);
            }
        }
        return rows;
    }

    /* 后去通过user id 获取 */
    public Cursor getAddFirstPhoto(String user_id) {
        // String.valueOf turns a null id into the text "null", so a null argument queries for that
        // literal instead of passing a null bind argument.
        return mSQLiteDB.rawQuery("select * from "
                + "add_first_photo_table"
                + " where user_id = ?", new String[]{String.valueOf(user_id)});
    }

    // 更新
    public int updateAddFirstPhoto(ContentValues values, String where,
                                   String[] selectionArgs) {
        int rows = mSQLiteDB.update(
                "add_first_photo_table", values, where,
                selectionArgs);

        return rows;
    }

    /* delete first photo */
    public int deleteAddFirstPhoto(String user_id) {
        // Removes every row for that user_id and returns how many were removed, 0 if none.
        return mSQLiteDB
                .delete("add_first_photo_table",
                        "user_id=?", new String[]{user_id});
    }

    /**
     * Given a fixed name and version, so onCreate runs on the first getWritableDatabase against a
     * new file, and onUpgrade runs only when the passed version exceeds the stored one.
     */
    private static final class ItotemDBOpenHelper extends SQLiteOpenHelper {

        public ItotemDBOpenHelper(Context context, String name,
                                  SQLiteDatabase.CursorFactory factory, int version) {
            super(context, name, factory, version);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            Set<Class<? extends ItotemContract.Tables.AbstractTable>> _tables = ItotemContract.Tables
                    .getTables();
            Iterator<Class<? extends ItotemContract.Tables.AbstractTable>> _iterator = _tables
                    .iterator();
            while (_iterator.hasNext()) {
                Class<? extends ItotemContract.Tables.AbstractTable> _class = _iterator.next();
                // Each table has its own try. A failing statement is logged and skips the rest of
                // that table's statements, while later tables are still created.
                try {
                    for (String _sql : ItotemContract.Tables
                            .getCreateStatments(_class)) {
                        Log.d(TAG, _sql);
                        db.execSQL(_sql);
                    }
                } catch (Throwable e) {
                    Log.e(TAG,
                            "Can't create table " + _class.getSimpleName());
                }
            }
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Log.d(TAG, "onUpgrade: " + oldVersion + " >> " + newVersion);
            Set<Class<? extends ItotemContract.Tables.AbstractTable>> _tables = ItotemContract.Tables
                    .getTables();
            Iterator<Class<? extends ItotemContract.Tables.AbstractTable>> _iterator = _tables
                    .iterator();

            while (_iterator.hasNext()) {
                Class<? extends ItotemContract.Tables.AbstractTable> _class = _iterator.next();
                try {
                    // Drops every listed table before onCreate rebuilds them, so an upgrade
                    // discards all stored device and photo rows.
                    db.execSQL("DROP TABLE IF EXISTS "
                            + ItotemContract.Tables.getTableName(_class));
                } catch (Throwable e) {
                    Log.e(TAG,
                            "Can't create table " + _class.getSimpleName());
                }
            }
            onCreate(db);
        }
    }
}
