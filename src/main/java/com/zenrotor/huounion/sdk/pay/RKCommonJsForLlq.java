/*
 * Holds the host Activity and a switchLogin value for the page's script object. The lifecycle
 * hooks are empty, and onDestory drops the Activity reference so it is not held after the page
 * closes.
 */
package com.zenrotor.huounion.sdk.pay;

import android.app.Activity;
import android.content.Intent;

/**
 * RKNoticeActivity 注入网页的 js 对象 "zenrotor"，跟随页面的生命周期
 */
public class RKCommonJsForLlq {
    private Activity activity;
    private final int switchLogin;

    public RKCommonJsForLlq(Activity activity, int switchLogin) {
        this.activity = activity;
        this.switchLogin = switchLogin;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onResume() {
    }

    public void onDestory() {
        activity = null;
    }
}
