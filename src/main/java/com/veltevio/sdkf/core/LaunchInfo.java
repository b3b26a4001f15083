/*
 * Builds the payload for a launch event. It combines a random hex session id, the launch type, the
 * current time and every common param into JSON, prefixed with the API version tag. handleResponse
 * only logs what the server returned.
 */
package com.veltevio.sdkf.core;

import android.content.Context;

import com.veltevio.sdkf.log.Logger;
import com.veltevio.sdkf.session.ApiVersionTag;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;
import java.util.UUID;

public class LaunchInfo {

	private final String sessionId;

	private final String payload;

	private LaunchInfo(String sessionId, String payload) {
		this.sessionId = sessionId;
		this.payload = payload;
	}

	public static LaunchInfo forLaunchType(int launchType) {
		// A UUID without dashes is a 32-character hex string, used both as the JSON id and as the
		// session id.
		String id = UUID.randomUUID().toString().replace("-", "");
		JSONObject json = new JSONObject();
		try {
			json.put("id", id);
			json.put("launch_type", launchType);
			json.put("time", System.currentTimeMillis());
			// Common params are written last, so a param named id, launch_type or time overwrites
			// that field.
			for (Map.Entry<String, String> e : CommonParams.getInstance().getAll().entrySet()) {
				json.put(e.getKey(), e.getValue());
			}
		} catch (JSONException e) {
			// On a JSON error, the fields added so far are still used in the payload.
			Logger.error("[LaunchInfo] build payload fail: " + e.getMessage());
		}
		return new LaunchInfo(id, ApiVersionTag.getApiVersionTag() + json.toString());
	}

	public String getSessionId() {
		return sessionId;
	}

	public String getPayload() {
		return payload;
	}

	public static void handleResponse(Context context, HttpResult result) {
		if (result == null) {
			Logger.warn("[LaunchInfo] no response from server.");
		} else {
			Logger.info("[LaunchInfo] server response: code=" + result.getCode()
					+ ", body=" + result.getBody());
		}
	}
}
