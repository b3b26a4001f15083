/*
 * Exercises the LocalStore singleton's device id, appended log text, init-time expiry and extra
 * boolean and string values in one pass. Later checks depend on what earlier calls wrote.
 */
package com.zenrotor.huounion.sdk.local;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LocalStoreTest {

    @Test
    public void keepsDeviceLogInitTimeAndExtras() {
        LocalStore store = LocalStore.getInstance();
        store.setDeviceId("device-1");
        assertEquals("device-1", store.getDeviceId());

        store.writeLog("first;");
        store.writeLog("second;");
        assertEquals("first;second;", store.getLogContent());
        store.clearLog();
        assertEquals("", store.getLogContent());

        // Expiry is expected to hold before any updateInitTime call and to clear right after one.
        assertTrue(store.isInitExpired());
        store.updateInitTime();
        assertFalse(store.isInitExpired());

        assertFalse(store.getExtraBoolean("agreed"));
        store.setExtraBoolean("agreed", true);
        assertTrue(store.getExtraBoolean("agreed"));
        store.setExtraString("server", "s1");
        assertEquals("s1", store.getExtraString("server"));
        // appendExtraString returns the stored result. When there is no prior value, that result
        // is just the item, with no leading separator.
        assertEquals("a", store.appendExtraString("roles", "a", "|"));
        assertEquals("a|b", store.appendExtraString("roles", "b", "|"));
        assertEquals("a|b", store.getExtraString("roles"));
    }
}
