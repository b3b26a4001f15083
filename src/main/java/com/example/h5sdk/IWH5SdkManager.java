/*
 * Offers one static call that opens the H5 web view activity from the given activity.
 */
package com.example.h5sdk;

import android.app.Activity;
import android.content.Intent;

public class IWH5SdkManager {

    public static void startH5SdkActivity(Activity activity) {
        activity.startActivity(new Intent(activity, IWH5SdkWebViewActivity.class));
    }
}
