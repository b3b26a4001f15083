/*
 * Hosts the game page in a full-screen portrait WebView and exposes this activity to page scripts
 * as the "sanguo" JavaScript object, bridging it to the HuoUnion SDK. Startup runs sdkInit, the
 * SDK answers in onInitResult, and only a result code of 1 loads the game URL; a network dialog
 * follows either way. Page calls for login, pay and role reporting go to HuoUnionHelper, whose
 * results come back through the IHuoUnionSDKCallback methods. Login and logout results are pushed
 * into the page by loading "javascript:" URLs. userToken and isLogin are shared between the login
 * callbacks and the token getters, and small string values persist in the "sanguoUser"
 * preferences.
 */
package com.example.h5sdk;

import app.shield.KeyboardResizer;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Window;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.Stack;
import com.zenrotor.huounion.sdk.HuoUnionHelper;
import com.zenrotor.huounion.sdk.HuoUnionSDK;
import com.zenrotor.huounion.sdk.app.ToastUtils;
import com.zenrotor.huounion.sdk.domain.pojo.UserToken;
import com.google.gson.Gson;
import com.zenrotor.huounion.sdk.pay.HuoUnionPayFetcher;
import com.zenrotor.huounion.sdk.pay.Order;
import com.zenrotor.huounion.sdk.plugin.IHuoUnionSDKCallback;
import com.zenrotor.huounion.sdk.user.HuoUnionUserInfo;
import com.zenrotor.huounion.sdk.util.LogUtils;
import com.zenrotor.huounion.sdk.util.MResource;
import com.zenrotor.huounion.sdk.util.PhoneUtil;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as both the page's script bridge and the SDK callback target, so SDK results land directly
 * on this activity's WebView.
 */
public class IWH5SdkWebViewActivity extends Activity implements IHuoUnionSDKCallback {

    public static IWH5SdkWebViewActivity instance = null;
    private static final String TAG = IWH5SdkWebViewActivity.class.getSimpleName();
    /**
     * Its host also decides which links stay inside the WebView in shouldOverrideUrlLoading.
     */
    private static final String GAME_URL = "https://h5.game.example/index/106/h0080/frfxz_awml/privino?&awVer=7.0&awChannelCode=248&awGameCode=129";
    /**
     * sdk 是否初始化
     */
    private boolean sdkIsInitialized;
    /**
     * userToken
     */
    private UserToken userToken;
    /**
     * 是否登录
     */
    private boolean isLogin;
    /**
     * 主WebView
     */
    public WebView mWebView;

    private String lastName;
    private String lastPw;
    private String Deivce;
    private String UID;

    private long frontMill;

    /**
     * Gson uses the field names here as JSON keys, so renaming cp_user_token or cp_mem_id changes
     * what the page's channelLoginCallback receives.
     */
    private class TokenData {
        private String cp_user_token;
        private String cp_mem_id;

        public String getCp_mem_id() {
            return cp_mem_id;
        }

        public String getCp_user_token() {
            return cp_user_token;
        }

        public void setCp_mem_id(String cp_mem_id) {
            this.cp_mem_id = cp_mem_id;
        }

        public void setCp_user_token(String cp_user_token) {
            this.cp_user_token = cp_user_token;
        }

        @Override
        public String toString() {
            return "TokenData{" +
                    "cp_user_token='" + cp_user_token + '\'' +
                    ", cp_mem_id='" + cp_mem_id + '\'' +
                    '}';
        }
    }

    /**
     * Serialized by Gson as {"code":"200","data":{"cp_user_token":...,"cp_mem_id":...}} and passed
     * to the page in onLoginSuccess.
     */
    private class LoginResult{
        public String code;
        public TokenData data;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Layout and view ids are looked up by resource name through MResource rather than through
        // generated R constants.
        this.setContentView(MResource.getIdByName(this, "R.layout.activity_webview"));
        KeyboardResizer.attach(this);

        mWebView = findViewById(MResource.getIdByName(this, "R.id.webView"));
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Pages that declare no charset are decoded as GBK.
        webSettings.setDefaultTextEncodingName("GBK");

        webSettings.setDomStorageEnabled(true);

        // 开启数据库
        webSettings.setDatabaseEnabled(true);
        // 执行 JAVASCRIPT
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //添加js交互接口
        mWebView.addJavascriptInterface(this, "sanguo");

        mWebView.getSettings().setMediaPlaybackRequiresUserGesture(false);

        // 设置WebViewClient以处理网页加载事件
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                return super.shouldInterceptRequest(view, request);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 只有游戏站点的 https 页面留在带 sanguo 接口的 WebView 里，其他链接交给系统处理
                Uri uri = Uri.parse(url);
                // A link stays in this WebView only when it is https and its host equals the game
                // URL's host; e.g. an http link to the same host still goes to the system.
                if (!"https".equals(uri.getScheme()) || !Uri.parse(GAME_URL).getHost().equals(uri.getHost())) {
                    // If no app can handle the intent, the exception is swallowed and the link is
                    // simply dropped, since true is still returned.
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                    } catch (Exception e) {
                    }
                    return true;
                } else {
                    // 确保在 WebView 中处理链接
                    view.loadUrl(url);
                    return true;
                }
            }
        });

        // 设置 WebChromeClient 以处理 JavaScript 和其他页面事件
        mWebView.setWebChromeClient(new WebChromeClient() {
        });

        // From API 16 the setter is called directly; older releases reach it by reflection, and
        // any reflection failure is only logged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) { // 4.1
            mWebView.getSettings().setAllowUniversalAccessFromFileURLs(true);
        } else {
            try {
                //反射
                Method method = mWebView.getSettings().getClass().getMethod("setAllowUniversalAccessFromFileURLs", boolean.class);
                if(method != null){
                    method.invoke(mWebView.getSettings(),true);
                }
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }

        // SDK 初始化方法，初始化后的回调会在 onInitResult 中
        sdkInit();

        handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void onInitResult(int code, String msg) {
        Log.d(TAG, "onResult code is " + code + " msg is " + msg);
        // Code -1 carries a message meant for the user; other non-1 codes fail silently apart from
        // the log.
        if (code == -1) {
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        }
        sdkIsInitialized = code == 1;
        if(sdkIsInitialized){
            LogUtils.a("初始化成功，加载地址");
            mWebView.loadUrl(GAME_URL);
        } else {
            LogUtils.a("初始化失败");
        }
        // Runs on both success and failure, so an offline device sees the retry dialog even after
        // a failed init.
        checkNetwork();
    }

    public void sdkInit() {
        LogUtils.aTag(TAG,"sdkinit");
        // Always false in practice after onCreate locks the activity to portrait, unless the
        // configuration reports otherwise.
        boolean isLandSpace = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        HuoUnionHelper.getInstance().init(this, this,isLandSpace);
    }

    @JavascriptInterface
    public void login() {
        HuoUnionHelper.getInstance().login();
    }

    @JavascriptInterface
    public void logout() {
        HuoUnionHelper.getInstance().logout();
    }

    @JavascriptInterface
    public void startProgress(String msg) {
        Message message = new Message();
        message.what = 1;
        message.obj = msg;
    }

    @JavascriptInterface
    public void endProgress(String msg) {

        Message message = new Message();
        message.what = 1;
        message.obj = msg;
    }

    private Handler handler;

    @JavascriptInterface
    public void submitRoleEvent(String roleData) {
        LogUtils.a("上传角色信息");

        try {
            JSONObject object = new JSONObject(roleData);
            String roleId = object.getString("roleId");
            String roleName = object.getString("roleName");
            int roleLevel = object.getInt("roleLevel");
            String roleVip = object.getString("roleVip");
            String serverId = object.getString("serverId");
            String serverName = object.getString("serverName");
            String event = object.getString("event");
            HuoUnionUserInfo roleUserInfo = new HuoUnionUserInfo();

            HuoUnionUserInfo userInfo = new HuoUnionUserInfo();
            userInfo.setEvent(event);
            userInfo.setServerId(serverId);
            userInfo.setServerName(serverName);
            // Online time is sent in whole seconds since the epoch.
            userInfo.setOnlineTime(System.currentTimeMillis()/1000);
            userInfo.setRoleId(roleId);
            userInfo.setRoleName(roleName);
            // The level sent to the SDK is one above the page's value; a roleLevel of 5 is
            // reported as 6.
            userInfo.setRoleLevel(roleLevel+1);
            // roleVip must be present for getString above, but here it is re-read with optInt,
            // which yields 0 when the value is not numeric.
            userInfo.setRoleVip(object.optInt("roleVip"));
            HuoUnionHelper.getInstance().submitRoleEvent(userInfo);

        } catch (JSONException ignored) {
            LogUtils.a("上报数据参数有误");
        }
    }

    @JavascriptInterface
    public String getQuickUid() {
        // Builds a guest id from "sg" plus the last eight digits of the current time in
        // milliseconds; e.g. a clock value ending in 12345678 gives "sg12345678".
        String millis = System.currentTimeMillis() + "";
        return "sg"+millis.substring(millis.length()-8,millis.length());
    }
    @JavascriptInterface
    public String getQuickPW() {
        // A random UUID without dashes is 32 hex characters; the first seven form the password.
        String pw = UUID.randomUUID().toString().replaceAll("-", "");
        return pw.substring(0,7);
    }

    @JavascriptInterface
    public void pay(String payinfo) {
        try {
            JSONObject object = new JSONObject(payinfo);
            String cpOrderId = object.getString("cpOrderId");
            String ext = object.getString("ext");
            String productCount = object.getString("productCount");
            String productDesc = object.getString("productDesc");
            String productName = object.getString("productName");
            String price = object.getString("productPrice");
            String productId = object.getString("productId");

            Order order = new Order();
            order.setIsStandard(1);
            order.setCpOrderId(cpOrderId);
            order.setCurrency("CNY");
            order.setExt(ext);
            order.setProductCnt(Integer.valueOf(productCount));
            order.setProductDesc(productDesc);
            order.setProductName(productName);
            // The page sends the price in hundredths of a yuan; "600" becomes 6.0 CNY for the
            // order.
            float priceNum = Float.valueOf(price)/100;
            order.setProductPrice(priceNum);
            order.setProductId(productId);
            HuoUnionHelper.getInstance().pay(order);
        } catch (JSONException e) {
            e.printStackTrace();
            HuoUnionPayFetcher.onChannelPayResult(-1, "支付参数有误");
        }

    }

    @JavascriptInterface
    public boolean test() {
        return true;
    }

    private String getNetWorkInfo() {
        // Classifies the active connection: none gives "UNKNOWN", Wi-Fi gives "WIFI", and mobile
        // connections are named from their APN extra info, e.g. "cmnet" gives "CMNET"; an unlisted
        // or missing APN gives "UNKNOWN".
        ConnectivityManager connectivityManager = (ConnectivityManager) getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo == null)
            return "UNKNOWN";
        String typeName = networkInfo.getTypeName();
        if (typeName.equals("WIFI"))
            return "WIFI";
        if (networkInfo.getExtraInfo() == null)
            return "UNKNOWN";
        if (networkInfo.getExtraInfo().equals("uninet"))
            return "UNINET";
        if (networkInfo.getExtraInfo().equals("uniwap"))
            return "UNIWAP";
        if (networkInfo.getExtraInfo().equals("3gwap"))
            return "WAP_3G";
        if (networkInfo.getExtraInfo().equals("3gnet"))
            return "NET_3G";
        if (networkInfo.getExtraInfo().equals("cmwap"))
            return "CMWAP";
        if (networkInfo.getExtraInfo().equals("cmnet"))
            return "CMNET";
        if (networkInfo.getExtraInfo().equals("ctwap"))
            return "CTWAP";
        if (networkInfo.getExtraInfo().equals("ctnet"))
            return "CTNET";
        return "UNKNOWN";
    }
    @JavascriptInterface
    public String getIMEI() {
        return "0000000000000000";
    }
    @JavascriptInterface
    public String getAndroidID() {
        return Stack.secureGetString(getContentResolver(), "android_id");
    }
    @JavascriptInterface
    public String getUUID() {
        return getMyUUID();
    }

    public String getPre(String name){
        // A missing key returns null from getString; the empty default is returned only when
        // reading the preferences throws.
        String data = "";
        try{
            SharedPreferences share = getSharedPreferences("sanguoUser", Activity.MODE_PRIVATE);
            data =  share.getString(name, null);
            return data;
        }catch(Exception e){
            return data;
        }
    }

    public void setPre(String name,String pw){
        try{
            SharedPreferences share = getSharedPreferences("sanguoUser", Activity.MODE_PRIVATE);
            SharedPreferences.Editor editor = share.edit();
            editor.putString(name, pw);
            // commit writes synchronously, so the value is on disk before the bridge call returns
            // to the page.
            editor.commit();
        }catch(Exception e){
        }
    }

    @JavascriptInterface
    public void setLastName(String name){
        setPre("sanguoname",name);
    }
    @JavascriptInterface
    public String getLastName(){
        return getPre("sanguoname");
    }
    @JavascriptInterface
    public void setLastPw(String pw){
        setPre("sanguopw",pw);
    }
    @JavascriptInterface
    public String getLastPw(){
        return getPre("sanguopw");
    }

    @JavascriptInterface
    public String getArea(){
        return "";
    }

    @JavascriptInterface
    public String getBrowser(){
        return "";
    }
    @JavascriptInterface
    public String getCardinfo(){
        TelephonyManager tm = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
        return "";
    }
    @JavascriptInterface
    public String getChannelPw(){
        return getPre("sanguoch");
    }
    @JavascriptInterface
    public void setChannelPw(String pw){
        setPre("sanguoch",pw);
    }
    @JavascriptInterface
    public String getDeivce(){
        return "android";
    }
    @JavascriptInterface
    public String getEntertypePw(){
        return getPre("sanguoet");
    }
    @JavascriptInterface
    public void setEntertypePw(String pw){
        setPre("sanguoet",pw);
    }

    @JavascriptInterface
    public String getAppID(){
        // Reads the integer meta-data "HuoUnion_APPID" from the manifest; a missing key makes
        // Bundle.getInt return 0, so the result is "0".
        String APPID = "";
        try {
            ApplicationInfo appInfo = getPackageManager()
                    .getApplicationInfo(getPackageName(),
                            PackageManager.GET_META_DATA);
            APPID = String.valueOf(appInfo.metaData.getInt("HuoUnion_APPID"));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return APPID;
    }
    @JavascriptInterface
    public String getIMSI(){
        return "0000000000000000";
    }
    @JavascriptInterface
    public int isGuest(){
        String name = getLastName();
        if(name != null && name.indexOf("sg") != -1){
            return 1;
        }else{
            return 0;
        }
    }
    @JavascriptInterface
    public String getManufacturer(){
        return android.os.Build.PRODUCT;
    }
    @JavascriptInterface
    public String getModel(){
        // Produces one string such as "BRAND:x-PRODUCT:y-BOARD:z-DEVICE:d-MODEL:m-DISPLAY:s" from
        // the Build fields.
        return "BRAND" + ":" + android.os.Build.BRAND + "-" +
                "PRODUCT" + ":" + android.os.Build.PRODUCT + "-" +
                "BOARD" + ":" + android.os.Build.BOARD + "-" +
                "DEVICE" + ":" + android.os.Build.DEVICE + "-" +
                "MODEL" + ":" + android.os.Build.MODEL + "-" +
                "DISPLAY" + ":" + android.os.Build.DISPLAY;
    }
    @JavascriptInterface
    public String getNetworkFashion(){
        return getNetWorkInfo();
    }

    @JavascriptInterface
    public String getPasswordPw(){
        return getPre("sanguouserpw");
    }
    @JavascriptInterface
    public void setPasswordPw(String pw){
        setPre("sanguouserpw",pw);
    }
    @JavascriptInterface
    public String getPdeivce(){
        return getSDK();
    }
    public void setDeivce(String dev){
        Deivce = dev;
    }
    public void setUUID(String uid){
        UID = uid;
    }
    @JavascriptInterface
    public String getServerPw(){
        return getPre("sanguoserver");
    }
    @JavascriptInterface
    public void setServerPw(String pw){
        setPre("sanguoserver",pw);
    }
    @JavascriptInterface
    public String getToken(){
        // Empty until onLoginSuccess stores a token, and again after a failed login or logout.
        return userToken == null ? "" : userToken.cp_user_token;
    }

    @JavascriptInterface
    public String getUserID(){
        return userToken == null ? "" : userToken.cp_mem_id;
    }
    @JavascriptInterface
    public String getUsernamePw(){
        return getPre("sanguoun");
    }
    @JavascriptInterface
    public void setUsernamePw(String pw){
        setPre("sanguoun",pw);
    }
    @JavascriptInterface
    public void getloaction(String sx){

    }
    @JavascriptInterface
    public String getVersion(){
        return "3.0.0";
    }

    @Override
    public void onLoginSuccess(UserToken token) {
        // The real-name text assembled below is built from the token's authInfo, which may be
        // null, so the null check must stay first.
        isLogin = true;
        userToken = token;
        StringBuilder sb = new StringBuilder();
        sb.append("\n实名认证信息：");
        if (userToken.authInfo != null && userToken.authInfo.isAuthentication) {
            sb.append(" 已认证 \n");
            sb.append("  姓名：").append(userToken.authInfo.realname);
            sb.append("  身份证号：").append(userToken.authInfo.idNumber);
        } else {
            sb.append(" 未认证 \n");
        }
        LoginResult loginResult = new LoginResult();
        loginResult.code = "200";
        TokenData tokenData = new TokenData();
        tokenData.setCp_mem_id(token.cp_mem_id);
        tokenData.setCp_user_token(token.cp_user_token);
        loginResult.data = tokenData;
        System.out.println("上传结果是"+new Gson().toJson(loginResult));

        // The JSON is wrapped in single quotes inside the script, so the page receives it as a
        // string argument to channelLoginCallback.
        mWebView.loadUrl("javascript:channelLoginCallback('"+new Gson().toJson(loginResult)+"')");
    }

    @Override
    public void onLoginFail(int code, String msg) {
        // 所有用户信息置空
        Log.d(TAG, "onLoginResult code is " + code + " msg is " + msg);
        isLogin = false;
        // Clearing the token makes getToken and getUserID return empty strings to the page.
        userToken = null;

        com.google.gson.JsonObject json = new com.google.gson.JsonObject();
        // Unlike the success path, the failure JSON is flat: code "400", empty token and member
        // id, and msg "loginfailed".
        json.addProperty("code","400");
        json.addProperty("cp_user_token","");
        json.addProperty("cp_mem_id","");
        json.addProperty("msg","loginfailed");
        mWebView.loadUrl("javascript:channelLoginCallback('"+json.toString()+"')");

        if (code == -1) {
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onLogoutFinished(int code) {
        Log.d(TAG, "onLogoutFinished");
        isLogin = false;
        userToken = null;
        // Logout immediately starts a new SDK login, and the page is told through
        // channelLogoutCallback after that call returns.
        login();
        mWebView.loadUrl("javascript:channelLogoutCallback()");
    }

    @Override
    public void onPaySuccess() {
        Log.d(TAG, "onPaySuccess");
        ToastUtils.show("订单成功生成");
    }

    @Override
    public void onPayFail(int code, String msg) {
        // The code is always shown; the SDK's message is shown as well only for code -1.
        ToastUtils.show("支付失败:" + code);
        Log.d(TAG, "onPayResult code is " + code + " msg is " + msg);
        if (code == -1) {
            ToastUtils.show(msg);
        }
    }

    @Override
    public void submitRoleEventResult(int code, String msg) {
        Log.d(TAG, "submitRoleEventResult code=" + code + "  msg=" + msg);
    }

    private void checkNetwork(){
        // Cancels any dialog left from an earlier check so repeated calls from onInitResult do not
        // stack dialogs.
        if(dialog != null){
            dialog.cancel();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // No dialog is built while the network is up.
        if(! PhoneUtil.isNetworkAvailable()){
            builder.setMessage("网络未连接,请设置网络");
            builder.setPositiveButton("已打开", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                    // Retrying reruns SDK init, which ends in onInitResult and so in another
                    // network check.
                    sdkInit();
                }
            });
            builder.setNegativeButton("退出", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                    exitGame();
                }
            });
            dialog = builder.create();
            dialog.show();
        }
    }
    private AlertDialog dialog;

    private void exitGame() {
        try {
            this.finish();
            // Kills the whole process after finish, so no further lifecycle callbacks can be
            // relied on.
            android.os.Process.killProcess(android.os.Process.myPid());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取设备号使用到的uuid
     *
     * @return uuid
     */
    private String getMyUUID() {
        // Combines the Android ID's hash code as the high 64 bits with hash codes of two fixed
        // strings as the low 64 bits, so the result varies only with the Android ID and stays the
        // same across calls on one device.
        TelephonyManager tm = (TelephonyManager) getBaseContext().getSystemService(TELEPHONY_SERVICE);
        // Prefixing with "" turns a null ID into the text "null", which still hashes to a stable
        // value.
        String androidId = "" + Stack.secureGetString(getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
        UUID deviceUuid = new UUID(androidId.hashCode(), ((long) "getString(getContentResolver()".hashCode() << 32) | "android.provider.Settings.Secure".hashCode());
        return deviceUuid.toString();
    }
    private String getSDK(){
        // Maps the legacy SDK level string to a release name, e.g. "8" gives "2.2"; any level not
        // listed, including all newer ones, gives "unknow".
        return android.os.Build.VERSION.SDK.equals("3") ? "1.5" :
                Build.VERSION.SDK.equals("4") ? "1.6" :
                        Build.VERSION.SDK.equals("7") ? "2.1" :
                                Build.VERSION.SDK.equals("8") ? "2.2" :
                                        Build.VERSION.SDK.equals("10") ? "2.3" :
                                                Build.VERSION.SDK.equals("11") ? "3.0" :
                                                        Build.VERSION.SDK.equals("12") ? "3.1" :
                                                                Build.VERSION.SDK.equals("13") ? "3.2" :
                                                                        Build.VERSION.SDK.equals("14") ? "4.0" : "unknow";
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The SDK sees every result first, before the activity's own handling of request code 1.
        HuoUnionHelper.getInstance().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK) {
                    String returnedData = data.getStringExtra("data_return");
                    Log.d("FirstActivity", returnedData);
                }
                break;
            default:
        }
    }

    @Override
    public void onBackPressed() {
        LogUtils.a(TAG, "HuoUnionSDK.getInstance().exitGame()，走渠道的退出接口");
        // Does not call super, so Back never finishes the activity directly; leaving goes through
        // the SDK's exit flow.
        HuoUnionSDK.getInstance().exitGame();
    }

    @Override
    protected void onResume() {
        // Resumes the WebView's timers and media along with the activity; onPause below pauses
        // them.
        mWebView.onResume();
        super.onResume();
    }

    @Override
    protected void onPause() {
        mWebView.onPause();
        super.onPause();
    }

    @Override
    protected void onRestart() {
        HuoUnionHelper.getInstance().onRestart();
        super.onRestart();
    }

    @Override
    protected void onDestroy() {
        // The SDK is torn down before the WebView is destroyed, and both before super.onDestroy.
        HuoUnionSDK.getInstance().onDestroy();
        mWebView.destroy();
        super.onDestroy();
    }


    @Override
    protected void onNewIntent(Intent intent) {
        HuoUnionHelper.getInstance().onNewIntent(intent);
        super.onNewIntent(intent);
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards permission results to the SDK after the framework's default handling.
        HuoUnionHelper.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onExitGameResult(int i) {
        Log.d(TAG, "onExistResult is " + i);
        if (i == 0) {
            // 游戏退出操作取消
        } else if (i == 1) {
            Log.d(TAG, "onExistResult is OK!");
            HuoUnionHelper.getInstance().killGame(this);
        } else if (i == -1) {
            // 展示默认退出UI
            HuoUnionHelper.getInstance().showDefaultExitUI();
        }
    }
}
