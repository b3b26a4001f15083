/*
 * Null-safe emptiness check: true for null or zero-length input; whitespace-only text counts as
 * non-empty.
 */
package com.zenrotor.huounion.sdk.util.stream;

public class StringUtils {

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }
}
