/*
 * Connects the union SDK's user interface to the Guopan channel SDK. Creating it starts channel
 * initialization. Login either fails fast and retries that initialization or starts a channel
 * login. Logout and account switch both end in a channel logout, with a switch-account flag set on
 * ChannelSDK first to mark which one it was. The float button and account center methods do
 * nothing here.
 */
package com.zenrotor.huounion.guopan;

import android.app.Activity;

import com.zenrotor.huounion.sdk.HuoUnionSDK;
import com.zenrotor.huounion.sdk.app.HuoUnionAppFetcher;
import com.zenrotor.huounion.sdk.user.HuoUnionUserFetcher;
import com.zenrotor.huounion.sdk.user.HuoUnionUserInfo;
import com.zenrotor.huounion.sdk.user.IUser;
import com.zenrotor.huounion.sdk.util.LogUtils;

/**
 * 国盘SDK登陆接口实现
 */

public class UserImpl implements IUser {

    public UserImpl(Activity activity) {
        ChannelSDK.getInstance().sdkInitWrapper(activity);
    }

    @Override
    public void login() {
        // If initialization is not finished, login fails at once with -1 and initialization is
        // retried with the SDK's current activity. The login itself is not queued, so the caller
        // must call login again.
        if (!HuoUnionAppFetcher.isSDKInitialized()) {
            HuoUnionUserFetcher.accountResult(-1, "初始化中，请稍后再试……", false);

            Activity context = HuoUnionSDK.getInstance().getContext();
            if (context == null) {
                // With no activity, initialization cannot be retried, so the failure goes through
                // the app result callback instead.
                HuoUnionAppFetcher.onResult(-1, "游戏资源加载失败");
            } else {
                ChannelSDK.getInstance().sdkInitWrapper(context);
            }
        } else {
            // Clears the flag that an earlier switchLogin may have left set to true.
            ChannelSDK.getInstance().setSwitchAccount(false);
            // 国盘登录
            ChannelSDK.getInstance().sdkLogin();
        }
    }

    @Override
    public void logout() {
        LogUtils.e("logout");
        Activity context = HuoUnionSDK.getInstance().getContext();
        if (context == null) {
            // With no activity, the failure code -1 is reported and the channel SDK is never
            // called.
            HuoUnionUserFetcher.onLogoutFinished(-1);
        } else {
            ChannelSDK.getInstance().setSwitchAccount(false);
            ChannelSDK.getInstance().sdkLogout(context);
        }
    }

    @Override
    public void showFloatButton() {
    }

    @Override
    public void hideFloatButton() {
    }

    @Override
    public void switchLogin() {
        LogUtils.e("switchLogin");
        Activity context = HuoUnionSDK.getInstance().getContext();
        if (context == null) {
            HuoUnionUserFetcher.onLogoutFinished(-1);
        } else {
            // Logout success (1) is reported before the switch flag is set and before the channel
            // logout runs.
            HuoUnionUserFetcher.onLogoutFinished(1);
            // 标记此次注销为切换账号
            ChannelSDK.getInstance().setSwitchAccount(true);
            // 国盘切换账号
            ChannelSDK.getInstance().sdkLogout(context);
        }
    }

    @Override
    public void showAccountCenter() {
    }

    @Override
    public void submitRoleEvent(HuoUnionUserInfo info) {
        // 上报游戏数据
        ChannelSDK.getInstance().submitRole(info);
    }

    @Override
    public boolean isSupportMethod(String methodName) {
        // Every method name is reported as supported, including the ones left empty above.
        return true;
    }
}
