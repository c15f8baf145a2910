package com.galdarix.app.smartwater.db;

import android.net.Uri;

/**
 * Base of the database facades: builds content URIs under the ContentProvider's authority.
 */
public class BaseDBUtil {
	/** Must equal the authority ItotemContentProvider matches and builds its result URIs with. */
	public static final String AUTHORITY = "com.smartBoiler.db";

	/** "devicelist_url/" gives content://com.smartBoiler.db/devicelist_url/. */
	public static Uri build(String path) {
		return Uri.parse("content://" + AUTHORITY + "/" + path);
	}
}
