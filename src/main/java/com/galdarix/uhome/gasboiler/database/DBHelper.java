/*
 * Keeps remembered login accounts in a one-table SQLite database opened lazily by the helper.
 * Lookups of an unknown name return "" or 0 instead of null.
 */
package com.galdarix.uhome.gasboiler.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The remembered login accounts (table "user", columns of DBUser.User), oldest first.
 */
public class DBHelper extends SQLiteOpenHelper {

	private static final String DB_NAME = "haier_user.db";
	private static final String TABLE = "user";

	public DBHelper(Context context) {
		super(context, DB_NAME, null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// USERNAME is UNIQUE, so inserting an existing name would fail; insertOrUpdate deletes the
		// old row first for that reason.
		db.execSQL("CREATE TABLE " + TABLE + " (" + DBUser.User._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
				+ DBUser.User.USERNAME + " TEXT UNIQUE, " + DBUser.User.PASSWORD + " TEXT, "
				+ DBUser.User.ISSAVED + " INTEGER)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public String[] queryAllUserName() {
		List<String> names = new ArrayList<String>();
		Cursor c = getReadableDatabase().query(TABLE, new String[] { DBUser.User.USERNAME }, null, null,
				null, null, DBUser.User._ID + " ASC");
		while (c.moveToNext()) {
			names.add(c.getString(0));
		}
		c.close();
		return names.toArray(new String[names.size()]);
	}

	public String queryPasswordByName(String name) {
		Cursor c = queryByName(name, DBUser.User.PASSWORD);
		// The UNIQUE name allows at most one row; no row yields an empty password.
		String password = c.moveToFirst() ? c.getString(0) : "";
		c.close();
		return password;
	}

	public int queryIsSavedByName(String name) {
		Cursor c = queryByName(name, DBUser.User.ISSAVED);
		int saved = c.moveToFirst() ? c.getInt(0) : 0;
		c.close();
		return saved;
	}

	/** Stores the account as the newest one. */
	public void insertOrUpdate(String name, String password, int isSaved) {
		// Reinserting gives the row a new AUTOINCREMENT id, which moves the account to the end of
		// queryAllUserName; saving a, b, then a again lists b, a.
		delete(name);
		ContentValues values = new ContentValues();
		values.put(DBUser.User.USERNAME, name);
		values.put(DBUser.User.PASSWORD, password);
		values.put(DBUser.User.ISSAVED, isSaved);
		getWritableDatabase().insert(TABLE, null, values);
	}

	public void delete(String name) {
		getWritableDatabase().delete(TABLE, DBUser.User.USERNAME + "=?", new String[] { name });
	}

	/**
	 * Closes the database; a later query reopens it through getReadableDatabase.
	 */
	public void cleanup() {
		close();
	}

	private Cursor queryByName(String name, String column) {
		return getReadableDatabase().query(TABLE, new String[] { column }, DBUser.User.USERNAME + "=?",
				new String[] { name }, null, null, null);
	}
}
