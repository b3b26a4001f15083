/*
 * Thin wrapper that sends info, warning and error messages to the Android log under one fixed tag.
 */
package com.veltevio.sdkf.log;

import android.util.Log;

public class Logger {

	private static final String TAG = "sdkf";

	public static void info(String msg) {
		Log.i(TAG, msg);
	}

	public static void warn(String msg) {
		Log.w(TAG, msg);
	}

	public static void error(String msg) {
		Log.e(TAG, msg);
	}
}
