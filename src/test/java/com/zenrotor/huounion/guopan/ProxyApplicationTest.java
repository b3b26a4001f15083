/*
 * Checks that building MainActivity alone moves SessionManager's foreground state from 0 to 1, so
 * session tracking starts without any call from the test itself.
 */
package com.zenrotor.huounion.guopan;

import static org.junit.Assert.assertEquals;

import com.privino.gongchengzhan.MainActivity;
import com.veltevio.sdkf.session.SessionManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProxyApplicationTest {

    @Test
    public void theApplicationHookStartsSessionStats() {
        assertEquals(0, SessionManager.getInstance().getForegroundState());
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(1, SessionManager.getInstance().getForegroundState());
    }
}
