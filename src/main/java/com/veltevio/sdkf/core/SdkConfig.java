/*
 * Shared static settings for the stats module: the session directory on external storage, the
 * default server URL and the #{...}# trailer format.
 */
package com.veltevio.sdkf.core;

import android.os.Environment;

import java.util.regex.Pattern;

public class SdkConfig {

	// matches a stored payload's own "#{...}#" tags
	public static final Pattern payloadPattern = Pattern.compile("#\\{[^}]*\\}#");

	public static String sessionDir = Environment.getExternalStorageDirectory()
			.getAbsolutePath() + "/sdkf/session";

	public static int mergedSessionCount = 0;

	public static String serverUrl = "http://127.0.0.1:8090/stats";

	public static String buildTrailer(RequestType type) {
		// Produces, for example, #{"type":"ping","ts":<millis>}#, which is the same shape that
		// payloadPattern matches.
		return "#{\"type\":\"" + type.name() + "\",\"ts\":"
				+ System.currentTimeMillis() + "}#";
	}
}
