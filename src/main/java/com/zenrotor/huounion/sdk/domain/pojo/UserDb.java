/*
 * Locally stored account with public fields, plus an update time used only for ordering.
 */
package com.zenrotor.huounion.sdk.domain.pojo;

/**
 * 本地保存的账号，按更新时间排序（旧的在前）
 */
public class UserDb implements Comparable<UserDb> {
    public Integer _id;
    public String sdk_mem_id;
    public String h_username;
    public String h_password;
    public String ch;
    /**
     * A null update time counts as 0 in compareTo, so such entries sort before any positive time.
     */
    private Long updateTime;

    public UserDb(String sdk_mem_id, String h_username, String h_password, String ch) {
        this.sdk_mem_id = sdk_mem_id;
        this.h_username = h_username;
        this.h_password = h_password;
        this.ch = ch;
    }

    public Integer get_id() {
        return _id;
    }

    public void set_id(Integer _id) {
        this._id = _id;
    }

    public String getSdk_mem_id() {
        return sdk_mem_id;
    }

    public String getH_username() {
        return h_username;
    }

    public void setUpdateTime(Long updateTime) {
        this.updateTime = updateTime;
    }

    @Override
    public int compareTo(UserDb other) {
        // Sorts ascending by update time. For example, 100 against 250 returns a negative value,
        // so the older entry comes first.
        return Long.compare(updateTime == null ? 0 : updateTime, other.updateTime == null ? 0 : other.updateTime);
    }
}
