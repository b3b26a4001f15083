/*
 * Central singleton that holds the game's activity and callback and creates the channel user and
 * pay plugins by reflection from config. It also relays activity lifecycle calls to one optional
 * listener. Config is read once from assets into a cached Bundle, and AppContextHelper must hold a
 * context before that first read. Results reach the game through callGame, which posts to the main
 * thread using the callback given to init.
 */
package com.zenrotor.huounion.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.zenrotor.huounion.sdk.app.AppContextHelper;
import com.zenrotor.huounion.sdk.internal.ActivityLifecycleObserver;
import com.zenrotor.huounion.sdk.pay.IPay;
import com.zenrotor.huounion.sdk.plugin.IActivityListener;
import com.zenrotor.huounion.sdk.plugin.IHuoUnionSDKCallback;
import com.zenrotor.huounion.sdk.user.HuoUnionUserInfo;
import com.zenrotor.huounion.sdk.user.IUser;
import com.zenrotor.huounion.sdk.util.PermissionUtils;

import java.io.InputStream;
import java.util.Properties;

public class HuoUnionSDK {
    /**
     * assets 中的 SDK 配置
     */
    private static final String CONFIG_FILE = "huounion_config.properties";

    /**
     * Cached config, null until getSDKParams first succeeds.
     */
    private Bundle sdkParams;
    private Activity context;
    private IHuoUnionSDKCallback callback;
    /**
     * Optional listener. Each lifecycle forwarder below is a no-op while it is null.
     */
    private IActivityListener activityListener;
    /**
     * Set by HuoUnionApplication.onCreate. If it is still null at init, the activity is not
     * recorded.
     */
    private ActivityLifecycleObserver lifecycleObserver;
    private HuoUnionUserInfo gameRole;
    private IUser user;
    private IPay pay;

    public static class InstanceHolder {
        private static HuoUnionSDK instance = new HuoUnionSDK();
    }

    public static HuoUnionSDK getInstance() {
        return InstanceHolder.instance;
    }

    public void init(Activity activity, IHuoUnionSDKCallback callback, boolean landscape) {
        this.context = activity;
        this.callback = callback;
        if (lifecycleObserver != null) {
            lifecycleObserver.recordClassName(activity);
        }
        // 渠道的 UserImpl 构造时开始渠道初始化
        user = (IUser) createPlugin("USER_PLUGIN", activity);
        pay = (IPay) createPlugin("PAY_PLUGIN", activity);
    }

    /**
     * 按配置创建渠道插件，activity 为 null 时用无参构造
     */
    Object createPlugin(String key, Activity activity) {
        try {
            // The config value is a class name. A missing key gives null, and Class.forName then
            // throws NullPointerException, not a reflective error.
            Class<?> cls = Class.forName(getSDKParams().getString(key));
            // The plugin class needs a public constructor: a no-arg one when activity is null, or
            // one taking an Activity otherwise.
            return activity == null ? cls.getConstructor().newInstance() : cls.getConstructor(Activity.class).newInstance(activity);
        } catch (ReflectiveOperationException e) {
            // Reflection errors are rethrown unchecked, tagged with the config key.
            throw new IllegalStateException("create plugin " + key, e);
        }
    }

    /**
     * Synchronized so that concurrent first calls load the file only once.
     */
    public synchronized Bundle getSDKParams() {
        if (sdkParams == null) {
            Properties properties = new Properties();
            // try-with-resources closes the asset stream even when load fails.
            try (InputStream in = AppContextHelper.getContext().getAssets().open(CONFIG_FILE)) {
                properties.load(in);
            } catch (Exception e) {
                // Any read or parse error, including a null context, is rethrown unchecked and
                // leaves sdkParams null, so the next call tries again.
                throw new IllegalStateException("read " + CONFIG_FILE, e);
            }
            sdkParams = new Bundle();
            // Each property becomes a string entry. For example, the PLATFORM entry is what
            // getCurrentPlatform returns.
            for (String key : properties.stringPropertyNames()) {
                sdkParams.putString(key, properties.getProperty(key));
            }
        }
        return sdkParams;
    }

    public String getCurrentPlatform() {
        return getSDKParams().getString("PLATFORM");
    }

    public Activity getContext() {
        return context;
    }

    public IUser getUser() {
        return user;
    }

    public IPay getPay() {
        return pay;
    }

    public HuoUnionUserInfo getGameRole() {
        return gameRole;
    }

    public void setGameRole(HuoUnionUserInfo gameRole) {
        this.gameRole = gameRole;
    }

    public void setActivityListener(IActivityListener activityListener) {
        this.activityListener = activityListener;
    }

    public void setLifecycleObserver(ActivityLifecycleObserver lifecycleObserver) {
        this.lifecycleObserver = lifecycleObserver;
    }

    public interface GameCall {
        void call(IHuoUnionSDKCallback callback);
    }

    /**
     * 在主线程回调游戏
     */
    public void callGame(final GameCall call) {
        // Reads the callback once into a local, so the posted task uses the callback that was
        // current when posting.
        final IHuoUnionSDKCallback target = callback;
        if (target == null) {
            // Before init there is no callback, and the call is dropped rather than queued.
            return;
        }
        // Creates a new main-looper Handler per call, so the callback runs later even when
        // callGame is already on the main thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                call.call(target);
            }
        });
    }

    public void exitGame() {
        // The listener is asked first. Only if it is absent or returns false does the game receive
        // onExitGameResult(-1).
        if (activityListener == null || !activityListener.onBackPressed()) {
            callGame(new GameCall() {
                @Override
                public void call(IHuoUnionSDKCallback callback) {
                    callback.onExitGameResult(-1);
                }
            });
        }
    }

    public void onStart() {
        if (activityListener != null) {
            activityListener.onStart();
        }
    }

    public void onResume() {
        if (activityListener != null) {
            activityListener.onResume();
        }
    }

    public void onPause() {
        if (activityListener != null) {
            activityListener.onPause();
        }
    }

    public void onStop() {
        if (activityListener != null) {
            activityListener.onStop();
        }
    }

    public void onDestroy() {
        if (activityListener != null) {
            activityListener.onDestroy();
        }
    }

    public void onRestart() {
        if (activityListener != null) {
            activityListener.onRestart();
        }
    }

    public void onNewIntent(Intent intent) {
        if (activityListener != null) {
            activityListener.onNewIntent(intent);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (activityListener != null) {
            activityListener.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (activityListener != null) {
            activityListener.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
        // PermissionUtils is told in every case, whether or not a listener is set.
        PermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
