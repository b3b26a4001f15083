/*
 * Gives the SDK one access point to on-device storage. Preference values, such as the device id,
 * the last init time and extra boolean and string keys, go to AppPreference. A single log text
 * goes to LogFileStore. The holder class builds the instance on the first getInstance call and
 * reads AppContextHelper's context at that moment, so that context must be available before first
 * use. isInitExpired treats any stored init time from before today's local midnight as expired.
 */
package com.zenrotor.huounion.sdk.local;

import com.zenrotor.huounion.sdk.app.AppContextHelper;
import com.zenrotor.huounion.sdk.local.file.LogFileStore;
import com.zenrotor.huounion.sdk.local.preference.AppPreference;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

public class LocalStore {

    private final AppPreference preference;
    private final LogFileStore logStore;
    private final SimpleDateFormat dateFormat;

    public static class InstanceHolder {
        private static LocalStore instance = new LocalStore();
    }

    public static LocalStore getInstance() {
        return LocalStore.InstanceHolder.instance;
    }

    private LocalStore() {
        preference = new AppPreference(AppContextHelper.getContext());
        logStore = new LogFileStore(AppContextHelper.getContext());
        dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    }

    public void setDeviceId(String deviceId) {
        preference.setDeviceId(deviceId);
    }

    public String getDeviceId() {
        return preference.getDeviceId();
    }

    public String getLogContent() {
        return logStore.readContent();
    }

    public void clearLog() {
        // Writing an empty string makes LogFileStore pass false as the last FileUtils argument,
        // unlike writeLog with non-empty text.
        logStore.writeContent("");
    }

    public void writeLog(String logContent) {
        logStore.writeContent(logContent);
    }

    /**
     * 上次初始化是否早于今天零点
     */
    public boolean isInitExpired(){
        long initTime = preference.getLastInitTime();
        // Finds the cutoff for today in the default time zone.
        Calendar c = Calendar.getInstance();
        c.setTimeZone(TimeZone.getDefault());
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);
        // Only the year to second fields are set, so milliseconds stay from the current time. The
        // cutoff is midnight plus 0 to 999 ms.
        c.set(year, month, day,0,0,0);

        // An init at 23:59 yesterday is before the cutoff, so the result is true. An init at 08:00
        // today gives false.
        return initTime < c.getTimeInMillis();
    }

    public void updateInitTime() {
        preference.updateLastInitTime();
    }

    public void setExtraBoolean(String key, boolean val){
        preference.setExtraBoolean(key, val);
    }

    public boolean getExtraBoolean(String key){
        return preference.getExtraBoolean(key);
    }

    public void setExtraString(String key, String val){
        preference.setExtraStr(key, val);
    }

    public String appendExtraString(String key, String val, String splitString){
        return preference.appendExtraStr(key, val, splitString);
    }

    public String getExtraString(String key){
        return preference.getExtraStr(key);
    }
}
