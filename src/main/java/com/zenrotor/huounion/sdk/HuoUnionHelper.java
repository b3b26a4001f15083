/*
 * Entry point for the game. Each public action records a tracking event under a fresh random id
 * and then forwards to HuoUnionSDK or to its user and pay plugins. init must come first, because
 * getUser and getPay return null until HuoUnionSDK.init creates them. It also offers a default
 * exit dialog that finishes the activity and kills the process.
 */
package com.zenrotor.huounion.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.zenrotor.huounion.sdk.domain.pojo.OrderInfo;
import com.zenrotor.huounion.sdk.internal.EventTracker;
import com.zenrotor.huounion.sdk.pay.Order;
import com.zenrotor.huounion.sdk.pay.PayInfoWrapper;
import com.zenrotor.huounion.sdk.plugin.IHuoUnionSDKCallback;
import com.zenrotor.huounion.sdk.user.HuoUnionUserFetcher;
import com.zenrotor.huounion.sdk.user.HuoUnionUserInfo;

import java.util.UUID;

/**
 * 游戏调用 SDK 的入口
 */
public class HuoUnionHelper {

    /**
     * The holder class defers creating the instance until getInstance is first called, and JVM
     * class initialization makes that thread-safe.
     */
    public static class InstanceHolder {
        private static HuoUnionHelper instance = new HuoUnionHelper();
    }

    public static HuoUnionHelper getInstance() {
        return InstanceHolder.instance;
    }

    private static String newId() {
        // Returns a 32-character hex string from a random UUID, used for both event ids and order
        // ids.
        return UUID.randomUUID().toString().replace("-", "");
    }

    public void init(Activity activity, IHuoUnionSDKCallback callback, boolean landscape) {
        // The event is recorded before SDK init runs, so it is recorded even if init throws.
        EventTracker.getInstance().putEvent(EventTracker.initEvent, newId());
        HuoUnionSDK.getInstance().init(activity, callback, landscape);
    }

    public void login() {
        EventTracker.getInstance().putEvent(EventTracker.loginEvent, newId());
        // Throws NullPointerException if init has not run, because getUser is still null.
        HuoUnionSDK.getInstance().getUser().login();
    }

    public void logout() {
        EventTracker.getInstance().putEvent(EventTracker.logoutEvent, newId());
        HuoUnionSDK.getInstance().getUser().logout();
    }

    public void submitRoleEvent(HuoUnionUserInfo userInfo) {
        EventTracker.getInstance().putEvent(EventTracker.submitRoleEvent, newId());
        // The role is stored on HuoUnionSDK before the plugin is notified, so getGameRole already
        // returns it during submitRoleEvent.
        HuoUnionSDK.getInstance().setGameRole(userInfo);
        HuoUnionSDK.getInstance().getUser().submitRoleEvent(userInfo);
    }

    public void pay(Order order) {
        EventTracker.getInstance().putEvent(EventTracker.payEvent, newId());
        // A second new id, separate from the event id above, becomes the order id and is paired
        // with the order's ext value.
        PayInfoWrapper wrapper = new PayInfoWrapper(order, new OrderInfo(newId(), order.getExt()));
        HuoUnionSDK.getInstance().getPay().pay(wrapper, HuoUnionUserFetcher.getUserToken());
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        HuoUnionSDK.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    public void onRestart() {
        HuoUnionSDK.getInstance().onRestart();
    }

    public void onNewIntent(Intent intent) {
        HuoUnionSDK.getInstance().onNewIntent(intent);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        HuoUnionSDK.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public void killGame(Activity activity) {
        activity.finish();
        // Kills the whole process right after finishing the activity, so nothing after this call
        // runs.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * 渠道没有退出界面时的默认退出确认框
     */
    public void showDefaultExitUI() {
        // Uses the activity passed to HuoUnionSDK.init, which is null before init.
        final Activity activity = HuoUnionSDK.getInstance().getContext();
        new AlertDialog.Builder(activity)
                .setMessage("确定退出游戏吗？")
                .setPositiveButton("退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        killGame(activity);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }
}
