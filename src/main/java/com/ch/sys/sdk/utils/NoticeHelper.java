/*
 * SQLite helper for a local notice store. The one-argument constructor opens "pjsdk_notices.db" at
 * schema version 1, while the other accepts any name, factory and version. On first creation
 * `onCreate` builds the single `notice_data` table, whose columns are all varchar text.
 */
package com.ch.sys.sdk.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class NoticeHelper extends SQLiteOpenHelper {
    public NoticeHelper(Context context) {
        super(context, "pjsdk_notices.db", null, 1);
    }

    public NoticeHelper(Context context, String DBName, SQLiteDatabase.CursorFactory factory, int Version) {
        super(context, DBName, factory, Version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table notice_data(userName varchar(25),gameId varchar(50),noticeId varchar(20),time varchar(20),navId varchar(10),status varchar(2))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

}
