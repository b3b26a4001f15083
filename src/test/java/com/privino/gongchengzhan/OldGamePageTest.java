/*
 * Exercises `IWH5SdkWebViewActivity_src` on its own, built directly without `MainActivity` and
 * with permissions granted first. One pass checks the loaded URL, the external-link handoff, the
 * network and channel getters, explicit `sdkInit` then login, a failing seven-argument `pay`, a
 * stored server value, and back navigation inside the WebView.
 */
package com.privino.gongchengzhan;

import static com.privino.gongchengzhan.GamePages.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class OldGamePageTest {

    @Test
    public void olderPageLoadsTheGameAndBridgesIt() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION);
        IWH5SdkWebViewActivity_src page = Robolectric.buildActivity(IWH5SdkWebViewActivity_src.class).setup().get();
        ShadowWebView web = shadowOf(page.mWebView);
        // The fixed game URL is loaded during setup, with no permission answer needed.
        assertEquals("https://www.dev.game.example/static/games/game.html?awChannelCode=50001&awGameCode=35&awVer=1.2.0",
                web.getLastLoadedUrl());
        // An outside URL is intercepted and opened through a separate activity with that URL as
        // data.
        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(page.mWebView, "https://other.example/"));
        assertEquals("https://other.example/", shadowOf(page).getNextStartedActivity().getDataString());
        NetworkInfo mobile = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED);
        ReflectionHelpers.setField(mobile, "mTypeName", "MOBILE");
        shadowOf(page.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(mobile);
        // A MOBILE network without extra info gives "UNKNOWN" on this page.
        assertEquals("UNKNOWN", page.getNetworkFashion());
        assertEquals("", page.getToken());
        assertEquals("privino", page.getChannel());
        assertEquals("privino", page.getChannelID());

        // This page needs `sdkInit` called explicitly before `login`.
        page.sdkInit();
        idle();
        page.login();
        idle();
        // The login callback carries the token as `sid` in the JSON argument.
        assertEquals("javascript:channelLoginCallback('{\"sid\":\"" + page.getToken() + "\"}')", web.getLastLoadedUrl());

        page.pay("cp-1", "", "1", "gems", "gems", "600", "p1");
        idle();
        // This pay call fails with the toast "支付失败:-1".
        assertTrue(ShadowToast.showedToast("支付失败:-1"));

        page.setServerPw("s1");
        assertEquals("s1", page.getServerPw());

        web.setCanGoBack(true);
        // When the WebView can go back, the back key goes back one page and is consumed (true is
        // returned).
        assertTrue(page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(1, web.getGoBackInvocations());
    }
}
