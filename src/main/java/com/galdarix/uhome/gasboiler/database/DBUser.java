/*
 * Column names for a user table; User also inherits the _ID and _COUNT column names from
 * BaseColumns.
 */
package com.galdarix.uhome.gasboiler.database;

import android.provider.BaseColumns;

public final class DBUser {
    public static final class User implements BaseColumns {
        public static final String USERNAME = "username";
        public static final String PASSWORD = "password";
        public static final String ISSAVED = "issaved";
    }
}
