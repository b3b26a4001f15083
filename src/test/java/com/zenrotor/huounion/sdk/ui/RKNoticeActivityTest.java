/*
 * Checks that RKNoticeActivity's WebView loads the given URL, exposes a 'zenrotor' JavaScript
 * interface, keeps same-host links, serves a config asset locally and closes from its cancel and
 * back controls. A second test checks that pressing back while a game page is open sends that page
 * a login callback with code 400.
 */
package com.zenrotor.huounion.sdk.ui;

import static com.privino.gongchengzhan.GamePages.idle;
import static com.privino.gongchengzhan.GamePages.lastUrl;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.example.h5sdk.IWH5SdkWebViewActivity;
import com.privino.gongchengzhan.GamePages;
import com.privino.gongchengzhan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class RKNoticeActivityTest {

    /**
     * start() only fires an intent. The helper takes that intent from the application shadow and
     * builds the activity with it, so the activity receives the extras that start() put in.
     */
    private static RKNoticeActivity open(String url) {
        Application app = RuntimeEnvironment.getApplication();
        RKNoticeActivity.start(app, url, 1);
        return Robolectric.buildActivity(RKNoticeActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
    }

    @Test
    public void noticeLoadsItsPageServesAssetsAndCloses() throws Exception {
        RKNoticeActivity notice = open("https://notice.example/page.html");
        WebView web = notice.findViewById(R.id.huouniongame_center_wv_content);
        assertEquals("https://notice.example/page.html", shadowOf(web).getLastLoadedUrl());
        assertNotNull(shadowOf(web).getJavascriptInterface("zenrotor"));
        // A link on notice.example returns false and stays in the WebView, while the http link to
        // another host is overridden.
        assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://notice.example/next.html"));
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://outside.example/"));

        WebResourceResponse asset = shadowOf(web).getWebViewClient()
                .shouldInterceptRequest(web, "https://notice.example/huounion_config.properties");
        // The request for huounion_config.properties is answered locally with a body containing
        // APP_ID=. Any other path gets null, so the WebView loads it itself.
        assertTrue(new String(asset.getData().readAllBytes(), StandardCharsets.UTF_8).contains("APP_ID="));
        assertNull(shadowOf(web).getWebViewClient().shouldInterceptRequest(web, "https://notice.example/other.js"));

        notice.findViewById(R.id.huouniongame_center_iv_cancel).performClick();
        assertTrue(notice.isFinishing());
        // A fresh activity is opened because the first one is already finishing after the cancel
        // click.
        notice = open("https://notice.example/page.html");
        notice.findViewById(R.id.huouniongame_center_tv_back).performClick();
        assertTrue(notice.isFinishing());
    }

    @Test
    public void backPressCancelsTheLogin() {
        IWH5SdkWebViewActivity game = GamePages.startGame();
        RKNoticeActivity notice = open("https://notice.example/login.html");
        notice.onBackPressed();
        idle();
        assertTrue(notice.isFinishing());
        assertTrue(lastUrl(game).startsWith("javascript:channelLoginCallback('{\"code\":\"400\""));
    }
}
