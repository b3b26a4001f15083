/*
 * Hosts the H5 game in a WebView and exposes this activity to page scripts as "sanguo". Through it
 * the page can drive the SDK (init, login, pay) and read device, network and stored account
 * values. SDK results return through the IHuoUnionSDKCallback methods, which keep isLogin and
 * userToken in step; a successful login is pushed back to the page by calling its
 * channelLoginCallback function. Values the page saves go through setPre/getPre into a private
 * preferences file named "sanguoUser". Lifecycle events, activity results and permission results
 * are forwarded to the HuoUnionHelper singleton.
 */
package com.privino.gongchengzhan;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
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
import android.support.annotation.Nullable;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.KeyEvent;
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
import com.zenrotor.huounion.sdk.app.ToastUtils;
import com.zenrotor.huounion.sdk.domain.pojo.UserToken;
import com.google.gson.JsonObject;
import com.zenrotor.huounion.sdk.pay.Order;
import com.zenrotor.huounion.sdk.plugin.IHuoUnionSDKCallback;
import com.zenrotor.huounion.sdk.util.LogUtils;
import com.zenrotor.huounion.sdk.util.PhoneUtil;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.UUID;

/**
 * H5 sdk 游戏页面
 */

public class IWH5SdkWebViewActivity_src extends Activity implements IHuoUnionSDKCallback {

    private static final String TAG = IWH5SdkWebViewActivity_src.class.getSimpleName();
    private static final String GAME_URL = "https://www.dev.game.example/static/games/game.html?awChannelCode=50001&awGameCode=35&awVer=1.2.0";

    public WebView mWebView;
    private String Deivce, UID;
    public static IWH5SdkWebViewActivity_src instance = null;
    private String lastName, lastPw;
    /**
     * Written together with userToken by the login and logout callbacks only.
     */
    private boolean isLogin = false;
    /**
     * While null, getToken and getUserID return empty strings instead of token fields.
     */
    private UserToken userToken = null;
    /**
     * True only after onInitResult reports code 1.
     */
    private boolean sdkIsInitialized;  //sdk是否已经初始化
    /**
     * Keeps the last network dialog so that checkNetwork can cancel it before building another.
     */
    private AlertDialog dialog;

    /**
     * Backs both getChannel and getChannelID, so the two script calls return the same value.
     */
    private Channel channel = new Channel();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//强制为竖屏
        requestWindowFeature(Window.FEATURE_NO_TITLE);//隐藏标题栏
        setContentView(R.layout.activity_webview);
        mWebView = findViewById(R.id.webView);
        // 启用js支持
        mWebView.getSettings().setJavaScriptEnabled(true);
        // 设置编码
        mWebView.getSettings().setDefaultTextEncodingName("GBK");
        // 数据库需要用到下面这个API
        mWebView.getSettings().setDomStorageEnabled(true);
        // 数据库需要用到下面这个API
        mWebView.getSettings().setDatabaseEnabled(true);
        // android webview默认不支持js，加上下面这行代码，启用js支持
        mWebView.getSettings().setJavaScriptEnabled(true);
        // 允许JS自动打开窗口
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // 该名称映射java类，这样就能用于js调用native了
        mWebView.addJavascriptInterface(this, "sanguo");
        // Every method marked @JavascriptInterface below is reachable from page scripts through
        // the "sanguo" name. These calls run on a WebView thread, not the main thread.
        mWebView.setWebViewClient(new WebViewClient() {
            /**
             * 游戏站点的https链接在本页面加载，其他链接交给系统处理
             */
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Uri uri = Uri.parse(url);
                // A URL whose scheme is not https, or whose host differs from GAME_URL's host, is
                // handed to the system as a VIEW intent. The empty catch absorbs the case where no
                // app can open it. Returning true in both branches stops the WebView's own default
                // load.
                if (!"https".equals(uri.getScheme()) || !Uri.parse(GAME_URL).getHost().equals(uri.getHost())) {
                    try {
                        Intent intent = new Intent("android.intent.action.VIEW",
                                uri);
                        startActivity(intent);
                    } catch (Exception e) {
                    }
                    return true;
                } else {
                    // Same-host https links are loaded into this WebView explicitly, because the
                    // method returns true and the default load is skipped.
                    view.loadUrl(url);
                    return true;
                }
            }

            @Nullable
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                return super.shouldInterceptRequest(view, request);
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {

        });
        // 允许文件URL访问任意来源，旧版本通过反射设置
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            mWebView.getSettings().setAllowUniversalAccessFromFileURLs(true);
        } else {
            try {
                // Below Jelly Bean the setter is looked up by reflection. Each failure is only
                // printed, which leaves the setting at its default.
                Method m = mWebView.getSettings().getClass().getMethod("setAllowUniversalAccessFromFileURLs", boolean.class);
                if (m != null) {
                    m.invoke(mWebView.getSettings(), true);
                }
            } catch (NoSuchMethodException exc) {
                exc.printStackTrace();
            } catch (InvocationTargetException exc) {
                exc.printStackTrace();
            } catch (IllegalAccessException exc) {
                exc.printStackTrace();
            }
        }
        // Loads the game page last, after the bridge and both clients are in place, so the page's
        // first scripts can already reach "sanguo".
        mWebView.loadUrl(GAME_URL);
        new Handler(Looper.getMainLooper());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key first walks the WebView history. Only when there is none does the default
        // handling, which finishes the activity, apply.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack()) {
            mWebView.goBack();// 返回前一个页面

            return true;
        }
        else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @JavascriptInterface
    public boolean test() {

        return true;
    }

    @JavascriptInterface
    public void sdkInit() {
        LogUtils.aTag(TAG, "sdkinit");

        // Sends the current configuration's orientation to the SDK as a landscape flag.
        boolean isLand = false;
        int orientation = getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            isLand = true;
        }

        // This activity is passed both as context and as the callback, so the outcome arrives in
        // onInitResult.
        HuoUnionHelper.getInstance().init(this, this, isLand);
    }

    @JavascriptInterface
    public void startProgress(String obj) {
        Message msg = new Message();
        msg.what = 1; //消息(一个整型值)
        msg.obj = obj;// 消息(一个对象)
    }

    @JavascriptInterface
    public void endProgress(String obj) {
        Message msg = new Message();
        msg.what = 1;
        msg.obj = obj;
    }

    @JavascriptInterface
    public void login() {
        HuoUnionHelper.getInstance().login();
    }

    @JavascriptInterface
    public void pay(String PID, String Extra, String PCount, String PDesc, String PName, String cost, String proId) {

        final Order order = new Order();
        order.setCurrency("CNY");
        order.setExt(Extra);
        order.setIsStandard(1);//是否标准渠道
        order.setCpOrderId(PID);//设置CP订单号
        // Integer.valueOf throws NumberFormatException on a non-numeric count. The exception
        // propagates back to the script call and no order is sent.
        order.setProductCnt(Integer.valueOf(PCount));//道具数量
        order.setProductDesc(PDesc);
        order.setProductName(PName);
        // The price arrives in fen and is divided by 100 as a float. For example, "600" becomes
        // 6.0 and "1990" becomes 19.9.
        order.setProductPrice(Float.valueOf(cost) / 100);//单位为元
        order.setProductId(proId);//产品id

        HuoUnionHelper.getInstance().pay(order);
    }

    @JavascriptInterface
    public String getAppID() {
        String appId = "";
        try {
            // Reads the integer meta-data entry HuoUnion_APPID from this app's manifest and
            // returns it as text. A missing entry gives Bundle.getInt's default, so "0"; a missing
            // package gives the empty string.
            appId = String.valueOf(getPackageManager().getApplicationInfo(this.getPackageName(), PackageManager.GET_META_DATA).metaData.getInt("HuoUnion_APPID"));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return appId;
    }

    @JavascriptInterface
    public int isGuest() {
        // Returns 1 when the stored last name contains "sg" anywhere, which matches the prefix
        // getQuickUid produces. It returns 0 otherwise, including when no name has been stored yet
        // (getPre gives null).
        int status = 0;
        String name = getLastName();
        if (name != null && name.indexOf("sg") != -1)
            status = 1;

        return status;
    }

    @JavascriptInterface
    public String getChannel() {
        return channel.getChannelID(); //频道号
    }

    @JavascriptInterface
    public String getArea() {
        return ""; //访问区域
    }

    @JavascriptInterface
    public String getDeivce() {
        return "android";
    }

    @JavascriptInterface
    public String getIMEI() {
        return "0000000000000000";

    }

    @JavascriptInterface
    public String getUUID() {
        return getMyUUID();
    }

    @JavascriptInterface
    public String getIMSI() {
        return "0000000000000000";
    }

    @JavascriptInterface
    public String getQuickUid() {
        // 生成sg+8位快速登录uid
        String str = System.currentTimeMillis() + "";
        // Keeps the last eight digits of the millisecond clock. A value ending in ...12345678
        // yields "sg12345678", and two calls in the same millisecond yield the same uid.
        str = str.substring(str.length() - 8, str.length());
        return "sg" + str;
    }

    @JavascriptInterface
    public String getQuickPW() {
        String uuid = UUID.randomUUID().toString();
        // Removing the dashes leaves 32 hex characters; the first 7 form the password.
        return uuid.replaceAll("-", "").substring(0, 7);
    }

    @JavascriptInterface
    public String getNetworkFashion() {
        return getNetWorkInfo();
    }

    @JavascriptInterface
    public String getBrowser() {
        return "";
    }

    @JavascriptInterface
    public String getVersion() {
        return "3.0.0";
    }

    @JavascriptInterface
    public String getCardinfo() {
        TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        return "";
    }

    @JavascriptInterface
    public String getManufacturer() {
        return Build.PRODUCT;
    }

    @JavascriptInterface
    public String getModel() {
        return "BRAND:" + Build.BRAND + "-PRODUCT:" + Build.PRODUCT + "-BOARD:" + Build.BOARD + "-DEVICE:" + Build.DEVICE + "-MODEL:" + Build.MODEL + "-DISPLAY:" + Build.DISPLAY;
    }

    /**
     * Classifies the active network. Wi-Fi is recognised by its type name; any other type is
     * classified by its extra info through an exact, case-sensitive match. A null extra info, no
     * active network, or an unlisted value all give "UNKNOWN".
     */
    private String getNetWorkInfo() {
        ConnectivityManager connectivityManager = (ConnectivityManager) this.getApplication().getSystemService(
                Activity.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo == null) {
            return "UNKNOWN";
        }
        String nwTypeName = networkInfo.getTypeName();
        if (nwTypeName.equals("WIFI")) {
            nwTypeName = "WIFI";
        } else if (networkInfo.getExtraInfo() == null) {
            nwTypeName = "UNKNOWN";
        } else if (networkInfo.getExtraInfo().equals("uninet")) {
            nwTypeName = "UNINET";
        } else if (networkInfo.getExtraInfo().equals("uniwap")) {
            nwTypeName = "UNIWAP";
        } else if (networkInfo.getExtraInfo().equals("3gwap")) {
            nwTypeName = "WAP_3G";
        } else if (networkInfo.getExtraInfo().equals("3gnet")) {
            nwTypeName = "NET_3G";
        } else if (networkInfo.getExtraInfo().equals("cmwap")) {
            nwTypeName = "CMWAP";
        } else if (networkInfo.getExtraInfo().equals("cmnet")) {
            nwTypeName = "CMNET";
        } else if (networkInfo.getExtraInfo().equals("ctwap")) {
            nwTypeName = "CTWAP";
        } else if (networkInfo.getExtraInfo().equals("ctnet")) {
            nwTypeName = "CTNET";
        } else {
            nwTypeName = "UNKNOWN";
        }
        return nwTypeName;

    }

    private String getMyUUID() {
        final TelephonyManager tm = (TelephonyManager) getBaseContext().getSystemService(Context.TELEPHONY_SERVICE);
        final String androidId;
        // Prefixing "" means a null result still yields a string ("null"), so hashCode below
        // cannot throw.
        androidId = "" + Stack.secureGetString(getContentResolver(), "android_id");
        // Builds the UUID from string hash codes only. The high 64 bits come from the device id's
        // hash; the low 64 bits are the same for every device. The same id therefore always yields
        // the same UUID across calls and restarts.
        UUID deviceUuid = new UUID(androidId.hashCode(), ((long) "getString(getContentResolver()".hashCode() << 32) | "android.provider.Settings.Secure".hashCode());
        return deviceUuid.toString();
    }

    private String getSDK() {
        // Only API level strings 3, 4, 7, 8 and 10–14 map to a release name. Every other level,
        // including 5, 6, 9 and anything above 14, gives "unknow".
        return Build.VERSION.SDK.equals("3") ? "1.5" : Build.VERSION.SDK.equals("4") ? "1.6"
                : Build.VERSION.SDK.equals("7") ? "2.1" : Build.VERSION.SDK.equals("8") ? "2.2"
                : Build.VERSION.SDK.equals("10") ? "2.3" : Build.VERSION.SDK.equals("11") ? "3.0"
                : Build.VERSION.SDK.equals("12") ? "3.1" : Build.VERSION.SDK.equals("13") ? "3.2"
                : Build.VERSION.SDK.equals("14") ? "4.0" : "unknow";
    }

    /**
     * Each set/get pair below reads and writes one fixed key in the "sanguoUser" preferences.
     * Renaming a key orphans the values already saved on devices.
     */
    @JavascriptInterface
    public void setEntertypePw(String pw) {

        setPre("sanguoet", pw);
    }

    @JavascriptInterface
    public void setUsernamePw(String pw) {

        setPre("sanguoun", pw);
    }

    @JavascriptInterface
    public void setServerPw(String pw) {

        setPre("sanguoserver", pw);
    }

    @JavascriptInterface
    public void setPasswordPw(String pw) {

        setPre("sanguouserpw", pw);
    }

    @JavascriptInterface
    public void setChannelPw(String pw) {

        setPre("sanguoch", pw);
    }

    /**
     * setLastName also feeds isGuest, which checks this stored name for the "sg" prefix.
     */
    @JavascriptInterface
    public void setLastName(String name) {

        setPre("sanguoname", name);
    }

    @JavascriptInterface
    public void setLastPw(String pw) {

        setPre("sanguopw", pw);
    }

    @JavascriptInterface
    public String getEntertypePw() {

        return getPre("sanguoet");
    }

    @JavascriptInterface
    public String getUsernamePw() {

        return getPre("sanguoun");
    }

    @JavascriptInterface
    public String getServerPw() {

        return getPre("sanguoserver");
    }

    @JavascriptInterface
    public String getPasswordPw() {

        return getPre("sanguouserpw");
    }

    @JavascriptInterface
    public String getChannelPw() {

        return getPre("sanguoch");
    }

    @JavascriptInterface
    public String getLastName() {

        return getPre("sanguoname");
    }

    @JavascriptInterface
    public String getLastPw() {

        return getPre("sanguopw");
    }

    public void setDeivce(String Deivce) {
        this.Deivce = Deivce;
    }

    public void setUUID(String UID) {
        this.UID = UID;
    }

    @JavascriptInterface
    public void getloaction(String locationstr) {

    }

    @JavascriptInterface
    public String getPdeivce() {
        return getSDK();
    }

    @JavascriptInterface
    public String getChannelID() {
        return channel.getChannelID();
    }

    @JavascriptInterface
    public String getAndroidID() {
        // Returns the raw device id; getUUID hashes the same value into UUID form instead.
        return Stack.secureGetString(getContentResolver(), "android_id");
    }

    /**
     * An absent key returns null, because null is the default passed to getString; "" is returned
     * only when an exception occurs. Callers such as isGuest must allow for both.
     */
    public String getPre(String key) {
        String data = "";
        try {
            SharedPreferences share = this.getSharedPreferences("sanguoUser", Activity.MODE_PRIVATE);
            data = share.getString(key, null);
        } catch (Exception e) {
            data = "";
        }
        return data;
    }

    /**
     * commit writes synchronously on the calling thread. Any exception is swallowed, so a failed
     * write is silent to the page.
     */
    public void setPre(String key, String data) {
        try {
            SharedPreferences share = this.getSharedPreferences("sanguoUser", Activity.MODE_PRIVATE);
            SharedPreferences.Editor editor = share.edit();
            editor.putString(key, data);
            editor.commit();
        } catch (Exception e) {
        }
    }

    @JavascriptInterface
    public String getToken() {
        // Reads the token delivered by onLoginSuccess. Before login and after a logout or failure
        // it is "".
        return userToken == null ? "" : userToken.cp_user_token;
    }

    @JavascriptInterface
    public String getUserID() {
        return userToken == null ? "" : userToken.cp_mem_id;
    }

    private void exitGame() {
        try {
            // finish only schedules the activity's teardown. Killing the process right after means
            // onDestroy may not get to run.
            finish();
            android.os.Process.killProcess(android.os.Process.myPid());    //获取PID
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A dialog appears only when no network is available; otherwise the method just cancels any
     * previous dialog. The "opened" button reruns sdkInit, which leads back to onInitResult and
     * this check again. The dialog therefore keeps reappearing until a network is found or the
     * user picks exit.
     */
    private void checkNetwork() {
        if (dialog != null) {
            dialog.cancel();
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        if (!PhoneUtil.isNetworkAvailable()) {
            builder.setMessage("网络未连接,请设置网络");

            //设置正面按钮
            builder.setPositiveButton("已打开", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // 重新初始化sdk
                    sdkInit();
                }
            });

            builder.setNegativeButton("退出", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    exitGame();
                }
            });

            dialog = builder.create();
            dialog.show();
        }
    }

    @Override
    public void onInitResult(int code, String msg) {
        Log.d(TAG, "onResult code is " + code + " msg is " + msg);
        // Code -1 is the case whose message is shown to the user.
        if (code == -1) {
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        }

        // Only code 1 counts as initialized. The network check below runs for every code.
        sdkIsInitialized = (code == 1);
        if (sdkIsInitialized) {
        }
        checkNetwork();

    }

    @Override
    public void onLoginFail(int code, String msg) {
        Log.d(TAG, "onLoginResult code is " + code + " msg is " + msg);
        // A failed login also clears any earlier token, so getToken and getUserID fall back to "".
        isLogin = false;
        userToken = null;
        if (code == -1) {
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // The SDK sees each result before this activity does. Request code 1 with RESULT_OK
        // expects a "data_return" extra and logs it.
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
    protected void onNewIntent(Intent intent) {
        HuoUnionHelper.getInstance().onNewIntent(intent);

        super.onNewIntent(intent);
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before super.onDestroy, while the activity still exists.
        mWebView.destroy();
        super.onDestroy();
    }

    @Override
    protected void onRestart() {
        HuoUnionHelper.getInstance().onRestart();

        super.onRestart();
    }

    @Override
    public void onLoginSuccess(final UserToken token) {
        isLogin = true;
        userToken = token;
        StringBuilder sb = new StringBuilder();
        sb.append("\n实名认证信息：");
        if (token.authInfo != null) {
            if (token.authInfo.isAuthentication) {
                sb.append(" 已认证 " + "\n");
                sb.append("  姓名：").append(token.authInfo.realname);
                sb.append("  身份证号：").append(token.authInfo.idNumber);
            } else {
                sb.append(" 未认证 " + "\n");
            }
        } else {
            sb.append(" 未认证 " + "\n");
        }
        JsonObject jo = new JsonObject();
        jo.addProperty("sid", token.cp_user_token);
        // Hands the SDK's user token to the page as a JSON string argument, for example
        // channelLoginCallback('{"sid":"abc"}').
        mWebView.loadUrl("javascript:channelLoginCallback('" + jo.toString() + "')");
    }

    //退出界面或登出
    @Override
    public void onLogoutFinished(int code) {
        Log.d(TAG, "onLogoutFinished");
        // Clears the login state for every logout code, so later token reads return "".
        isLogin = false;
        userToken = null;

    }

    @Override
    public void onPaySuccess() {
        Log.d(TAG, "onPaySuccess");
        ToastUtils.show("订单成功生成");
    }

    @Override
    public void onPayFail(int code, String msg) {
        // The numeric code is always toasted; the SDK's message is shown as well only for code -1.
        ToastUtils.show("支付失败:" + code);
        Log.d(TAG, "onPayResult code is " + code + " msg is " + msg);
        if (code == -1) {
            ToastUtils.show(msg);
        }
    }

    @Override
    public void onExitGameResult(int code) {
        Log.d(TAG, "onExistResult is " + code);
        // Code 1 lets the SDK kill the game and code -1 shows the SDK's default exit dialog. Code
        // 0 and any other code do nothing.
        switch (code) {
            case 0:
                break;
            case 1:
                // 退出游戏
                Log.d(TAG, "onExistResult is " + "OK!");
                HuoUnionHelper.getInstance().killGame(this);
                break;
            case -1:
                // 显示默认的退出框
                HuoUnionHelper.getInstance().showDefaultExitUI();
                break;

            default:
                break;
        }
    }

    @Override
    public void submitRoleEventResult(int event, String msg) {
        Log.d(TAG, "submitRoleEventResult code=" + event + "  msg=" + msg);
    }

    @JavascriptInterface
    public void updateRoleInfo() {

    }

    /**
     * 针对6.0的动态权限申请回调
     *
     * @param requestCode  权限的请求码，用来标识权限的类型
     * @param permissions  第一步返回的权限key的数组
     * @param grantResults 对应权限的申请结果数组
     */
    @TargetApi(Build.VERSION_CODES.M)
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Lets the activity handle the result first, then forwards the same arrays to the SDK.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        HuoUnionHelper.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

}
