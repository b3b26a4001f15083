/*
 * Thin wrappers over android.util.Log that default the tag to HuoUnion and turn any message,
 * including null, into text with String.valueOf.
 */
package com.zenrotor.huounion.sdk.util;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "HuoUnion";

    public static void e(Object msg) {
        e(TAG, msg);
    }

    public static void e(String tag, Object msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void i(Object msg) {
        i(TAG, msg);
    }

    public static void i(String tag, Object msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void a(Object msg) {
        a(TAG, msg);
    }

    /**
     * Log has no shorthand method for ASSERT priority, so println is used with it directly.
     */
    public static void a(String tag, Object msg) {
        Log.println(Log.ASSERT, tag, String.valueOf(msg));
    }

    public static void aTag(String tag, Object msg) {
        a(tag, msg);
    }
}
