/*
 * Fluent runtime permission requests: permission(...) builds a request, callback(...) attaches the
 * listener, and request() either reports an immediate grant or asks the current Activity for only
 * the missing permissions. The static pending slot holds the outstanding request until the host
 * forwards the result, and a newer request overwrites it.
 */
package com.zenrotor.huounion.sdk.util;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Process;

import com.zenrotor.huounion.sdk.HuoUnionSDK;
import com.zenrotor.huounion.sdk.app.AppContextHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 动态权限申请，结果由 HuoUnionSDK.onRequestPermissionsResult 转交
 */
public class PermissionUtils {
    /**
     * A fixed code that tells this class's results apart from other permission requests in the
     * same Activity.
     */
    private static final int REQUEST_CODE = 0x4855;
    /**
     * Only one request can be outstanding, and it is cleared once its matching result arrives.
     */
    private static PermissionUtils pending;

    private final String[] permissions;
    private FullCallback callback;

    public interface FullCallback {
        void onGranted(List<String> permissionsGranted);

        void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied);
    }

    private PermissionUtils(String... permissions) {
        this.permissions = permissions;
    }

    public static boolean isGranted(String... permissions) {
        return notGranted(permissions).isEmpty();
    }

    private static List<String> notGranted(String... permissions) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (AppContextHelper.getContext().checkPermission(permission, Process.myPid(), Process.myUid())
                    != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        return denied;
    }

    public static PermissionUtils permission(String... permissions) {
        return new PermissionUtils(permissions);
    }

    public PermissionUtils callback(FullCallback callback) {
        this.callback = callback;
        return this;
    }

    /**
     * callback must be set first, because the grant path calls it. When everything is already
     * granted, the callback runs synchronously with the full original list.
     */
    public void request() {
        List<String> denied = notGranted(permissions);
        if (denied.isEmpty()) {
            callback.onGranted(Arrays.asList(permissions));
            return;
        }
        pending = this;
        HuoUnionSDK.getInstance().getContext().requestPermissions(denied.toArray(new String[0]), REQUEST_CODE);
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionUtils request = pending;
        // 空数组表示另一个申请正在进行，等它的结果
        if (requestCode != REQUEST_CODE || request == null || permissions.length == 0) {
            return;
        }
        pending = null;
        Activity activity = HuoUnionSDK.getInstance().getContext();
        List<String> denied = new ArrayList<>();
        List<String> deniedForever = new ArrayList<>();
        // grantResults is indexed in step with permissions. A denied permission for which the
        // Activity reports no rationale should be shown also goes into the denied-forever list, so
        // a "don't ask again" denial lands in both lists.
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
                if (!activity.shouldShowRequestPermissionRationale(permissions[i])) {
                    deniedForever.add(permissions[i]);
                }
            }
        }
        if (denied.isEmpty()) {
            // On success the callback gets the full originally requested list, including
            // permissions that were granted before the request.
            request.callback.onGranted(Arrays.asList(request.permissions));
        } else {
            request.callback.onDenied(deniedForever, denied);
        }
    }
}
