/*
 * Shows a notice web page in a WebView. `start` passes in the page URL and a `switchLogin` flag.
 * `setupUI` reads those extras, loads the page and exposes an `RKCommonJsForLlq` object to page
 * scripts under the name "zenrotor". The WebViewClient keeps same-host links inside the view,
 * sends other links to an ACTION_VIEW intent, and serves requests that match a `webLoadAssertList`
 * entry from the app's assets. The bridge object receives the activity's `onActivityResult`,
 * `onResume` and `onDestroy` calls, and a system back press reports a cancelled login through
 * `HuoUnionUserFetcher.accountResult`.
 */
package com.zenrotor.huounion.sdk.ui;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zenrotor.huounion.sdk.domain.NotProguard;
import com.zenrotor.huounion.sdk.domain.WebLoadAssert;
import com.zenrotor.huounion.sdk.pay.RKCommonJsForLlq;
import com.zenrotor.huounion.sdk.user.HuoUnionUserFetcher;
import com.zenrotor.huounion.sdk.util.LogUtils;
import com.zenrotor.huounion.sdk.util.MResource;
import com.zenrotor.huounion.sdk.util.WebLoadByAssertUtil;

import java.io.IOException;
import java.util.List;

@NotProguard
public class RKNoticeActivity extends Activity implements View.OnClickListener {

    /**
     * Set in `setupUI`, used by `onKeyUp` for history navigation, and destroyed in `onDestroy`.
     */
    private WebView payWebview;
    /**
     * Holds the start URL, and its host also decides which links stay inside the WebView in
     * `shouldOverrideUrlLoading`.
     */
    private String urlParams;
    private String username;
    private String password;

    /**
     * Stays null until `setupUI` runs, which is why every lifecycle forward checks it first.
     */
    private RKCommonJsForLlq checkPayJsForPay;

    private ImageView iv_return, iv_cancel;
    private TextView tv_back, tv_charge_title;

    /**
     * Filled when the instance is constructed, and read by both `shouldInterceptRequest`
     * overloads; each entry's name serves as a URL fragment to match and also as the asset file to
     * open.
     */
    List<WebLoadAssert> webLoadAssertList = WebLoadByAssertUtil.getWebLoadAssertList();
    /**
     * Defaults to 0 when the intent carries no "switchLogin" extra, and is handed unchanged to the
     * bridge.
     */
    private int switchLogin = 0;
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // The layout id is looked up by its resource name at runtime instead of through a compiled
        // R constant.
        setContentView(MResource.getIdByName(this, "R.layout.huouniongame_center_risk_activity_float_llq"));

        setupUI();
    }

    private void setupUI() {
        payWebview = findViewById(MResource.getIdByName(this,"R.id.huouniongame_center_wv_content"));
        // Runs before `loadUrl` so the client and settings already apply to the first page load.
        initWebView(payWebview);
        urlParams = getIntent().getStringExtra("urlParams");
        username = getIntent().getStringExtra("username");
        password = getIntent().getStringExtra("password");
        switchLogin = getIntent().getIntExtra("switchLogin",0);
        payWebview.loadUrl(urlParams);

        checkPayJsForPay = new RKCommonJsForLlq(this,switchLogin);
        payWebview.addJavascriptInterface(checkPayJsForPay, "zenrotor");

        tv_back = findViewById(MResource.getIdByName(getApplication(), "R.id.huouniongame_center_tv_back"));
        iv_return = findViewById(MResource.getIdByName(getApplication(), "R.id.huouniongame_center_iv_return"));
        iv_cancel = findViewById(MResource.getIdByName(getApplication(), "R.id.huouniongame_center_iv_cancel"));
        tv_charge_title = findViewById(MResource.getIdByName(getApplication(), "R.id.huouniongame_center_tv_charge_title"));

        tv_back.setOnClickListener(this);
        iv_cancel.setOnClickListener(this);
        iv_return.setOnClickListener(this);
    }

    private void initWebView(WebView webView) {
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                boolean result = false;
                // 只有公告页自己站点的链接留在带 zenrotor 接口的 WebView 里
                if ((url.startsWith("http") || url.startsWith("https")
                        || url.startsWith("ftp")) && TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(urlParams).getHost())) {
                    result = false;
                } else {
                    try {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        view.getContext().startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(view.getContext(),
                                "手机还没有安装支持打开此网页的应用！", Toast.LENGTH_SHORT)
                                .show();
                    }
                    // Returns true whether or not an app handled the link, so the WebView itself
                    // never loads an off-site link.
                    result = true;
                }
                return result;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                // The first entry whose name appears in the request path wins. If opening that
                // asset throws IOException, the loop moves on to later entries and finally falls
                // back to the default network load.
                for (WebLoadAssert wla : webLoadAssertList) {
                    if (request.getUrl().getPath().contains(wla.getName())) {
                        try {
                            return new WebResourceResponse(wla.getMimeType(),
                                    "UTF-8",
                                    getAssets().open(wla.getName()));
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                return super.shouldInterceptRequest(view, request);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                // This older overload matches against the whole URL string, query included, not
                // just the path as the WebResourceRequest overload does.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    for (WebLoadAssert wla : webLoadAssertList) {
                        if (url.contains(wla.getName())) {
                            try {
                                return new WebResourceResponse(wla.getMimeType(),
                                        "UTF-8",
                                        getAssets().open(wla.getName()));
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                return super.shouldInterceptRequest(view, url);
            }
        });
        // JavaScript must be on for the page to reach the "zenrotor" bridge.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setBackgroundColor(0); // 设置背景色
        webView.getBackground().setAlpha(0); // 设置填充透明度
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.setWebChromeClient(new WebChromeClient());
        // Each load skips the cache so the notice always comes fresh from the network; `onKeyUp`
        // relaxes this for back navigation.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK
                && payWebview.canGoBack()) {
            // Back navigation may be served from cache, and this mode stays in effect for any
            // later loads.
            payWebview.getSettings().setCacheMode(
                    WebSettings.LOAD_CACHE_ELSE_NETWORK);
            payWebview.goBack();
            // Consuming the key here skips `super.onKeyUp`, so `onBackPressed` and its
            // cancellation report only happen once the WebView has no history left.
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Reports code 0 with the message "login cancelled" and false after the activity has begun
        // finishing.
        HuoUnionUserFetcher.accountResult(0,"取消登录",false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (checkPayJsForPay != null) {
            // Forwards every result unfiltered, so the bridge must check `requestCode` itself.
            checkPayJsForPay.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (checkPayJsForPay != null) {
            checkPayJsForPay.onResume();
        }
    }

    @Override
    protected void onDestroy() {
        if (payWebview != null) {
            // The WebView is destroyed before the bridge cleans up, and both happen before
            // `super.onDestroy`.
            payWebview.destroy();
        }

        if(checkPayJsForPay!=null){
            checkPayJsForPay.onDestory();
        }

        LogUtils.i("hongliangsdk", "执行销毁");
        super.onDestroy();

    }

    @Override
    public void onClick(View view) {
        // Both branches only call `finish`, which bypasses `onBackPressed`, so closing through
        // these views reports no cancellation.
        if (view.getId() == tv_back.getId() || view.getId() == iv_return.getId()) {
            finish();
        }
        if (view.getId() == iv_cancel.getId()) {
            finish();
        }
    }

    public static void start(Context context, String urlParams,int switchLogin) {
        Intent intent = new Intent(context, RKNoticeActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets a non-Activity context, such as an application context,
        // start this screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        intent.putExtra("urlParams", urlParams);
        intent.putExtra("switchLogin", switchLogin);
        context.startActivity(intent);
    }

}
