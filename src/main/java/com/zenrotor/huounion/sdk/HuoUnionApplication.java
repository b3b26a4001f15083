/*
 * Application that prepares the SDK context before anything else and forwards its own lifecycle
 * calls to a channel proxy. The proxy's class name is read from the APPLICATION_PROXY config
 * entry.
 */
package com.zenrotor.huounion.sdk;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.zenrotor.huounion.sdk.app.AppContextHelper;
import com.zenrotor.huounion.sdk.internal.ActivityLifecycleObserver;
import com.zenrotor.huounion.sdk.plugin.IApplicationListener;

/**
 * 加载渠道的 Application 代理（配置 APPLICATION_PROXY）
 */
public class HuoUnionApplication extends Application {

    private IApplicationListener proxy;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Must come before createPlugin, because reading the config file from assets goes through
        // AppContextHelper's context.
        AppContextHelper.setContext(this);
        // A null activity selects the no-arg constructor. A missing or bad class throws
        // IllegalStateException, which stops app start.
        proxy = (IApplicationListener) HuoUnionSDK.getInstance().createPlugin("APPLICATION_PROXY", null);
        proxy.onProxyAttachBaseContext(this, base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set here so that HuoUnionSDK.init, called later from an activity, can record that
        // activity with the observer.
        HuoUnionSDK.getInstance().setLifecycleObserver(new ActivityLifecycleObserver(this));
        // proxy is non-null here because attachBaseContext always runs before onCreate.
        proxy.onProxyCreate(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        proxy.onProxyConfigurationChanged(newConfig);
    }
}
