/*
 * Creates and upgrades the SQLite database for saved user records, with one table whose name ends
 * in the SDK's current platform value, so each platform value gets its own table. The name is
 * fixed once, when the class is first loaded.
 */
package com.zenrotor.huounion.sdk.user.db;

import android.annotation.TargetApi;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;

import com.zenrotor.huounion.sdk.HuoUnionSDK;

/**
 * @Description: 数据库表创建
 */
@TargetApi(Build.VERSION_CODES.GINGERBREAD)
public class UserDbHelper extends SQLiteOpenHelper {
    /**
     * 数据库名
     */
    public static final String DB_NAME ="huounion_user.db";
    public static final String TABLE_NAME ="huounion_user_table"+HuoUnionSDK.getInstance().getCurrentPlatform();
    public UserDbHelper(Context context,  CursorFactory factory,int version) {
        super(context, DB_NAME, null, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // UNIQUE on h_username and sdk_mem_id makes a plain insert of a duplicate fail, which is
        // why the DAO looks up and updates an existing row first.
        String sql = "create table if not exists "+TABLE_NAME+"(_id integer primary key autoincrement,h_username String UNIQUE,h_password String,ch String,sdk_mem_id String UNIQUE,updateTime Long)";
        db.execSQL(sql);
    }
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        // Any version change drops the table and recreates it empty, so saved records are lost
        // instead of migrated.
        if(newVersion!=oldVersion){
            db.execSQL("drop table if exists "+TABLE_NAME);
            onCreate(db);

        }

    }
}
