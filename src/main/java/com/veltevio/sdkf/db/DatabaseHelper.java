/*
 * Lazily created, process-wide SQLite helper that owns the sessions table.
 */
package com.veltevio.sdkf.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {

	public static final String DB_NAME = "sdkf_session.db";

	public static final int DB_VERSION = 1;

	public static final String TABLE_SESSIONS = "sessions";

	private static DatabaseHelper instance = null;

	private DatabaseHelper(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
	}

	/**
	 * Keeps only the application context, so the singleton does not hold an Activity. The method
	 * is synchronized so that concurrent first calls still create a single instance.
	 */
	public static synchronized DatabaseHelper getDatabase(Context context) {
		if (instance == null) {
			instance = new DatabaseHelper(context.getApplicationContext());
		}
		return instance;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// The autoincrement id drives the ordering in queryAll. Column names must match those used
		// in SessionDaoImpl.
		db.execSQL("CREATE TABLE " + TABLE_SESSIONS
				+ " (id INTEGER PRIMARY KEY AUTOINCREMENT, session_id TEXT,"
				+ " session_type INTEGER, create_at INTEGER, payload TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Any version change drops every stored session and recreates the empty table.
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_SESSIONS);
		onCreate(db);
	}
}
