/*
 * Opens the local SQLite database jq_account.db. The first time the database is created, it builds
 * the account table.
 */
package com.belvenor.jqgamesdk.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 本地账号库：account 表（每个 uid 一行）
 */
public class AccountDbHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "jq_account.db";
    private static final int DB_VERSION = 1;

    public AccountDbHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // With uid declared UNIQUE, SQLite refuses a second row for an existing uid unless the
        // caller replaces or updates it. timestamp is an INTEGER column and the other data columns
        // are TEXT.
        db.execSQL("CREATE TABLE account (_id INTEGER PRIMARY KEY AUTOINCREMENT, uid TEXT UNIQUE, account TEXT, "
                + "pwd TEXT, token TEXT, timestamp INTEGER, login_type TEXT, phone TEXT)");
    }

    /**
     * The schema is at version 1 and this step does nothing, so raising DB_VERSION alone leaves an
     * existing table as it is.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
