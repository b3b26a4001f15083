/*
 * SQLite-backed SessionDao that maps SessionRecord objects to the sessions table through the
 * shared DatabaseHelper. Each method casts its Object argument, or each List element, to
 * SessionRecord, so any other type throws ClassCastException. Deletes match by row id, and
 * queryAll returns rows in ascending id order.
 */
package com.veltevio.sdkf.storage;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.veltevio.sdkf.dao.SessionDao;
import com.veltevio.sdkf.db.DatabaseHelper;
import com.veltevio.sdkf.session.SessionRecord;

import java.util.ArrayList;
import java.util.List;

public class SessionDaoImpl implements SessionDao {

	private static final String TABLE = DatabaseHelper.TABLE_SESSIONS;

	private final DatabaseHelper helper;

	public SessionDaoImpl(DatabaseHelper helper) {
		this.helper = helper;
	}

	@Override
	public boolean insert(Object session) {
		SessionRecord s = (SessionRecord) session;
		ContentValues values = new ContentValues();
		values.put("session_id", s.getSessionId());
		values.put("session_type", s.getSessionType());
		values.put("create_at", s.getCreateAt());
		values.put("payload", s.getPayload());
		// SQLiteDatabase.insert returns -1 on failure instead of throwing, so false means the row
		// was not written.
		return helper.getWritableDatabase().insert(TABLE, null, values) != -1;
	}

	@Override
	public List queryAll() {
		List<SessionRecord> list = new ArrayList<SessionRecord>();
		// Rows come back oldest-first, ordered by id.
		Cursor c = helper.getWritableDatabase().query(TABLE,
				new String[] { "id", "session_id", "session_type", "create_at", "payload" },
				null, null, null, null, "id ASC");
		try {
			while (c.moveToNext()) {
				SessionRecord s = new SessionRecord();
				// Column indexes follow the projection order above.
				s.setId(c.getLong(0));
				s.setSessionId(c.getString(1));
				s.setSessionType(c.getInt(2));
				s.setCreateAt(c.getLong(3));
				s.setPayload(c.getString(4));
				list.add(s);
			}
		} finally {
			c.close();
		}
		return list;
	}

	@Override
	public int delete(Object session) {
		// The record must carry an id read back by queryAll. A record that was never read back has
		// id 0 and deletes nothing.
		return deleteById(helper.getWritableDatabase(), ((SessionRecord) session).getId());
	}

	@Override
	public int deleteAll(List sessions) {
		// A null or empty list returns 0 without opening the database.
		if (sessions == null || sessions.isEmpty()) {
			return 0;
		}
		int deleted = 0;
		SQLiteDatabase db = helper.getWritableDatabase();
		// One transaction makes the batch all-or-nothing. If a cast or delete throws,
		// endTransaction runs without setTransactionSuccessful and every delete is rolled back.
		db.beginTransaction();
		try {
			for (Object o : sessions) {
				// Ids missing from the table add 0, so the result can be smaller than the list
				// size.
				deleted += deleteById(db, ((SessionRecord) o).getId());
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
		return deleted;
	}

	@Override
	public int count() {
		// queryNumEntries returns a long, which is narrowed to int here.
		return (int) DatabaseUtils.queryNumEntries(helper.getWritableDatabase(), TABLE);
	}

	private static int deleteById(SQLiteDatabase db, long id) {
		// Returns the number of rows removed, 0 or 1, because id is the primary key.
		return db.delete(TABLE, "id = ?", new String[] { String.valueOf(id) });
	}
}
