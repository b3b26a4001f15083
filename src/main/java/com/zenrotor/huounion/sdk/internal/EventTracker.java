/*
 * Keeps one pending Event per event type in a process-wide singleton and reports it to the server.
 * putEvent records a type with an action id and replaces any earlier event of that type.
 * reportEvent later looks the event up, sets its status, appends a description, then sends it
 * asynchronously through NetworkApi.
 */
package com.zenrotor.huounion.sdk.internal;

import com.zenrotor.huounion.sdk.domain.BaseServerCallback;
import com.zenrotor.huounion.sdk.domain.NetworkApi;
import com.zenrotor.huounion.sdk.domain.pojo.Event;
import com.zenrotor.huounion.sdk.domain.pojo.Result;
import com.zenrotor.huounion.sdk.util.stream.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class EventTracker {
    public static String initEvent = "init";
    public static String loginEvent = "login";
    public static String switchLoginEvent = "switchLogin";
    public static String logoutEvent = "logout";
    public static String submitRoleEvent = "submitRoleEvent";
    public static String payEvent = "pay";
    public static String installEvent = "install";

    /**
     * Keyed by event type. Reported events stay in the map, so reporting the same key again reuses
     * and changes the same object.
     */
    private Map<String, Event> events = new HashMap<>();

    public static class InstanceHolder {
        private static EventTracker instance = new EventTracker();
    }

    public static EventTracker getInstance() {
        return InstanceHolder.instance;
    }

    public void putEvent(String type, String actionId){
        Event event = new Event(type, actionId);
        events.put(type, event);
    }

    public void reportEvent(String key, boolean resultSuccess, String description){
        Event event = events.get(key);
        // For a key that putEvent never stored, a blank Event without type or action id is sent.
        if(event == null){
            event = new Event();
        }

        // The status is "2" on success and "1" on failure.
        event.setStatus(resultSuccess ? "2" : "1");
        // Descriptions build up on the kept event. Reporting "timeout" and then "ok" gives
        // "timeout" and then "timeout|ok".
        event.setContext((StringUtils.isEmpty(event.getContext()) ? "" : event.getContext() + "|") + description);

        // Both callbacks are empty, so the send result is not retried or recorded.
        NetworkApi.getInstance().event(event).enqueue(new BaseServerCallback<Object>() {
            @Override
            public void onSuccess(Object o, String msg) {
            }

            @Override
            public void onError(Result<Object> error, String thr) {
            }
        });
    }
}
