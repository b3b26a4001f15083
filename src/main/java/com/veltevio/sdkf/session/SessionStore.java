/*
 * Stores session records through a SessionDao that is created on the first call needing it and
 * then reused. buildSession makes a record from the LaunchInfo for a launch type, and saveSession
 * inserts it.
 */
package com.veltevio.sdkf.session;

import android.content.Context;

import com.veltevio.sdkf.core.LaunchInfo;
import com.veltevio.sdkf.dao.SessionDao;
import com.veltevio.sdkf.db.DatabaseHelper;
import com.veltevio.sdkf.log.Logger;
import com.veltevio.sdkf.storage.SessionDaoImpl;

import java.util.List;

public class SessionStore {

	private SessionDao dao = null;

	/**
	 * Creates the DAO only once; the context passed on later calls is ignored after dao is set.
	 */
	private void openDao(Context context) {
		if (dao == null) {
			dao = new SessionDaoImpl(
					DatabaseHelper.getDatabase(context));
		}
	}

	public SessionRecord buildSession(int launchType) {
		SessionRecord session = null;

		LaunchInfo info = LaunchInfo.forLaunchType(launchType);
		session = new SessionRecord();
		// The id starts at 0; sessionId and payload are copied from the LaunchInfo for this launch
		// type.
		session.setId(0L);
		session.setSessionId(info.getSessionId());
		session.setSessionType(launchType);
		session.setCreateAt(System.currentTimeMillis());
		session.setPayload(info.getPayload());

		return session;
	}

	public boolean saveSession(Context context, SessionRecord session) {
		openDao(context);
		boolean stored = dao.insert(session);
		Logger.info("[Session] store new session into db, sessionId=" + session.getSessionId());
		return stored;
	}

	public List loadUnsentSessions(Context context) {
		openDao(context);
		List list = dao.queryAll();

		if (list != null) {
			Logger.info("[Session] find " + list.size() + " unSend sessions in db.");
		}

		return list;
	}

	public boolean deleteSession(Context context, SessionRecord session) {
		openDao(context);
		return dao.delete(session) > 0;
	}

	/**
	 * True when the DAO reports at least one deleted row, so deleting fewer rows than the list
	 * holds still counts as success.
	 */
	public boolean deleteSessions(Context context, List sessions) {
		openDao(context);
		return dao.deleteAll(sessions) > 0;
	}

	public int countUnsent(Context context) {
		openDao(context);
		return dao.count();
	}
}
