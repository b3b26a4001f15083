/* Stand-in for the Guopan SDK, which can't be had here: not the real SDK, only what ChannelSDK uses. */
package com.veltevio.sdk.access;

import android.app.Activity;
import android.content.Intent;

import java.util.UUID;

public class GPApiFactory {
    private static final IGPApi API = new GPApiImpl();
    private static volatile int payResult = 4;

    public static IGPApi getGPApi() {
        return API;
    }

    public static void getGPApiForMarshmellow(Activity activity, Callback callback) {
        callback.onCallBack(API);
    }

    public static void setPayResult(int code) {
        payResult = code;
    }

    private static class GPApiImpl implements IGPApi {
        private long nextUin = 10000;
        private String name;
        private String uin;
        private String token;

        @Override
        public void initSdk(Activity activity, String appId, String appKey, IGPSDKInitObsv obsv) {
            GPSDKInitResult r = new GPSDKInitResult();
            boolean ok = appId != null && !appId.isEmpty() && appKey != null && !appKey.isEmpty();
            r.mInitErrCode = ok ? 0 : 2;
            obsv.onInitFinish(r);
        }

        @Override
        public void setLogOpen(boolean open) {
        }

        @Override
        public void onCreate(Activity activity) {
        }

        @Override
        public void setSDKInnerEventObserver(IGPSDKInnerEventObserver observer) {
        }

        @Override
        public void login(Activity activity, IGPUserObsv obsv) {
            signIn(obsv);
        }

        @Override
        public void reLogin(Activity activity, IGPUserObsv obsv) {
            signIn(obsv);
        }

        private void signIn(IGPUserObsv obsv) {
            synchronized (this) {
                uin = String.valueOf(nextUin++);
                name = "gp" + uin;
                token = UUID.randomUUID().toString().replace("-", "");
            }
            obsv.onFinish(new GPUserResult());
        }

        @Override
        public synchronized void logout() {
            name = null;
            uin = null;
            token = null;
        }

        @Override
        public synchronized String getAccountName() {
            return name;
        }

        @Override
        public synchronized String getLoginUin() {
            return uin;
        }

        @Override
        public synchronized String getLoginToken() {
            return token;
        }

        @Override
        public void buy(GPSDKGamePayment payment, IGPPayObsv obsv) {
            GPPayResult r = new GPPayResult();
            r.mErrCode = getLoginUin() == null ? -1 : payResult;
            obsv.onPayFinish(r);
        }

        @Override
        public void createPlayerInfo(GPSDKPlayerInfo info, IGPUploadPlayerInfoObsv obsv) {
            uploadPlayerInfo(info, obsv);
        }

        @Override
        public void uploadPlayerInfo(GPSDKPlayerInfo info, IGPUploadPlayerInfoObsv obsv) {
            GPUploadPlayerInfoResult r = new GPUploadPlayerInfoResult();
            r.mResultCode = getLoginUin() == null ? 1 : 0;
            obsv.onUploadFinish(r);
        }

        @Override
        public void exit(IGPExitObsv obsv) {
            GPExitResult r = new GPExitResult();
            r.mResultCode = 1;
            obsv.onExitFinish(r);
        }

        @Override
        public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        }

        @Override
        public void onStart(Activity activity) {
        }

        @Override
        public void onResume(Activity activity) {
        }

        @Override
        public void onPause(Activity activity) {
        }

        @Override
        public void onStop(Activity activity) {
        }

        @Override
        public void onDestroy(Activity activity) {
        }

        @Override
        public void onRestart(Activity activity) {
        }

        @Override
        public void onNewIntent(Activity activity) {
        }
    }
}
