/*
 * Looks up Android resource ids by name at runtime.
 */
package com.zenrotor.huounion.sdk.util;

import android.content.Context;

public class MResource {

    /**
     * @param name 形如 R.layout.xxx
     */
    public static int getIdByName(Context context, String name) {
        // Splits on literal dots, so "R.layout.main" gives type "layout" and name "main". Fewer
        // than three parts throws, and getIdentifier returns 0 when nothing matches.
        String[] parts = name.split("\\.");
        return context.getResources().getIdentifier(parts[2], parts[1], context.getPackageName());
    }
}
