/*
 * Covers the account flow of the game page under Robolectric. Each test first signs in through
 * `loggedIn`. It then checks a JavaScript callback passed to the WebView, the account saved in
 * `UserDao`, or the role the SDK keeps for later payment. The main looper must be drained between
 * a call and its assertions, because results arrive as queued main-thread tasks.
 */
package com.example.h5sdk;

import static com.privino.gongchengzhan.GamePages.idle;
import static com.privino.gongchengzhan.GamePages.lastUrl;
import static com.privino.gongchengzhan.GamePages.startGame;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zenrotor.huounion.sdk.HuoUnionSDK;
import com.zenrotor.huounion.sdk.user.db.UserDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class GameAccountTest {

    /**
     * Starts a page with its permissions already granted, calls `login`, and drains the looper so
     * the login callback has reached the WebView before the caller inspects it.
     */
    private static IWH5SdkWebViewActivity loggedIn() {
        IWH5SdkWebViewActivity game = startGame();
        game.login();
        idle();
        return game;
    }

    /**
     * Searches the log lines Robolectric captured under the tag for one whose message matches
     * exactly, so partial text never matches.
     */
    private static boolean logged(String tag, String msg) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(item -> item.msg.equals(msg));
    }

    @Test
    public void loginHandsTheSavedAccountToThePage() {
        IWH5SdkWebViewActivity game = loggedIn();
        String url = lastUrl(game);
        assertTrue(url, url.startsWith("javascript:channelLoginCallback('") && url.endsWith("')"));
        // 33 is the length of the callback prefix: "javascript:" (11) plus "channelLoginCallback"
        // (20) plus "('" (2). Subtracting 2 drops the trailing "')", which leaves only the JSON
        // argument.
        JsonObject result = JsonParser.parseString(url.substring(33, url.length() - 2)).getAsJsonObject();
        assertEquals("200", result.get("code").getAsString());
        JsonObject data = result.getAsJsonObject("data");
        assertEquals(game.getToken(), data.get("cp_user_token").getAsString());
        assertEquals(game.getUserID(), data.get("cp_mem_id").getAsString());
        // Login must also save the account, and it is looked up by the member id the page now
        // reports.
        assertNotNull(UserDao.getInstance().getByMemId(game.getUserID()));
    }

    @Test
    public void logoutTellsThePageAndSignsInAgain() {
        IWH5SdkWebViewActivity game = loggedIn();
        String token = game.getToken();
        game.logout();
        // Runs only the next main-looper task, so the logout callback can be checked before the
        // re-login queued after it runs.
        shadowOf(Looper.getMainLooper()).runOneTask();
        assertEquals("javascript:channelLogoutCallback()", lastUrl(game));
        // Logout clears the token and user id to empty strings, not null.
        assertEquals("", game.getToken());
        assertEquals("", game.getUserID());
        idle();
        // Draining the looper lets the automatic re-login finish with code 200 and a fresh token.
        assertTrue(lastUrl(game).startsWith("javascript:channelLoginCallback('{\"code\":\"200\""));
        assertNotEquals(token, game.getToken());
    }

    @Test
    public void switchAccountSignsInAnotherAccount() {
        IWH5SdkWebViewActivity game = loggedIn();
        String user = game.getUserID();
        // The account switch is started through the SDK's user object, not the page, and still
        // updates the page's user id.
        HuoUnionSDK.getInstance().getUser().switchLogin();
        idle();
        assertNotEquals(user, game.getUserID());
        assertNotNull(UserDao.getInstance().getByMemId(game.getUserID()));
    }

    @Test
    public void submittedRoleIsUploadedAndKeptForPay() {
        IWH5SdkWebViewActivity game = loggedIn();
        // The submitted level 9 is read back as 10 further down, and the VIP level sent as the
        // string "2" is read back as the int 2.
        game.submitRoleEvent("{\"roleId\":\"r1\",\"roleName\":\"hero\",\"roleLevel\":9,\"roleVip\":\"2\","
                + "\"serverId\":\"s1\",\"serverName\":\"one\",\"event\":\"2\"}");
        idle();
        assertTrue(logged("IWH5SdkWebViewActivity", "submitRoleEventResult code=1  msg=上传成功"));
        assertEquals("hero", HuoUnionSDK.getInstance().getGameRole().getRoleName());
        assertEquals(10, HuoUnionSDK.getInstance().getGameRole().getRoleLevel());
        assertEquals(2, HuoUnionSDK.getInstance().getGameRole().getRoleVip());

        // A report with only a role id is rejected with a log line under the "HuoUnion" tag. The
        // role kept earlier (r1) stays in place.
        game.submitRoleEvent("{\"roleId\":\"r2\"}");
        idle();
        assertTrue(logged("HuoUnion", "上报数据参数有误"));
        assertEquals("r1", HuoUnionSDK.getInstance().getGameRole().getRoleId());
    }
}
