/*
 * Serializes a list of stored sessions into one upload body: the version tag, then a JSON-style
 * array of each session's cleaned payload, then a ping trailer.
 */
package com.veltevio.sdkf.session;

import com.veltevio.sdkf.core.RequestType;
import com.veltevio.sdkf.core.SdkConfig;
import com.veltevio.sdkf.log.Logger;

import java.io.Serializable;
import java.util.List;

/**
 * A batch of stored sessions uploaded together.
 */
public class SessionBatch implements Serializable {

	private List sessions;

	public SessionBatch(List sessions) {
		super();
		this.sessions = sessions;
	}

	public List getSessions() {
		return sessions;
	}

	public int size() {
		return sessions != null ? sessions.size() : 0;
	}

	public String toPayload() {
		StringBuilder builder = new StringBuilder();

		// add api_version
		builder.append(ApiVersionTag.getApiVersionTag());

		// data array
		if (sessions != null) {

			builder.append("[");
			SessionRecord session;
			for (int i = 0; i < sessions.size(); i++) {
				// Every element must be a SessionRecord, or the cast throws ClassCastException.
				session = (SessionRecord) sessions.get(i);

				Logger.info("[Session] Upload A merged session, " + "sessionId=" + session.getSessionId()
						+ ", sessionType=" + session.getSessionType() + ", createAt=" + session.getCreateAt());

				String payload = session.getPayload();
				// Text matching the configured pattern is stripped from each payload before it is
				// joined into the array.
				payload = SdkConfig.payloadPattern.matcher(payload).replaceAll("");
				builder.append(payload);

				// Commas go only between entries, so two sessions give "[a,b]" and an empty list
				// gives "[]".
				if (i < sessions.size() - 1) {
					builder.append(",");
				}
			}
			builder.append("]");
			builder.append(SdkConfig.buildTrailer(RequestType.ping));
		}

		// With a null list the result is only the version tag, with no brackets or trailer.
		return builder.toString();
	}
}
