/*
 * Opens the version-1 SQLite file huounion_user.db and creates a user table whose name ends with
 * the current platform number.
 */
package com.zenrotor.huounion.sdk.user.database;

import android.annotation.TargetApi;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;

import com.zenrotor.huounion.sdk.HuoUnionSDK;

@TargetApi(Build.VERSION_CODES.GINGERBREAD)
public final class UserDbHelper extends SQLiteOpenHelper {
    public static final String DATABASE_NAME = "huounion_user.db";
    /**
     * Computed once at class load, so the SDK must report the platform before this class is first
     * used.
     */
    public static final String TABLE_NAME = "huounion_user_table" + HuoUnionSDK.getInstance().getCurrentPlatform();

    public UserDbHelper(Context context) {
        super(context, DATABASE_NAME, null, 1);
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        // Username and member id are each UNIQUE, so a second row repeating either value cannot be
        // inserted.
        db.execSQL("create table if not exists " + TABLE_NAME + "(_id integer primary key autoincrement,h_username String UNIQUE,h_password String,ch String,sdk_mem_id String UNIQUE,updateTime Long)");
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersionCode, int newVersionCode) {
        if (newVersionCode != oldVersionCode) {
            // Clears every row instead of dropping the table, so the if-not-exists create keeps
            // the existing schema.
            db.delete(TABLE_NAME, null, null);
            onCreate(db);
        }
    }
}
