/*
 * Shows a short toast using the context from AppContextHelper, which must already be set.
 */
package com.zenrotor.huounion.sdk.app;

import android.widget.Toast;

public class ToastUtils {

    public static void show(String msg) {
        Toast.makeText(AppContextHelper.getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
