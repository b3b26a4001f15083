/*
 * Serializable row of the sessions table, mapped column for column by SessionDaoImpl.
 */
package com.veltevio.sdkf.session;

import java.io.Serializable;

public class SessionRecord implements Serializable {

	/**
	 * Database row id, filled only when a row is read back. insert ignores it and the table
	 * assigns one.
	 */
	private long id;

	private String sessionId;

	private int sessionType;

	private long createAt;

	private String payload;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getSessionId() {
		return sessionId;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	public int getSessionType() {
		return sessionType;
	}

	public void setSessionType(int sessionType) {
		this.sessionType = sessionType;
	}

	public long getCreateAt() {
		return createAt;
	}

	public void setCreateAt(long createAt) {
		this.createAt = createAt;
	}

	public String getPayload() {
		return payload;
	}

	public void setPayload(String payload) {
		this.payload = payload;
	}
}
