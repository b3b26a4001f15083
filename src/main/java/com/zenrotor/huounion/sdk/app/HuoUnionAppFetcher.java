/*
 * Receives the channel's init and exit results and relays them to the game. An init result also
 * updates a static initialized flag and is reported as an init event before the game callback is
 * posted.
 */
package com.zenrotor.huounion.sdk.app;

import com.zenrotor.huounion.sdk.HuoUnionSDK;
import com.zenrotor.huounion.sdk.internal.EventTracker;
import com.zenrotor.huounion.sdk.plugin.IHuoUnionSDKCallback;

/**
 * 渠道初始化、退出结果
 */
public class HuoUnionAppFetcher {
    /**
     * Reflects only the latest onResult, so a later failure resets it to false.
     */
    private static boolean sdkInitialized;

    public static boolean isSDKInitialized() {
        return sdkInitialized;
    }

    /**
     * @param code 1 初始化成功
     */
    public static void onResult(final int code, final String msg) {
        // Only code 1 counts as success. Any other code, such as 0 or -1, sets the flag to false.
        sdkInitialized = code == 1;
        EventTracker.getInstance().reportEvent(EventTracker.initEvent, sdkInitialized, msg);
        HuoUnionSDK.getInstance().callGame(new HuoUnionSDK.GameCall() {
            @Override
            public void call(IHuoUnionSDKCallback callback) {
                callback.onInitResult(code, msg);
            }
        });
    }

    public static void onExistResult(final boolean exit) {
        HuoUnionSDK.getInstance().callGame(new HuoUnionSDK.GameCall() {
            @Override
            public void call(IHuoUnionSDKCallback callback) {
                // The boolean maps to 1 for exit and 0 otherwise.
                callback.onExitGameResult(exit ? 1 : 0);
            }
        });
    }
}
