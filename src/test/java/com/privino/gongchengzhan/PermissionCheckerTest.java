/*
 * Checks `PermissionChecker.requestReadPhoneState`. It asks for `READ_PHONE_STATE` only while that
 * permission is missing, and it asks on Android 6 (API 23) as well.
 */
package com.privino.gongchengzhan;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Build;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class PermissionCheckerTest {

    @Test
    public void asksForPhoneStateOnlyWhileItIsMissing() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        PermissionChecker.requestReadPhoneState(activity);
        // Only this single permission is requested.
        assertArrayEquals(new String[]{Manifest.permission.READ_PHONE_STATE},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        PermissionChecker.requestReadPhoneState(again);
        // Once granted, a fresh activity sees no request at all.
        assertNull(shadowOf(again).getLastRequestedPermission());
    }

    @Test
    public void asksOnAndroid6Too() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        int sdk = Build.VERSION.SDK_INT;
        // `SDK_INT` is a static field shared by the whole test JVM, so it is forced to M (23) and
        // restored in finally.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.M);
        try {
            PermissionChecker.requestReadPhoneState(activity);
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        assertNotNull(shadowOf(activity).getLastRequestedPermission());
    }
}
