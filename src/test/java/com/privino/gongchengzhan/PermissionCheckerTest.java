package com.privino.gongchengzhan;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PermissionCheckerTest {

    @Test
    public void asksForPhoneStateOnlyWhileItIsMissing() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        PermissionChecker.requestReadPhoneState(activity);
        assertArrayEquals(new String[]{Manifest.permission.READ_PHONE_STATE},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        PermissionChecker.requestReadPhoneState(again);
        assertNull(shadowOf(again).getLastRequestedPermission());
    }
}
