/*
 * Holds a merged-session count in a volatile field and formats it as a one-field JSON object, for
 * example {"merged_count":3}.
 */
package com.veltevio.sdkf.core;

public class SessionCounter {

	private static volatile int mergedCount = 0;

	public static void setMergedCount(int count) {
		mergedCount = count;
	}

	public static String getMergedData() {
		return "{\"merged_count\":" + mergedCount + "}";
	}
}
