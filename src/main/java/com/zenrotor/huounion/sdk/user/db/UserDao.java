/*
 * Stores and reads saved login records (member id, username, password, channel tag and a seconds
 * timestamp) in one SQLite table through a single lazily built instance. Every read gets the
 * database from the helper, maps cursor rows to UserDb objects and closes the database again, so
 * no connection is held between calls. saveUser builds on the two single-row lookups: it finds an
 * existing row by username and then by member id, updates that row or inserts a new one, and reads
 * the result back by member id. Exceptions are caught and printed rather than thrown, so callers
 * see an empty list or null instead.
 */
package com.zenrotor.huounion.sdk.user.db;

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

/**
 * @Description:
 * UserDb数据库操作类
 */

public class UserDao {

    private final UserDbHelper dbHelper;
    private UserDao() {
        /**
         * 数据库的version
         */
        int version = 1;
        // Version 1 is the schema version the helper checks against; raising it runs the helper's
        // drop-and-recreate upgrade, which discards saved rows.
        dbHelper = new UserDbHelper(AppContextHelper.getContext(), null, version);
    }

    public static UserDao getInstance() {
        // The holder class is loaded, and the DAO built, only on the first call here, so the
        // application context must be available by then.
        return InstanceHolder.instance;
    }

    /**
     * 单例持有类
     */
    public static class InstanceHolder {
        private static UserDao instance = new UserDao();
    }

    /**
     * 查询所有数据
     *
     */
    public List<UserDb> getAllUsers() {

        // Returned empty when the database is not open or when any step throws.
        List<UserDb> local_users = new LinkedList<UserDb>();
        try {
            SQLiteDatabase db = dbHelper.getReadableDatabase();

            if (db.isOpen()) {
                // Passing no selection returns every row, newest updateTime first.
                Cursor cursor = db.query(UserDbHelper.TABLE_NAME, null, null,
                        null, null, null, "updateTime desc", null);
                while (cursor.moveToNext()) {

                        String sdk_mem_id = cursor.getString(cursor.getColumnIndex("sdk_mem_id"));
                    String username = cursor.getString(cursor.getColumnIndex("h_username"));
                    String password = cursor.getString(cursor.getColumnIndex("h_password"));
                    String ch = cursor.getString(cursor.getColumnIndex("ch"));
                    Long updateTime = cursor.getLong(cursor.getColumnIndex("updateTime"));
                    UserDb   user = new UserDb(sdk_mem_id,username, password, ch);
                    user.setUpdateTime(updateTime);
                    user._id = cursor.getInt(cursor.getColumnIndex("_id"));
                    local_users.add(user);
                }
                cursor.close();
            }
            // Closing after each call means the next call reopens the database through the helper.
            db.close();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return local_users;
    }

    /**
     * 查询最新数据
     *
     */
    public UserDb  getLatestUser() {

        List<UserDb> local_users=  getAllUsers();
        UserDb record=null;
        // The order after sorting comes from UserDb's own comparison, not from the query's
        // updateTime order; the last element of the sorted list is returned, and null when the
        // table has no rows.
        LogUtils.e("UserDb",local_users.size());
        if(local_users.size() > 0){
            Collections.sort(local_users);
            record=local_users.get(local_users.size()-1);
        }
        return record;
    }


    /**
     * 根据h_username查询
     *
     */
    public UserDb getByUsername(String username) {
        UserDb   user = null;
        // A null or empty name returns null without touching the database.
        if (TextUtils.isEmpty(username)) {
            return user;
        }

        try {
            SQLiteDatabase db = dbHelper.getReadableDatabase();

            if (db.isOpen()) {
                // The limit "1" means the loop runs at most once, so user holds that row or stays
                // null when no row matches.
                Cursor cursor = db.query(UserDbHelper.TABLE_NAME, null, "h_username=?",
                        new String[]{username}, null, null, null, "1");
                while (cursor.moveToNext()) {

                    String sdk_mem_id = cursor.getString(cursor.getColumnIndex("sdk_mem_id"));
                    String h_username = cursor.getString(cursor.getColumnIndex("h_username"));
                    String h_password = cursor.getString(cursor.getColumnIndex("h_password"));

                    String ch = cursor.getString(cursor.getColumnIndex("ch"));
                    Long updateTime = cursor.getLong(cursor.getColumnIndex("updateTime"));
                    user = new UserDb(sdk_mem_id,h_username, h_password, ch);
                    user._id = cursor.getInt(cursor.getColumnIndex("_id"));
                    user.setUpdateTime(updateTime);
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
     * 根据sdk_mem_id查询
     *
     */
    public UserDb getByMemId(String sdk_mem_id) {
        UserDb   user = null;
        if (TextUtils.isEmpty(sdk_mem_id)) {
            return user;
        }

        try {
            SQLiteDatabase db = dbHelper.getReadableDatabase();

            if (db.isOpen()) {
                // Same single-row pattern as the username lookup, matched on the member id column
                // instead.
                Cursor cursor = db.query(UserDbHelper.TABLE_NAME, null, "sdk_mem_id=?",
                        new String[]{sdk_mem_id}, null, null, null, "1");
                while (cursor.moveToNext()) {

                    String sdk_mem_id_ = cursor.getString(cursor.getColumnIndex("sdk_mem_id"));
                    String h_username = cursor.getString(cursor.getColumnIndex("h_username"));
                    String h_password = cursor.getString(cursor.getColumnIndex("h_password"));
                    String ch = cursor.getString(cursor.getColumnIndex("ch"));
                    Long updateTime = cursor.getLong(cursor.getColumnIndex("updateTime"));
                    user = new UserDb(sdk_mem_id_,h_username, h_password, ch);
                    user._id = cursor.getInt(cursor.getColumnIndex("_id"));
                    user.setUpdateTime(updateTime);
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
     * 根据用户名删除
     *
     */
    public void deleteByUsername(String username) {

        try {

            SQLiteDatabase db = dbHelper.getWritableDatabase();
            // result is the number of rows removed; 0 means no row had that name, which is logged
            // as an error.
            long result = db.delete(UserDbHelper.TABLE_NAME,"h_username=?",new String[]{username});
            if (result != 0) {
                LogUtils.i("delete huounion user success username=" + username);
            } else {
                LogUtils.e("delete huounion user error username=" + username);
            }

            db.close();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("delete fail username=" + username);
        }

    }

    /**
     * 保存用户信息
     *
     */
    public UserDb saveUser(UserDb user) {

        // A record without a member id is never written; null tells the caller that nothing was
        // saved.
        if (TextUtils.isEmpty(user.getSdk_mem_id())) {
            return null;
        }

        //先根据H_name查询数据库是否存在
        UserDb single = getByUsername(user.getH_username());
        // Reusing the stored _id turns the later write into an update of the row with the same
        // username, instead of an insert that the UNIQUE username column would reject.
        if (single != null) {
            user.set_id(single.get_id());
        }
        try {
            if (user != null && !TextUtils.isEmpty(user.sdk_mem_id)){
                // This check runs after the username match, so when the two lookups find different
                // rows, the _id of the member-id row wins.
                UserDb record=getByMemId(user.sdk_mem_id);
                if(record != null){
                    user.set_id(record.get_id());
                }
            }
            SQLiteDatabase db = dbHelper.getWritableDatabase();

            long result;
            ContentValues values = new ContentValues();

            values.put("sdk_mem_id", user.sdk_mem_id);

            // A null username or password is left out of values, so an update keeps the stored
            // value while an insert leaves that column null.
            if (user.h_username != null) {

                values.put("h_username", user.h_username);
            }
            if (user.h_password != null) {
                values.put("h_password", user.h_password);
            }

            values.put("ch", user.ch);
            // Stored in seconds: 1,234,567 ms becomes 1234.
            values.put("updateTime", (System.currentTimeMillis() / 1000L));
            if (user._id != null) {
                // update returns the number of changed rows and insert returns the new row id or
                // -1, so result > 0 means success in both branches.
                result = db.update(UserDbHelper.TABLE_NAME, values,"_id=?",new String[]{String.valueOf(user._id)});
            } else {
                result = db.insert(UserDbHelper.TABLE_NAME, null, values);
            }

            if (result > 0) {
                LogUtils.i(
                        "insert or update user success h_username=" + user.h_username);
            } else {
                LogUtils.e(
                        "insert or update user fail h_username=" + user.h_username);
            }
            db.close();
            // Reading back by member id returns the row as stored, with its _id and new
            // updateTime; after a failed write it returns any earlier row with that id, or null.
            return   getByMemId(user.sdk_mem_id);

        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("insert or update user fail h_username=" + user.h_username);
        }
        // Reached only when an exception was caught above.
        return null;
    }
}
