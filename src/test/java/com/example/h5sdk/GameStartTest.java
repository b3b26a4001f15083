/*
 * Covers how the game page starts: the permission request, init of the SDK, loading of the game
 * URL, and which links stay in the WebView. It also covers repeated permission prompts until a
 * "don't ask again" state, init failure caused by a missing app key, and the no-network dialog
 * with its retry and exit buttons. `lastUrl` being null shows that the game never loaded.
 */
package com.example.h5sdk;

import static com.privino.gongchengzhan.GamePages.answerPermissions;
import static com.privino.gongchengzhan.GamePages.idle;
import static com.privino.gongchengzhan.GamePages.lastUrl;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.webkit.WebViewClient;

import com.privino.gongchengzhan.GamePages;
import com.zenrotor.huounion.sdk.HuoUnionSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class GameStartTest {

    @Test
    public void allowedPermissionsInitTheSdkAndLoadTheGame() {
        IWH5SdkWebViewActivity game = GamePages.openGame().get();
        // Until the permission request is answered, the page loads nothing.
        assertNull(lastUrl(game));
        PermissionsRequest request = answerPermissions(game, true);
        // Exactly three permissions are requested, in this order.
        assertEquals(Arrays.asList(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_COARSE_LOCATION), Arrays.asList(request.requestedPermissions));
        assertEquals("https://h5.game.example/index/106/h0080/frfxz_awml/privino?&awVer=7.0&awChannelCode=248&awGameCode=129",
                lastUrl(game));

        WebViewClient client = shadowOf(game.mWebView).getWebViewClient();
        // A URL on the game's own host loads inside the WebView.
        client.shouldOverrideUrlLoading(game.mWebView, "https://h5.game.example/index/2");
        assertEquals("https://h5.game.example/index/2", lastUrl(game));
        // Any other host is intercepted (true is returned) and handed to an external activity, and
        // the WebView's URL stays unchanged.
        assertTrue(client.shouldOverrideUrlLoading(game.mWebView, "http://other.example/"));
        assertEquals("https://h5.game.example/index/2", lastUrl(game));
        assertEquals("http://other.example/", shadowOf(game).getNextStartedActivity().getDataString());
    }

    @Test
    public void deniedPermissionsAreAskedAgainUntilDeniedForever() {
        IWH5SdkWebViewActivity game = GamePages.openGame().get();
        ShadowPackageManager packages = shadowOf(game.getPackageManager());
        // Setting the rationale flag for every permission makes a denial look temporary, so the
        // page asks again.
        for (String permission : shadowOf(game).getLastRequestedPermission().requestedPermissions) {
            packages.setShouldShowRequestPermissionRationale(permission, true);
        }
        PermissionsRequest first = answerPermissions(game, false);
        PermissionsRequest second = shadowOf(game).getLastRequestedPermission();
        // A denial with rationale still allowed produces a new, distinct request and a toast
        // explaining the retry.
        assertNotSame(first, second);
        assertEquals("部分权限未获得，重新调起初始化获取授权", ShadowToast.getTextOfLatestToast());
        assertNull(lastUrl(game));

        // Turning off the rationale flag for `READ_PHONE_STATE` makes the next denial look
        // permanent. The page then stops asking (the last request stays the same object) and shows
        // an explanatory dialog.
        packages.setShouldShowRequestPermissionRationale(Manifest.permission.READ_PHONE_STATE, false);
        answerPermissions(game, false);
        assertSame(second, shadowOf(game).getLastRequestedPermission());
        assertEquals("游戏需要读取手机状态以及SDCard存储权限", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        assertNull(lastUrl(game));
    }

    @Test
    public void initFailureToastsAndLoginWaitsForANewInit() {
        // The SDK params bundle belongs to the SDK singleton, so removing `APP_KEY` affects the
        // whole JVM. It is put back in finally so later tests can initialise.
        Bundle params = HuoUnionSDK.getInstance().getSDKParams();
        String appKey = params.getString("APP_KEY");
        params.remove("APP_KEY");
        try {
            IWH5SdkWebViewActivity game = GamePages.startGame();
            // Init fails with a config-error toast, and the game URL never loads.
            assertEquals("初始化回调:初始化配置错误", ShadowToast.getTextOfLatestToast());
            assertNull(lastUrl(game));

            game.login();
            idle();
            // Login before a successful init answers the page with code 400 and shows the "please
            // wait" toast.
            assertTrue(lastUrl(game).startsWith("javascript:channelLoginCallback('{\"code\":\"400\""));
            assertTrue(ShadowToast.showedToast("初始化中，请稍后再试……"));
            // Exactly three toasts are shown over the whole flow.
            assertEquals(3, ShadowToast.shownToastCount());
        } finally {
            params.putString("APP_KEY", appKey);
        }
    }

    @Test
    public void withoutNetworkTheDialogRetriesOrExits() {
        // No active network, so the page shows the network dialog instead of starting.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        IWH5SdkWebViewActivity game = GamePages.startGame();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("网络未连接,请设置网络", shadowOf(dialog).getMessage());

        // The positive button retries. With still no network, a new dialog appears and the page
        // keeps running.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
        assertNotSame(dialog, again);
        assertFalse(game.isFinishing());

        // The negative button finishes the page and kills the process.
        again.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(game.isFinishing());
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }
}
