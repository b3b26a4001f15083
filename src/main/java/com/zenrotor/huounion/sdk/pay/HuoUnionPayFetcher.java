/*
 * Turns a channel's pay outcome into a tracked pay event and a callback to the game. Success
 * reports the order id and calls onPaySuccess. Any other result reports the message and passes
 * code and message to onPayFail. Both paths go through HuoUnionSDK.callGame.
 */
package com.zenrotor.huounion.sdk.pay;

import com.zenrotor.huounion.sdk.HuoUnionSDK;
import com.zenrotor.huounion.sdk.internal.EventTracker;
import com.zenrotor.huounion.sdk.plugin.IHuoUnionSDKCallback;

/**
 * 渠道支付结果
 */
public class HuoUnionPayFetcher {

    /**
     * The event is reported before the game is called, so tracking is done even if the game
     * callback throws.
     */
    public static void onChannelPaySuccess(String orderId) {
        EventTracker.getInstance().reportEvent(EventTracker.payEvent, true, orderId);
        HuoUnionSDK.getInstance().callGame(new HuoUnionSDK.GameCall() {
            @Override
            public void call(IHuoUnionSDKCallback callback) {
                callback.onPaySuccess();
            }
        });
    }

    /**
     * code and msg are final so the anonymous GameCall can capture them, and msg also serves as
     * the tracked event's detail.
     */
    public static void onChannelPayResult(final int code, final String msg) {
        EventTracker.getInstance().reportEvent(EventTracker.payEvent, false, msg);
        HuoUnionSDK.getInstance().callGame(new HuoUnionSDK.GameCall() {
            @Override
            public void call(IHuoUnionSDKCallback callback) {
                callback.onPayFail(code, msg);
            }
        });
    }
}
