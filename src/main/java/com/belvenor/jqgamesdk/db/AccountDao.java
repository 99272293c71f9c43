/*
 * Keeps saved login accounts in the account table of an SQLite database opened through
 * AccountDbHelper, and every call shares one static connection. openDatabase opens it the first
 * time it is needed, and closeDatabase closes it and sets it to null so that the next call reopens
 * it. saveAccount inserts or updates a row by uid and then closes the connection; the query
 * methods return cursors that need the shared connection to stay open, and the caller must close
 * them.
 */
package com.belvenor.jqgamesdk.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.belvenor.jqgamesdk.utils.ResourceUtils;

import java.util.Date;

public class AccountDao {
    private static SQLiteDatabase database;

    public static void closeDatabase() {
        if (database != null) {
            database.close();
            // Setting the field to null is what makes openDatabase create a fresh connection next
            // time.
            database = null;
        }
    }

    public static void saveAccount(String uid, String account, String pwd, String token, String loginType, String phone) {
        ContentValues values = new ContentValues();
        values.put("uid", uid);
        values.put("account", account);
        values.put("pwd", pwd);
        values.put("token", token);
        // The timestamp is refreshed on every save, so queryAllAccounts, which sorts newest first,
        // lists the most recently saved account at the top.
        values.put("timestamp", new Date().getTime());
        values.put("login_type", loginType);
        values.put("phone", phone);
        openDatabase();
        // A row count above zero for this uid picks update over insert, so each uid keeps at most
        // one row written through here.
        Cursor cursor = database.query("account", null, "uid = ?", new String[]{uid}, null, null, null);
        try {
            if (cursor.getCount() > 0) {
                database.update("account", values, "uid = ?", new String[]{uid});
            } else {
                database.insert("account", null, values);
            }
        } finally {
            cursor.close();
            closeDatabase();
        }
    }

    public static void deleteAccount(String selection, String[] selectionArgs) {
        openDatabase();
        database.delete("account", selection, selectionArgs);
    }

    public static Cursor queryAccount(String selection, String[] selectionArgs) {
        openDatabase();
        return database.query("account", null, selection, selectionArgs, null, null, null);
    }

    private static void openDatabase() {
        if (database == null) {
            database = new AccountDbHelper(ResourceUtils.getContext()).getWritableDatabase();
        }
    }

    public static Cursor queryAllAccounts() {
        openDatabase();
        return database.query("account", null, null, null, null, null, "timestamp DESC");
    }
}
