/*
 * Application lifecycle hook for this channel. Only creation does work, starting the
 * SessionManager with the application; the attach-base-context and configuration-change callbacks
 * are left empty.
 */
package com.zenrotor.huounion.guopan;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.veltevio.sdkf.session.SessionManager;
import com.zenrotor.huounion.sdk.plugin.IApplicationListener;

public class ProxyApplication implements IApplicationListener {

    public ProxyApplication() {

    }

    @Override
    public void onProxyCreate(Application application) {
        // SessionManager receives the Application object passed to this callback.
        SessionManager.getInstance().start(application);
    }

    @Override
    public void onProxyAttachBaseContext(Application application, Context base) {

    }

    @Override
    public void onProxyConfigurationChanged(Configuration newConfig) {

    }
}
