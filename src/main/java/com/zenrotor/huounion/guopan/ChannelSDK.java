/*
 * Connects the HuoUnion framework's init, login, logout, pay, role-report, exit and lifecycle
 * calls to the channel SDK reached through GPApiFactory. Each outcome is reported back through
 * HuoUnionAppFetcher, HuoUnionUserFetcher or HuoUnionPayFetcher. Callers use the singleton:
 * sdkInitWrapper first secures three runtime permissions and then runs sdkInit, which starts the
 * SDK and installs an observer for logouts that start inside the SDK. Login and relogin results
 * become a Mem carrying the channel account name, uid and token. pay fills the payment from the
 * order's ext JSON when that works, else from PayInfo and the current game role, and both paths
 * end in showSdkPay.
 */
package com.zenrotor.huounion.guopan;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.veltevio.sdk.access.Callback;
import com.veltevio.sdk.access.GPApiFactory;
import com.veltevio.sdk.access.GPExitResult;
import com.veltevio.sdk.access.GPPayResult;
import com.veltevio.sdk.access.GPSDKGamePayment;
import com.veltevio.sdk.access.GPSDKInitResult;
import com.veltevio.sdk.access.GPSDKPlayerInfo;
import com.veltevio.sdk.access.GPUploadPlayerInfoResult;
import com.veltevio.sdk.access.GPUserResult;
import com.veltevio.sdk.access.IGPApi;
import com.veltevio.sdk.access.IGPExitObsv;
import com.veltevio.sdk.access.IGPPayObsv;
import com.veltevio.sdk.access.IGPSDKInitObsv;
import com.veltevio.sdk.access.IGPSDKInnerEventObserver;
import com.veltevio.sdk.access.IGPUploadPlayerInfoObsv;
import com.veltevio.sdk.access.IGPUserObsv;
import com.zenrotor.huounion.sdk.HuoUnionSDK;
import com.zenrotor.huounion.sdk.app.HuoUnionAppFetcher;
import com.zenrotor.huounion.sdk.domain.pojo.Mem;
import com.zenrotor.huounion.sdk.domain.pojo.OrderInfo;
import com.zenrotor.huounion.sdk.pay.HuoUnionPayFetcher;
import com.zenrotor.huounion.sdk.pay.PayInfo;
import com.zenrotor.huounion.sdk.pay.PayInfoWrapper;
import com.zenrotor.huounion.sdk.plugin.IActivityListener;
import com.zenrotor.huounion.sdk.user.HuoUnionUserFetcher;
import com.zenrotor.huounion.sdk.user.HuoUnionUserInfo;
import com.zenrotor.huounion.sdk.util.LogUtils;
import com.zenrotor.huounion.sdk.util.MaterialDialogUtil;
import com.zenrotor.huounion.sdk.util.PermissionUtils;

import java.util.List;

import org.json.JSONObject;

/**
 * Registered as the framework's activity listener inside sdkInitWrapper, so the lifecycle
 * forwarding below only starts once init has been attempted.
 */
public class ChannelSDK implements IActivityListener {
    private static final String TAG = ChannelSDK.class.getSimpleName();
    /**
     * Stays false until setSwitchAccount(true) is called. It is passed as the third argument of
     * every accountResult failure, and it picks the branch taken by sdkLogout.
     */
    private boolean isSwitchAccount = false;
    private HuoUnionUserInfo gameRole;
    /**
     * sdk联机版接口
     */
    private IGPApi mIGPApi;

    /**
     * Used both as the text of the app-settings dialog and as the message sent with onResult(-1,
     * ...) when permissions are missing.
     */
    private static String hint = "游戏需要读取手机状态以及SDCard存储权限";

    /**
     * The holder class is initialised by the JVM once, on first access, so the instance is created
     * lazily and exactly once even with concurrent callers.
     */
    public static ChannelSDK getInstance() {
        return SingletonHolder.instance;
    }

    public static class SingletonHolder {
        private static ChannelSDK instance = new ChannelSDK();
    }

    /**
     * Goes on to sdkInit only when all three permissions are granted. Otherwise it reports failure
     * and opens the settings dialog, or it requests the permissions and re-enters itself from the
     * callback. The working activity always comes from HuoUnionSDK's context.
     */
    public void sdkInitWrapper(final Activity hostActivity) {
        HuoUnionSDK.getInstance().setActivityListener(this);
        final Activity activity = HuoUnionSDK.getInstance().getContext();
        boolean isGranted = PermissionUtils.isGranted(
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_COARSE_LOCATION);

        if (!isGranted) {
            // Below API 23 permissions are fixed at install time and cannot be prompted for, so
            // the settings screen is the only way left to grant them.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                HuoUnionAppFetcher.onResult(-1,hint);

                MaterialDialogUtil.showAppSettingDialog(activity, hint);
            } else {
                LogUtils.e("开始申请权限");
                PermissionUtils.permission(
                        Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.ACCESS_COARSE_LOCATION)
                        .callback(new PermissionUtils.FullCallback() {
                            @Override
                            public void onGranted(List<String> permissionsGranted) {
                                LogUtils.i("所有权限均已获得");
                                // Re-entering runs the isGranted check again, which now passes and
                                // leads to sdkInit.
                                sdkInitWrapper(activity);


                            }

                            @Override
                            public void onDenied(List<String> permissionsDeniedForever,
                                                 List<String> permissionsDenied) {
                                // Once a permission is denied forever the system stops showing the
                                // prompt, so asking again would achieve nothing. Init is reported
                                // as failed (-1) and the user is sent to settings instead.
                                if (!permissionsDeniedForever.isEmpty()) {
                                    // 选了不再询问，系统不会再弹框，引导去设置页
                                    HuoUnionAppFetcher.onResult(-1,hint);
                                    MaterialDialogUtil.showAppSettingDialog(activity, hint);
                                    return;
                                }
                                LogUtils.i("部分权限未获得，重新调起初始化获取授权");
                                Toast.makeText(activity, "部分权限未获得，重新调起初始化获取授权", Toast.LENGTH_SHORT).show();
                                // Only ordinary denials reach this line. Re-entering shows the
                                // prompt again, and this repeats on every denial until the
                                // permissions are granted or denied forever.
                                sdkInitWrapper(activity);
                            }
                        })
                        .request();
            }
        } else {
            sdkInit();
        }
    }

    /**
     * Starts the SDK with APP_ID and APP_KEY from the SDK params and maps its init code to
     * onResult. Code 0 reports 1 with success text, codes 1 to 3 report -1 with network, config or
     * update text, and any other code reports nothing. It also obtains an IGPApi into mIGPApi. Any
     * exception thrown synchronously is reported as -1.
     */
    private void sdkInit() {
        try {
            final Activity mainActivity = HuoUnionSDK.getInstance().getContext();
            // Without a host activity there is nothing to initialise against, so -1 is reported
            // and no SDK call is made.
            if (mainActivity == null) {
                HuoUnionAppFetcher.onResult(-1,"初始化失败");
                return;
            }

            String appId = HuoUnionSDK.getInstance().getSDKParams().getString("APP_ID");
            String appKey = HuoUnionSDK.getInstance().getSDKParams().getString("APP_KEY");
            GPApiFactory.getGPApi().initSdk(mainActivity, appId, appKey, new IGPSDKInitObsv() {
                        @Override
                        public void onInitFinish(GPSDKInitResult result) {
                            Log.i(TAG, "GPSDKInitResult mInitErrCode: " + result.mInitErrCode);
                            switch (result.mInitErrCode) {
                                case 0: {
                                    HuoUnionAppFetcher.onResult(1,"初始化成功");
                                }
                                break;
                                case 1:
                                    LogUtils.e("初始化回调:初始化网络错误");
                                    HuoUnionAppFetcher.onResult(-1,"初始化回调:初始化网络错误");
                                    break;
                                case 2:
                                    LogUtils.e("初始化回调:初始化配置错误");
                                    HuoUnionAppFetcher.onResult(-1,"初始化回调:初始化配置错误");
                                    break;
                                case 3:
                                    LogUtils.e("初始化回调:游戏需要更新");
                                    HuoUnionAppFetcher.onResult(-1,"初始化回调:游戏需要更新");
                                    break;
                                default: {
                                }
                            }
                        }
                    }
            );
            LogUtils.e("Build.VERSION.SDK_INT:" + Build.VERSION.SDK_INT);
            // From API 23 the IGPApi is delivered asynchronously through a Callback, so mIGPApi
            // stays null until onCallBack runs. Below that it is fetched directly. The other
            // methods here call GPApiFactory.getGPApi() and do not read mIGPApi.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                GPApiFactory.getGPApiForMarshmellow(mainActivity, new Callback() {
                    @Override
                    public void onCallBack(IGPApi obj) {
                        // Only this path turns SDK logging off and forwards onCreate. The direct
                        // path further down does neither.
                        mIGPApi = obj;

                        // sdk日志输出关闭
                        mIGPApi.setLogOpen(false);
                        /** sdk生命周期回调 */
                        mIGPApi.onCreate(mainActivity);
                        mIGPApi.setSDKInnerEventObserver(new IGPSDKInnerEventObserver() {

                            @Override
                            public void onSdkLogout() {
                                LogUtils.e("sdk内部登出了，游戏应该回到登录界面，然后重新调用登陆");
                                // A logout that starts inside the SDK is reported with code 1. The
                                // game's own logout in sdkLogout reports 0, which keeps the two
                                // apart.
                                HuoUnionUserFetcher.onLogoutFinished(1);


                            }

                            @Override
                            public void onSdkSwitchAccount() {
                                // Only logs. On this path a switch inside the SDK sends nothing to
                                // HuoUnion.
                                LogUtils.e("新版这个回调废弃 sdk切换回调:登录成功");
                            }

                        });

                    }
                });
            } else {
                mIGPApi = GPApiFactory.getGPApi();
                mIGPApi.setSDKInnerEventObserver(new IGPSDKInnerEventObserver() {

                    @Override
                    public void onSdkLogout() {
                        LogUtils.e("sdk内部登出了，游戏应该回到登录界面，然后重新调用登陆");
                        HuoUnionUserFetcher.onLogoutFinished(1);

                    }

                    @Override
                    public void onSdkSwitchAccount() {
                        // Only logs. The new uid and token are not pushed to HuoUnionUserFetcher
                        // from here.
                        LogUtils.e("sdk切换回调:登录成功");
                        LogUtils.e("可通过getLoginUin获取用户唯一uid");
                        LogUtils.e("可通过getLoginToken获取用户的令牌");
                    }

                });
            }
        } catch (Exception e) {
            e.printStackTrace();
            HuoUnionAppFetcher.onResult(-1,"初始化失败");

        }
    }

    /**
     * Must be set before sdkLogout is called. The value persists across calls until it is changed
     * again.
     */
    public void setSwitchAccount(boolean switchAccount) {
        isSwitchAccount = switchAccount;
    }

    /**
     * Shared result observer for sdkLogin. On code 0 it reads the account name, uid and token from
     * the SDK and passes them as a Mem to accountSuccess. Every other code reports -1 with the
     * current isSwitchAccount, and code 1 also logs the code.
     */
    private IGPUserObsv mUserObsv = new IGPUserObsv() {

        @Override
        public void onFinish(GPUserResult result) {

            switch (result.mErrCode) {
                case 0: { // 登陆成功
                    Mem mem =new Mem();
                    mem.setHUsername(GPApiFactory.getGPApi().getAccountName());
                    mem.setSdkMemId(GPApiFactory.getGPApi().getLoginUin());
                    mem.setSdkToken(GPApiFactory.getGPApi().getLoginToken());
                    HuoUnionUserFetcher.accountSuccess(mem);
                }
                break;
                case 1: {
                    LogUtils.e(result.mErrCode);
                    HuoUnionUserFetcher.accountResult(-1,"登录失败",isSwitchAccount);
                }
                break;
                default:
                    HuoUnionUserFetcher.accountResult(-1,"登录失败",isSwitchAccount);

                    break;
            }
        }
    };

    /**
     * Builds the payment entirely from ext JSON keys. A missing key makes getString throw. Price,
     * original price, count and rate are parsed from strings, so "6.00" becomes 6.0f, while "abc"
     * throws NumberFormatException. pay catches either exception and falls back to payOld. With no
     * host activity nothing is paid and no result is reported.
     */
    private void payByExt(JSONObject payParamJson, String orderId) throws Exception {
        final Activity mainActivity = HuoUnionSDK.getInstance().getContext();
        if (mainActivity != null) {
            GPSDKGamePayment payParam = new GPSDKGamePayment();
            payParam.mPlayerId = payParamJson.getString("mPlayerId");
            payParam.mPlayerNickName = payParamJson.getString("mPlayerNickName");
            /** 玩家选择或有的服务器id */
            payParam.mServerId = payParamJson.getString("mServerId");
            payParam.mServerName = payParamJson.getString("mServerName");
            /** 商品名称 */
            payParam.mItemName = payParamJson.getString("mItemName");
            /** 商品描述 */
            payParam.mPaymentDes = payParamJson.getString("mPaymentDes");
            /** 商品价格 */
            payParam.mItemPrice = Float.valueOf(payParamJson.getString("mItemPrice"));
            /** 原始的价格 */
            payParam.mItemOrigPrice = Float.valueOf(payParamJson.getString("mItemOrigPrice"));
            /** 商品数量 */
            payParam.mItemCount = Integer.valueOf(payParamJson.getString("mItemCount"));
            payParam.mSerialNumber = payParamJson.getString("mSerialNumber");
            /** 商品id */
            payParam.mItemId = payParamJson.getString("mItemId");
            /** 保留字段 */
            payParam.mReserved = payParamJson.getString("mReserved");
            payParam.mRate = Float.valueOf(payParamJson.getString("mRate"));
            // The SDK's pay UI is launched on top of the current host activity.
            payParam.mCurrentActivity = mainActivity;

            showSdkPay(payParam, orderId);
        }

    }

    /**
     * Builds the payment from PayInfo plus HuoUnionSDK's current game role, which must be non-null
     * here or getRoleId throws. The original price equals the price, the count is fixed at 1 and
     * the rate at 1. With no host activity nothing is paid and no result is reported.
     */
    private void payOld(PayInfo payInfo, String orderId) {
        final Activity mainActivity = HuoUnionSDK.getInstance().getContext();
        if (mainActivity != null) {
            GPSDKGamePayment payParam = new GPSDKGamePayment();
            HuoUnionUserInfo gameRole = HuoUnionSDK.getInstance().getGameRole();
            payParam.mPlayerId = gameRole.getRoleId();
            payParam.mPlayerNickName = gameRole.getRoleName();
            /** 玩家选择或有的服务器id */
            payParam.mServerId = gameRole.getServerId();
            payParam.mServerName = gameRole.getServerName();
            /** 商品名称 */
            payParam.mItemName = payInfo.getProductName();
            /** 商品描述 */
            payParam.mPaymentDes = payInfo.getProductDesc();
            /** 商品价格 */
            payParam.mItemPrice = payInfo.getProductPrice();
            /** 原始的价格 */
            payParam.mItemOrigPrice = payInfo.getProductPrice();
            /** 商品数量 */
            payParam.mItemCount = 1;
            // The SDK receives the CP order id as its serial number. The union orderId only
            // travels to the success callback.
            payParam.mSerialNumber = payInfo.getCpOrderId();
            /** 商品id */
            payParam.mItemId = payInfo.getProductId();
            /** 保留字段 */
            payParam.mReserved = payInfo.getCpOrderId() + "||" + payInfo.getProductId() + "||" + HuoUnionSDK.getInstance().getSDKParams().getString("APP_ID");
            payParam.mRate = 1;
            payParam.mCurrentActivity = mainActivity;
            LogUtils.e("payParam:" + payParam.toString());
            showSdkPay(payParam, orderId);
        }
    }

    /**
     * Maps the SDK pay code to a HuoUnion result. Codes 0, 6 and 7 report success with the union
     * orderId captured here. The other listed codes report -1 with their own message. Any unlisted
     * code reports "未知错误" followed by the result's string form.
     */
    private void showSdkPay(final GPSDKGamePayment payParam, final String orderId) {
        GPApiFactory.getGPApi().buy(payParam, new IGPPayObsv() {
            @Override
            public void onPayFinish(GPPayResult result) {
                switch (result.mErrCode) {
                    case -1:
                        HuoUnionPayFetcher.onChannelPayResult(-1,"无登陆");
                        break;
                    case -2:
                        HuoUnionPayFetcher.onChannelPayResult(-1,"参数错误");
                        break;
                    case 5:
                        HuoUnionPayFetcher.onChannelPayResult(-1,"服务器错误");
                        break;
                    case 9:
                        HuoUnionPayFetcher.onChannelPayResult(-1,"登录态失效");
                        break;
                    case 2:
                        HuoUnionPayFetcher.onChannelPayResult(-1,"余额不足");
                        break;
                    case 4:
                        HuoUnionPayFetcher.onChannelPayResult(-1,"用户取消");

                        break;
                    case 3:
                        HuoUnionPayFetcher.onChannelPayResult(-1,"该订单已经完成");

                        break;
                    case 1:
                        HuoUnionPayFetcher.onChannelPayResult(-1,"用户被限制");

                        break;
                    case 6:
                        HuoUnionPayFetcher.onChannelPaySuccess(orderId);
                        break;
                    case 7:
                        HuoUnionPayFetcher.onChannelPaySuccess(orderId);
                        break;
                    case 8:
                        HuoUnionPayFetcher.onChannelPayResult(-1,"支付失败后台购买超时");

                        break;
                    case 0:
                        HuoUnionPayFetcher.onChannelPaySuccess(orderId);
                        break;
                    case 1000: {
                        HuoUnionPayFetcher.onChannelPayResult(-1,"其他错误");

                        break;
                    }
                    default: {
                        HuoUnionPayFetcher.onChannelPayResult(-1,"未知错误" + result);
                    }
                    break;
                }
            }
        });
    }

    /**
     * The login outcome arrives through mUserObsv. A missing host activity, or an exception thrown
     * while starting login, is reported at once as -1.
     */
    public void sdkLogin() {
        final Activity mainActivity = HuoUnionSDK.getInstance().getContext();
        if (mainActivity == null) {
            HuoUnionUserFetcher.accountResult(-1,"登录失败",isSwitchAccount);
            return;
        }

        try {
            LogUtils.e("调用登录");
            GPApiFactory.getGPApi().login(mainActivity, mUserObsv);
        } catch (Exception e) {
            e.printStackTrace();
            HuoUnionUserFetcher.accountResult(-1,"登录失败",isSwitchAccount);
        }
    }


    /**
     * When isSwitchAccount is true, asks the SDK to log in again and maps the result the same way
     * as mUserObsv, so a successful switch arrives as accountSuccess and not as a logout.
     * Otherwise it logs out of the SDK and reports onLogoutFinished(0), leaving the game to show
     * its own login screen.
     */
    public void sdkLogout(final Activity activity) {
        LogUtils.e("sdkLogout:"+isSwitchAccount);
        if (isSwitchAccount){ //如果是点击了切换账号按钮，则需要重新拉账号
            GPApiFactory.getGPApi().reLogin(activity, new IGPUserObsv() {

                @Override
                public void onFinish(GPUserResult result) {
                    LogUtils.e("reLogin_onFinish" + result);
                    switch (result.mErrCode) {
                        case 0: { // 登陆成功
                            //回调登录信息
                            Mem mem =new Mem();
                            mem.setHUsername(GPApiFactory.getGPApi().getAccountName());
                            mem.setSdkMemId(GPApiFactory.getGPApi().getLoginUin());
                            mem.setSdkToken(GPApiFactory.getGPApi().getLoginToken());
                            HuoUnionUserFetcher.accountSuccess(mem);
                        }
                        break;
                        case 1: {
                            LogUtils.e(result.mErrCode);
                            HuoUnionUserFetcher.accountResult(-1,"登录失败",isSwitchAccount);
                        }
                        break;
                        default:
                            HuoUnionUserFetcher.accountResult(-1,"登录失败",isSwitchAccount);
                            break;
                    }
                }
            });
        }else{ //则只需要回调游戏，游戏端自己进入到登录界面
            GPApiFactory.getGPApi().logout();
            HuoUnionUserFetcher.onLogoutFinished(0);
        }

    }

    /**
     * Shared by createPlayerInfo and uploadPlayerInfo. Result code 0 reports 1 with "上传成功", and
     * any other code reports -1 with "上传失败".
     */
    private IGPUploadPlayerInfoObsv infoObsv = new IGPUploadPlayerInfoObsv() {

        @Override
        public void onUploadFinish(GPUploadPlayerInfoResult result) {
            if (result.mResultCode == 0){
                HuoUnionUserFetcher.onSubmitRoleEventResult(1,"上传成功");
            }else {
                HuoUnionUserFetcher.onSubmitRoleEventResult(-1,"上传失败");

            }
        }
    };

    /**
     * Copies the role into GPSDKPlayerInfo, turning level and VIP into strings (level 15 becomes
     * "15"). Balance is fixed at 0 and party name is empty. Event "2" sets type 102 and calls
     * createPlayerInfo. Event "3" sets type 101, and any other event, null included, sets 100;
     * both go through uploadPlayerInfo. With no host activity nothing is sent or reported.
     */
    public void submitRole(HuoUnionUserInfo roleInfo) {
        Activity activity = HuoUnionSDK.getInstance().getContext();
        if (activity != null) {
            GPSDKPlayerInfo playInfo = new GPSDKPlayerInfo();
            playInfo.mGameLevel = roleInfo.getRoleLevel()+"";
            playInfo.mPlayerId = roleInfo.getRoleId();
            /** 玩家的昵称 */
            playInfo.mPlayerNickName = roleInfo.getRoleName();
            /** 玩家选择或其有的服务器id */
            playInfo.mServerId = roleInfo.getServerId();
            playInfo.mServerName = roleInfo.getServerName();
            /** 玩家的通行证余额 */
            playInfo.mBalance = 0;
            playInfo.mGameVipLevel = roleInfo.getRoleVip() + "";


            playInfo.mPartyName = "";
            if ("2".equals(roleInfo.getEvent())){
                playInfo.mType = 102;
                /**创建角色的时候掉这个接口*/
                GPApiFactory.getGPApi().createPlayerInfo(playInfo,infoObsv); //创建角色
            }else{
                if ("3".equals(roleInfo.getEvent())) {
                    playInfo.mType = 101;
                } else {
                    playInfo.mType = 100;
                }
                GPApiFactory.getGPApi().uploadPlayerInfo(playInfo,infoObsv);
            }
        }

    }


    /**
     * Forwards activity results to the SDK, and does so only while a host activity exists.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Activity ctx = HuoUnionSDK.getInstance().getContext();
        if (ctx != null) {
            GPApiFactory.getGPApi().onActivityResult(ctx, requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Activity ctx = HuoUnionSDK.getInstance().getContext();
        if (ctx == null) {
            return;
        }
    }

    /**
     * This hook and the lifecycle hooks after it forward to the SDK with the current host activity
     * and skip the call when there is none.
     */
    @Override
    public void onStart() {
        Activity ctx = HuoUnionSDK.getInstance().getContext();
        if (ctx != null) {
            GPApiFactory.getGPApi().onStart(ctx);
        }
    }

    @Override
    public void onResume() {
        Activity ctx = HuoUnionSDK.getInstance().getContext();
        if (ctx != null) {
            GPApiFactory.getGPApi().onResume(ctx);
        }
    }

    @Override
    public void onPause() {
        Activity ctx = HuoUnionSDK.getInstance().getContext();
        if (ctx != null) {
            GPApiFactory.getGPApi().onPause(ctx);
        }
    }

    @Override
    public void onStop() {
        Activity ctx = HuoUnionSDK.getInstance().getContext();
        if (ctx != null) {
            GPApiFactory.getGPApi().onStop(ctx);
        }
    }

    @Override
    public void onDestroy() {
        Activity ctx = HuoUnionSDK.getInstance().getContext();
        if (ctx != null) {
            GPApiFactory.getGPApi().onDestroy(ctx);
        }
    }

    @Override
    public void onRestart() {
        Activity ctx = HuoUnionSDK.getInstance().getContext();
        if (ctx != null) {
            GPApiFactory.getGPApi().onRestart(ctx);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        Activity ctx = HuoUnionSDK.getInstance().getContext();
        if (ctx != null) {
            GPApiFactory.getGPApi().onNewIntent(ctx);
        }
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so both go straight to payOld. With ext present,
     * any exception thrown in the try, whether from JSON parsing, number parsing or the buy call
     * inside payByExt, falls back to payOld.
     */
    public void pay(PayInfoWrapper payInfoWrapper) {
        PayInfo payInfo = payInfoWrapper.payInfo;
        OrderInfo orderInfo = payInfoWrapper.orderInfo;
        String ext = orderInfo.getExt();
        String orderId = orderInfo.getOrderId();
        if (!TextUtils.isEmpty(ext)) {
            try {
                JSONObject extJson = new JSONObject(ext);
                payByExt(extJson, orderId);
            }catch (Exception e){
                LogUtils.e("从透传参数中获取支付参数失败，尝试调用老版本的支付");
                payOld(payInfo, orderId);
            }
        } else {
            payOld(payInfo, orderId);
        }

    }

    /**
     * Always returns true, so the back press is consumed here and the exit decision is left to the
     * SDK. Code 1 reports onExistResult(true), codes 6 and 7 report false, and any other code
     * reports nothing.
     */
    @Override
    public boolean onBackPressed() {
        GPApiFactory.getGPApi().exit(new IGPExitObsv() {
                    @Override
                    public void onExitFinish(GPExitResult result) {
                        switch (result.mResultCode) {
                            case 1: {
                                HuoUnionAppFetcher.onExistResult(true);
                                break;
                            }
                            case 6: {
                                HuoUnionAppFetcher.onExistResult(false);

                                break;
                            }
                            case 7:
                            {
                                HuoUnionAppFetcher.onExistResult(false);

                            }
                                break;
                            default:
                                break;
                        }

                    }
                }
        );
        return true;
    }
}
