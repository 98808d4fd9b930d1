/*
 * Reads and writes saved login accounts in UserDbHelper's per-platform SQLite table through a
 * lazily created singleton. Each query opens a database from the single helper, maps rows to
 * UserDb objects and closes the database again. Exceptions are caught and printed, so callers get
 * an empty list or null instead. saveUser is the only public write. It picks a row id by looking
 * up the username and then the member id, updates that row or inserts a new one, and rereads the
 * stored row by member id.
 */
package com.zenrotor.huounion.sdk.user.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.zenrotor.huounion.sdk.app.AppContextHelper;
import com.zenrotor.huounion.sdk.domain.pojo.UserDb;
import com.zenrotor.huounion.sdk.util.LogUtils;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public final class UserDbDao {
    /**
     * Holder idiom: INSTANCE, and with it the helper, is built the first time getInstance touches
     * this class.
     */
    public static final class InstanceHolder {
        private static UserDbDao INSTANCE = new UserDbDao();
    }

    public static UserDbDao getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Takes the application context from AppContextHelper, which must be available when the
     * singleton is first created.
     */
    private final UserDbHelper dbHelper = new UserDbHelper(AppContextHelper.getContext());

    private UserDbDao() {
    }

    /**
     * Returns stored accounts ordered by updateTime, newest first. On an error it returns whatever
     * rows were read before it, possibly none.
     */
    public final List<UserDb> getAllUsers() {
        List<UserDb> userDbList = new LinkedList<>();
        try {
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            if (db.isOpen()) {
                Cursor cursor = db.query(UserDbHelper.TABLE_NAME, null, null, null, null, null, "updateTime desc", null);
                while (cursor.moveToNext()) {
                    String sdkMemId = cursor.getString(cursor.getColumnIndex("sdk_mem_id"));
                    String username = cursor.getString(cursor.getColumnIndex("h_username"));
                    String password = cursor.getString(cursor.getColumnIndex("h_password"));
                    String ch = cursor.getString(cursor.getColumnIndex("ch"));
                    Long time = cursor.getLong(cursor.getColumnIndex("updateTime"));

                    UserDb user = new UserDb(sdkMemId, username, password, ch);
                    user.setUpdateTime(time);
                    user._id = cursor.getInt(cursor.getColumnIndex("_id"));
                    userDbList.add(user);
                }
                cursor.close();
            }
            // The database is closed on the normal path even when isOpen was false.
            db.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return userDbList;
    }

    /**
     * Sorts by UserDb's natural order and takes the last element. Returns null when the table is
     * empty or cannot be read.
     */
    private UserDb getLatestUser() {
        List<UserDb> userDbList = getAllUsers();
        LogUtils.e("UserDb", userDbList.size());
        UserDb user = null;
        if (userDbList.size() > 0) {
            Collections.sort(userDbList);
            user = userDbList.get(userDbList.size() - 1);
        }
        return user;
    }

    /**
     * Looks up one row by exact username. Returns null for an empty name, no match or any database
     * error.
     */
    private UserDb getUserByUsername(String h_username) {
        if (TextUtils.isEmpty(h_username)) {
            return null;
        }

        UserDb user = null;
        try {
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            if (db.isOpen()) {
                // h_username is UNIQUE in the schema, so at most one row can match even without
                // the limit of 1.
                Cursor cursor = db.query(UserDbHelper.TABLE_NAME, null, "h_username=?", new String[]{h_username}, null, null, null, "1");
                while (cursor.moveToNext()) {
                    String sdkMemId = cursor.getString(cursor.getColumnIndex("sdk_mem_id"));
                    String username = cursor.getString(cursor.getColumnIndex("h_username"));
                    String password = cursor.getString(cursor.getColumnIndex("h_password"));
                    String ch = cursor.getString(cursor.getColumnIndex("ch"));
                    Long time = cursor.getLong(cursor.getColumnIndex("updateTime"));

                    user = new UserDb(sdkMemId, username, password, ch);
                    user._id = cursor.getInt(cursor.getColumnIndex("_id"));
                    user.setUpdateTime(time);
                }
                cursor.close();
            }
            db.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return user;
    }

    /**
     * Same lookup as getUserByUsername, keyed on sdk_mem_id, which the schema also marks UNIQUE.
     */
    private UserDb getUserByMemId(String sdkMemId) {
        if (TextUtils.isEmpty(sdkMemId)) {
            return null;
        }

        UserDb user = null;
        try {
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            if (db.isOpen()) {
                Cursor cursor = db.query(UserDbHelper.TABLE_NAME, null, "sdk_mem_id=?", new String[]{sdkMemId}, null, null, null, "1");
                while (cursor.moveToNext()) {
                    String m_sdkMemId = cursor.getString(cursor.getColumnIndex("sdk_mem_id"));
                    String username = cursor.getString(cursor.getColumnIndex("h_username"));
                    String password = cursor.getString(cursor.getColumnIndex("h_password"));
                    String ch = cursor.getString(cursor.getColumnIndex("ch"));
                    Long time = cursor.getLong(cursor.getColumnIndex("updateTime"));

                    user = new UserDb(m_sdkMemId, username, password, ch);
                    user._id = cursor.getInt(cursor.getColumnIndex("_id"));
                    user.setUpdateTime(time);
                }
                cursor.close();
            }
            db.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return user;
    }

    /**
     * Deletes rows matching the username and only logs whether any row was removed; exceptions are
     * printed and logged rather than thrown.
     */
    private void deleteUserByUsername(String h_username) {
        try {
            SQLiteDatabase sqLiteDatabase = dbHelper.getWritableDatabase();
            int rows = sqLiteDatabase.delete(UserDbHelper.TABLE_NAME, "h_username=?", new String[]{h_username});
            if (rows != 0) {
                LogUtils.i("delete huounion user success username=" + h_username);
            } else {
                LogUtils.e("delete huounion user error username=" + h_username);
            }
            sqLiteDatabase.close();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("delete fail username=" + h_username);
        }
    }

    /**
     * Returns null without writing when the member id is empty. Otherwise a username match sets
     * the row id, and a member-id match then overrides it. For example, saving member 42 when row
     * 3 already holds member 42 updates row 3 in place. A user found by neither lookup is
     * inserted.
     */
    public final UserDb saveUser(UserDb user) {
        if (TextUtils.isEmpty(user.getSdk_mem_id())) {
            return null;
        }

        UserDb result = null;

        // 对h_username来说如果在数据库中已存在相同h_username的用户那么直接替换
        UserDb existUserByUsername = getUserByUsername(user.getH_username());
        if (existUserByUsername != null) {
            user.set_id(existUserByUsername.get_id());
        }

        try {
            // 对于sdk_mem_id来说如果已存在相同的用户直接旧记录id并替换, 否则直接插入
            if (!TextUtils.isEmpty(user.sdk_mem_id)) {
                UserDb oldUserRecord = getUserByMemId(user.sdk_mem_id);
                if (oldUserRecord != null) {
                    user.set_id(oldUserRecord.get_id());
                }
            }

            SQLiteDatabase db = dbHelper.getWritableDatabase();
            ContentValues contentValues = new ContentValues();

            contentValues.put("sdk_mem_id", user.sdk_mem_id);
            // A null username or password is left out of the values, so an update keeps the stored
            // ones and an insert leaves them NULL.
            if (user.h_username != null) contentValues.put("h_username", user.h_username);
            if (user.h_password != null) contentValues.put("h_password", user.h_password);
            contentValues.put("ch", user.ch);
            // Stores seconds since the epoch. Each save refreshes this value, which moves the
            // account to the front of getAllUsers.
            contentValues.put("updateTime", System.currentTimeMillis() / 1000);

            long row;
            // _id is non-null when either lookup matched or when the caller passed a user that
            // already carried one.
            if (user._id != null) {
                //update
                row = db.update(UserDbHelper.TABLE_NAME, contentValues, "_id=?", new String[]{String.valueOf(user._id)});
            } else {
                row = db.insert(UserDbHelper.TABLE_NAME, null, contentValues);
            }

            // update returns the number of changed rows, and insert returns the new row id or -1,
            // so a value above zero means success for both.
            if (row > 0) {
                LogUtils.i("insert or update user success h_username=" + user.h_username);
            } else {
                LogUtils.e("insert or update user fail h_username=" + user.h_username);
            }
            db.close();

            // Rereads by member id, so the caller gets the row as stored, including its _id and
            // seconds-based updateTime.
            result = getUserByMemId(user.sdk_mem_id);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("insert or update user fail h_username=" + user.h_username);
        }
        return result;
    }
}
