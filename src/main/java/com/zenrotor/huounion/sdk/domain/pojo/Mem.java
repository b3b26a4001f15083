/*
 * Mutable holder for a channel-login account with three strings (a username, an SDK member id and
 * an SDK token), each read and written through its own getter and setter.
 */
package com.zenrotor.huounion.sdk.domain.pojo;

/**
 * 渠道登录返回的账号
 */
public class Mem {
    private String HUsername;
    private String SdkMemId;
    private String SdkToken;

    public String getHUsername() {
        return HUsername;
    }

    public void setHUsername(String HUsername) {
        this.HUsername = HUsername;
    }

    public String getSdkMemId() {
        return SdkMemId;
    }

    public void setSdkMemId(String sdkMemId) {
        SdkMemId = sdkMemId;
    }

    public String getSdkToken() {
        return SdkToken;
    }

    public void setSdkToken(String sdkToken) {
        SdkToken = sdkToken;
    }
}
