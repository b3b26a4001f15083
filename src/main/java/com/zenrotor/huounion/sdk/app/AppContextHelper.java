/*
 * Static holder for the context set in HuoUnionApplication.attachBaseContext. Readers get null
 * before that call.
 */
package com.zenrotor.huounion.sdk.app;

import android.content.Context;

public class AppContextHelper {
    private static Context context;

    public static void setContext(Context context) {
        AppContextHelper.context = context;
    }

    public static Context getContext() {
        return context;
    }
}
