/*
 * Event body serialized by Gson. type and actionId are fixed at construction, while status and
 * context are set afterwards.
 */
package com.zenrotor.huounion.sdk.domain.pojo;

/**
 * 上报给服务端的事件
 */
public class Event {
    private String type;
    private String actionId;
    private String status;
    private String context;

    public Event() {
    }

    public Event(String type, String actionId) {
        this.type = type;
        this.actionId = actionId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }
}
