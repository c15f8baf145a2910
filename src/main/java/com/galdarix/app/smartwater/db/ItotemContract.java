package com.galdarix.app.smartwater.db;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Schema of the "com.smartBoiler.db" database that ItotemDB creates and ItotemContentProvider
 * reads and writes. Column names are the ones DeviceBean and DeviceMacBean map to.
 */
public final class ItotemContract {

	private ItotemContract() {
	}

	public static final class Tables {

		private Tables() {
		}

		/** Base of the table classes; each table has the integer key "_id". */
		public abstract static class AbstractTable {
			public static final String _ID = "_id";
		}

		/** Bound devices of a user; the nested beans are Java-serialised BLOBs (ByteObjectUtil). */
		public static final class DeviceBeanTable extends AbstractTable {
			public static final String TABLE_NAME = "devicebean_table";
			public static final String M_ID = "mId";
			public static final String M_MAC = "mMac";
			public static final String M_NAME = "mName";
			public static final String M_ATTRIBUTE_BEAN = "mAttributeBean";
			public static final String M_TYPE_BEAN = "mTypeBean";
			public static final String M_DEVICE_VERSION_BEAN = "mDeviceVersionBean";
			public static final String DEVICE_USER_ID = "deviceUserId";
		}

		/** One row per key "user_id" (DeviceMacBean's device id) with its "is_first_add" flag. */
		public static final class AddFirstPhotoTable extends AbstractTable {
			public static final String TABLE_NAME = "add_first_photo_table";
			public static final String USER_ID = "user_id";
			public static final String IS_FIRST_ADD = "is_first_add";
		}

		public static Set<Class<? extends AbstractTable>> getTables() {
			Set<Class<? extends AbstractTable>> tables = new LinkedHashSet<Class<? extends AbstractTable>>();
			tables.add(DeviceBeanTable.class);
			tables.add(AddFirstPhotoTable.class);
			return tables;
		}

		public static String getTableName(Class<? extends AbstractTable> table) {
			if (table == DeviceBeanTable.class) {
				return DeviceBeanTable.TABLE_NAME;
			} else if (table == AddFirstPhotoTable.class) {
				return AddFirstPhotoTable.TABLE_NAME;
			}
			throw new IllegalArgumentException("Unknown table " + table);
		}

		public static String[] getCreateStatments(Class<? extends AbstractTable> table) {
			if (table == DeviceBeanTable.class) {
				return new String[] { "CREATE TABLE IF NOT EXISTS " + DeviceBeanTable.TABLE_NAME + " ("
						+ AbstractTable._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
						+ DeviceBeanTable.M_ID + " TEXT, "
						+ DeviceBeanTable.M_MAC + " TEXT, "
						+ DeviceBeanTable.M_NAME + " TEXT, "
						+ DeviceBeanTable.M_ATTRIBUTE_BEAN + " BLOB, "
						+ DeviceBeanTable.M_TYPE_BEAN + " BLOB, "
						+ DeviceBeanTable.M_DEVICE_VERSION_BEAN + " BLOB, "
						+ DeviceBeanTable.DEVICE_USER_ID + " TEXT)" };
			} else if (table == AddFirstPhotoTable.class) {
				return new String[] { "CREATE TABLE IF NOT EXISTS " + AddFirstPhotoTable.TABLE_NAME + " ("
						+ AbstractTable._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
						+ AddFirstPhotoTable.USER_ID + " TEXT, "
						+ AddFirstPhotoTable.IS_FIRST_ADD + " TEXT)" };
			}
			throw new IllegalArgumentException("Unknown table " + table);
		}
	}
}
