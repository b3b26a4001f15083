/*
 * Checks that clicking `MainActivity`'s start button launches the game page activity.
 */
package com.privino.gongchengzhan;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.example.h5sdk.IWH5SdkWebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void buttonOpensGamePage() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.start_game).performClick();
        // Robolectric records the intent instead of starting the activity, so its target component
        // is checked.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(IWH5SdkWebViewActivity.class.getName(), started.getComponent().getClassName());
    }
}
