/*
 * Channel account plugin contract. isSupportMethod tells which of these method names the channel
 * handles.
 */
package com.zenrotor.huounion.sdk.user;

public interface IUser {

    void login();

    void logout();

    void showFloatButton();

    void hideFloatButton();

    void switchLogin();

    void showAccountCenter();

    void submitRoleEvent(HuoUnionUserInfo info);

    boolean isSupportMethod(String methodName);
}
