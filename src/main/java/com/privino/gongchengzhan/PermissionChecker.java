/*
 * Requests the phone-state permission at runtime on Android 6.0 and later. READ_PHONE_STATE
 * doubles as the request code, which lets the activity's onRequestPermissionsResult match the
 * answer.
 */
package com.privino.gongchengzhan;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * 权限检查
 */

public class PermissionChecker {

    public static final String TAG = PermissionChecker.class.getSimpleName();

    /**
     * Request code reported back in onRequestPermissionsResult.
     */
    final public static int READ_PHONE_STATE = 1;

    private static PermissionChecker checker;

    private PermissionChecker() {

    }

    /**
     * Creates the single instance lazily, without synchronization. The static request method does
     * not use it.
     */
    public static PermissionChecker getInstance() {
        if (checker == null) {
            checker = new PermissionChecker();
        }
        return checker;
    }

    /**
     * 请求获取电话 权限
     * READ_PHONE_STATE
     */
    @TargetApi(Build.VERSION_CODES.M)
    public static void requestReadPhoneState(Activity activity) {

        // Here, activity is the current activity
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Below API 23 nothing is requested, since permissions are granted at install. If the
            // permission is already granted, no dialog is shown.
            int hasReadPermission = activity.checkSelfPermission(Manifest.permission.READ_PHONE_STATE);
            if (hasReadPermission != PackageManager.PERMISSION_GRANTED) {
                activity.requestPermissions(
                        new String[]{Manifest.permission.READ_PHONE_STATE},
                        READ_PHONE_STATE);
            }
        }


    }



}
