/*
 * Content provider for authority "com.smartBoiler.db" that maps two paths to codes and dispatches
 * to ItotemDB. For delete, update and device queries, the selection string names the operation.
 * Arguments travel in selectionArgs, or in projection for device queries. Insert returns the table
 * path plus the new row id and notifies observers, but returns null without notifying when the id
 * is 0 or -1. Delete and update notify only when they report changed rows. applyBatch wraps the
 * whole batch in one database transaction.
 */
package com.galdarix.app.smartwater.db;

import android.content.ContentProvider;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentValues;
import android.content.OperationApplicationException;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;

import java.util.ArrayList;

public class ItotemContentProvider extends ContentProvider
{

	/**
	 * URIs that match neither pattern return NO_MATCH (-1) and land in each switch's default
	 * branch.
	 */
	private static final UriMatcher sURIMatcher = new UriMatcher(
			UriMatcher.NO_MATCH);

	private ItotemDB itotemDB;

	// itotemPeople dir will contain Multiple items
	public static final String CONTENT_TYPE = "vnd.android.cursor.dir/haier.db";

	// itotemPeople item will contain One items
	public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/haier.db";

	private static final int DEVICELIST_INFO = 100;
	private static final int ADD_FIRST_PHOTO_INFO = 200;

	static
	{

		// device list URI pattern
		sURIMatcher.addURI("com.smartBoiler.db", "devicelist_url/",
				DEVICELIST_INFO);

		// mac error URI pattern
		sURIMatcher.addURI("com.smartBoiler.db", "add_first_photo_uri",
				ADD_FIRST_PHOTO_INFO);
	}

	@Override
	public boolean onCreate()
	{
		// The database is opened once here and kept open for the provider's lifetime; every other
		// method uses this instance.
		itotemDB = new ItotemDB(getContext());
		itotemDB.open();

		return true;
	}

	@Override
	public String getType(Uri uri)
	{
		switch (sURIMatcher.match(uri))
		{
		
		}
		throw new IllegalArgumentException("Unknown URI " + uri);
	}

	@Override
	public ContentProviderResult[] applyBatch(
			ArrayList<ContentProviderOperation> operations)
			throws OperationApplicationException
	{
		ContentProviderResult[] results = null;
		// super.applyBatch calls this provider's insert, update and delete for each operation; if
		// any of them throws, setTransactionSuccessful is skipped before endTransaction runs.
		itotemDB.beginTransaction();
		try
		{
			results = super.applyBatch(operations);
			itotemDB.setTransactionSuccessful();
		} finally
		{
			itotemDB.endTransaction();
		}
		return results;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values)
	{
		long lResultId = -1;
		Uri resultUri = null;
	
		switch (sURIMatcher.match(uri))
		{
		case DEVICELIST_INFO:
			lResultId = itotemDB
					.addDeviceBean(values);
			resultUri = buildResultUri("devicelist_url/", lResultId);
			break;
		case ADD_FIRST_PHOTO_INFO:
			lResultId = itotemDB
					.addFirstPhoto(values);
			resultUri = buildResultUri("add_first_photo_uri",
					lResultId);
			break;
		default:
			throw new IllegalArgumentException("Unknown URI " + uri);

		}

		// Both 0 and -1 count as failure: the caller gets null and observers are not notified.
		if (lResultId == 0 || lResultId == -1)
		{
			return null;
		}
		// 數據更新通知
		getContext().getContentResolver().notifyChange(resultUri, null);
		return resultUri;

	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs)
	{
		int iResultId = 0;

		switch (sURIMatcher.match(uri))
		{
		case DEVICELIST_INFO:
			// A null selection throws NullPointerException here. An unrecognised name leaves the
			// count at 0, so nothing is deleted and no notification is sent.
			if (selection.equals("delAllDeviceBean"))
			{
				iResultId = itotemDB
						.delAllDeviceBean();
			} else if (selection.equals("delDeviceBeanById"))
			{
				// Expects selectionArgs of {deviceid, userId}, in that order.
				iResultId = itotemDB.delDeviceBeanById(selectionArgs[0],selectionArgs[1]);
			} 
			break;
		case ADD_FIRST_PHOTO_INFO:
			if (selection.equals("delMacError"))
			{
				iResultId = itotemDB
						.deleteAddFirstPhoto(selectionArgs[0]);
			}
			break;
		default:
			throw new IllegalArgumentException("Unknown URI " + uri);
		}
		if (iResultId > 0)
		{
			getContext().getContentResolver().notifyChange(uri, null);
		}
		return iResultId;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder)
	{
		Cursor mCursor = null;
		switch (sURIMatcher.match(uri))
		{
		case DEVICELIST_INFO:
			// projection[0] is the user id; getDeviceBeanByMac expects two values in projection.
			if (selection.equals("getDeviceList"))
			{
				mCursor = itotemDB
						.getDeviceList(projection[0]);
				break;
			} else if (selection.equals("getDeviceBeanByMac"))
			{
				mCursor = itotemDB.getDeviceBeanByMac(projection[0],projection[1]);
				break;
			} 
			// other selections fall through to the mac error table
		case ADD_FIRST_PHOTO_INFO:
			// For this table the selection is the device id itself, as getAddMacEroor passes it,
			// not an operation name.
			mCursor = itotemDB.getAddFirstPhoto(selection);
			break;
		default:
			throw new IllegalArgumentException("Unknown URI " + uri);

		}

		return mCursor;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection,
			String[] selectionArgs)
	{

		int iUpDateCount = 0;
		switch (sURIMatcher.match(uri))
		{
		case DEVICELIST_INFO:
			if (selection.equals("updateDeviceBean"))
			{
				// selectionArgs hold the device's mId, then its mMac, as addDeviceBean keys it.
				iUpDateCount = itotemDB.updateDeviceBean(
						values, "mId=? and mMac=? ", selectionArgs);
			} else if (selection.equals("updateChatStatus")) {
				// Passes a null where clause along with the {macid, userid} args from
				// HaierAppSqliteDB.updateChatStatus.
				iUpDateCount = itotemDB.updateChatStatus(
						values, null, selectionArgs);
			}
			break;
		// Unlike insert, delete and query, an unknown URI here returns 0 instead of throwing.
		default:
			break;
		}

		if (iUpDateCount > 0)
		{
			// 數據更新通知
			getContext().getContentResolver().notifyChange(uri, null);
		}
		return iUpDateCount;
	}

	@Override
	public int bulkInsert(Uri uri, ContentValues[] values)
	{
		switch (sURIMatcher.match(uri))
		{

		}
		return super.bulkInsert(uri, values);
	}

	/** 以传入的路径和id为基础 生成并返回一个新的uri */
	private Uri buildResultUri(String strTableName, long id)
	{
		Uri.Builder uriBuilder = new Uri.Builder();
		uriBuilder.scheme("content");
		uriBuilder.authority("com.smartBoiler.db");
		uriBuilder.path(strTableName);
		uriBuilder.appendPath(String.valueOf(id));
		return uriBuilder.build();
	}
}
