package com.galdarix.uhome.gasboiler.bean;

import android.content.ContentValues;
import android.database.Cursor;

/**
 * A bean that is read from and written to a database row.
 */
public interface IDB<T> {

	T cursorToBean(Cursor cursor);

	ContentValues beanToValues();
}
