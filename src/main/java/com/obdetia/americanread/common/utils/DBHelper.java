package com.obdetia.americanread.common.utils;

import android.content.Context;

import com.lidroid.xutils.DbUtils;

/**
 * The app's database: the page caches (Moerduo, Music) and the log of names logged in with.
 */
public class DBHelper {
    private static final String DB_NAME = "razchina.db";
    private static DbUtils dbUtils;

    public static void init(Context context) {
        dbUtils = DbUtils.create(context.getApplicationContext(), DB_NAME);
    }

    public static DbUtils getDbUtils() {
        return dbUtils;
    }
}
