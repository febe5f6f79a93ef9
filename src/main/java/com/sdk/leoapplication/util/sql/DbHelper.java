/*
 * Opens the SDK's private SQLite file once and keeps the handle in the single instance.
 */
package com.sdk.leoapplication.util.sql;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * The SDK's SQLite database, opened once per process.
 */
public class DbHelper {
    public static final String DB_NAME = "leo_sdk.db";
    private static final DbHelper instance = new DbHelper();
    private SQLiteDatabase mDatabase;

    public static DbHelper getInstance() {
        return instance;
    }

    /**
     * synchronized together with the null check, so two threads cannot both open it. Later calls,
     * even with another Context, keep the first handle. The application Context ties the handle to
     * no Activity.
     */
    public synchronized void init(Context context) {
        if (mDatabase == null)
            mDatabase = context.getApplicationContext().openOrCreateDatabase(DB_NAME, Context.MODE_PRIVATE, null);
    }
}
