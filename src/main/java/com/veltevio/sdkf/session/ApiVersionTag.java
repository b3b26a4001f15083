/*
 * Holds the fixed api_version marker that SessionBatch.toPayload writes at the start of every
 * payload.
 */
package com.veltevio.sdkf.session;

public class ApiVersionTag {

	public static final String API_VERSION_TAG = "#{\"api_version\":2}#";

	public static String getApiVersionTag() {
		return API_VERSION_TAG;
	}

}
