/*
 * Turns channel account outcomes into SDK state, tracked events and game callbacks. A login
 * success sets the shared static userToken and saves the user locally before the game hears of it.
 * Logout clears the token. Failures and role reports only track an event and forward code and
 * message.
 */
package com.zenrotor.huounion.sdk.user;

import com.zenrotor.huounion.sdk.HuoUnionSDK;
import com.zenrotor.huounion.sdk.domain.pojo.Mem;
import com.zenrotor.huounion.sdk.domain.pojo.UserDb;
import com.zenrotor.huounion.sdk.domain.pojo.UserToken;
import com.zenrotor.huounion.sdk.internal.EventTracker;
import com.zenrotor.huounion.sdk.plugin.IHuoUnionSDKCallback;
import com.zenrotor.huounion.sdk.user.db.UserDao;

/**
 * 渠道登录、登出、角色上报结果
 */
public class HuoUnionUserFetcher {
    private static UserToken userToken;

    public static UserToken getUserToken() {
        return userToken;
    }

    public static void accountSuccess(Mem mem) {
        // A fresh token is built per login. The final local copy is what the game receives, even
        // if userToken is replaced before the callback runs.
        final UserToken token = new UserToken();
        token.cp_mem_id = mem.getSdkMemId();
        token.cp_user_token = mem.getSdkToken();
        userToken = token;
        // The saved record pairs the SDK member id and username with the current platform, and
        // leaves the third field null.
        UserDao.getInstance().saveUser(new UserDb(mem.getSdkMemId(), mem.getHUsername(), null,
                HuoUnionSDK.getInstance().getCurrentPlatform()));
        EventTracker.getInstance().reportEvent(EventTracker.loginEvent, true, mem.getHUsername());
        HuoUnionSDK.getInstance().callGame(new HuoUnionSDK.GameCall() {
            @Override
            public void call(IHuoUnionSDKCallback callback) {
                callback.onLoginSuccess(token);
            }
        });
    }

    public static void accountResult(final int code, final String msg, boolean switchAccount) {
        // A failed switch is tracked under the switch-login event and any other failure under the
        // login event. Both reach the game as onLoginFail.
        EventTracker.getInstance().reportEvent(switchAccount ? EventTracker.switchLoginEvent : EventTracker.loginEvent,
                false, msg);
        HuoUnionSDK.getInstance().callGame(new HuoUnionSDK.GameCall() {
            @Override
            public void call(IHuoUnionSDKCallback callback) {
                callback.onLoginFail(code, msg);
            }
        });
    }

    /**
     * @param code 0 登出，1 切换账号或渠道内登出，-1 失败
     */
    public static void onLogoutFinished(final int code) {
        // The token is cleared whatever the code is, so even a failed logout (-1) leaves no token.
        userToken = null;
        // Success here means code >= 0, so 0 and 1 count as success and -1 as failure.
        EventTracker.getInstance().reportEvent(EventTracker.logoutEvent, code >= 0, String.valueOf(code));
        HuoUnionSDK.getInstance().callGame(new HuoUnionSDK.GameCall() {
            @Override
            public void call(IHuoUnionSDKCallback callback) {
                callback.onLogoutFinished(code);
            }
        });
    }

    public static void onSubmitRoleEventResult(final int code, final String msg) {
        // Only code 1 counts as success here, unlike logout's >= 0 rule; for example, code 0 is
        // tracked as a failure.
        EventTracker.getInstance().reportEvent(EventTracker.submitRoleEvent, code == 1, msg);
        HuoUnionSDK.getInstance().callGame(new HuoUnionSDK.GameCall() {
            @Override
            public void call(IHuoUnionSDKCallback callback) {
                callback.submitRoleEventResult(code, msg);
            }
        });
    }
}
