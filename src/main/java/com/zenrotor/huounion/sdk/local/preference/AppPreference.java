/*
 * Wraps one private SharedPreferences file that holds the device id, the last init time, and
 * free-form boolean and string extras. Every write uses apply(), which updates memory at once and
 * writes to disk in the background.
 */
package com.zenrotor.huounion.sdk.local.preference;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPreference {
    private static final String KEY_DEVICE_ID = "device_id";
    private static final String KEY_LAST_INIT_TIME = "last_init_time";

    private final SharedPreferences sp;

    public AppPreference(Context context) {
        // Every instance opens the same file name, so all instances see the same data.
        sp = context.getSharedPreferences("huounion_preference", Context.MODE_PRIVATE);
    }

    public void setDeviceId(String deviceId) {
        sp.edit().putString(KEY_DEVICE_ID, deviceId).apply();
    }

    public String getDeviceId() {
        return sp.getString(KEY_DEVICE_ID, null);
    }

    public long getLastInitTime() {
        // 0 means the init time has never been recorded.
        return sp.getLong(KEY_LAST_INIT_TIME, 0L);
    }

    public void updateLastInitTime() {
        sp.edit().putLong(KEY_LAST_INIT_TIME, System.currentTimeMillis()).apply();
    }

    public void setExtraBoolean(String key, boolean val) {
        sp.edit().putBoolean(key, val).apply();
    }

    public boolean getExtraBoolean(String key) {
        // A missing key reads as false, indistinguishable from a stored false.
        return sp.getBoolean(key, false);
    }

    public void setExtraStr(String key, String val) {
        sp.edit().putString(key, val).apply();
    }

    public String getExtraStr(String key) {
        return sp.getString(key, null);
    }

    /**
     * 在原值后用 split 追加 val，返回新值
     */
    public String appendExtraStr(String key, String val, String split) {
        String old = getExtraStr(key);
        // A null or empty old value yields val alone. For example, old "a" with split "," and val
        // "b" gives "a,b", while old "" gives "b".
        String value = old == null || old.isEmpty() ? val : old + split + val;
        setExtraStr(key, value);
        return value;
    }
}
