/*
 * Checks the device and stored-value methods the game page exposes to its JavaScript. Each test
 * starts a page with permissions granted. It then sets Android state through Robolectric shadows
 * (secure settings, the active network) or through the page's own setters, and reads the results
 * back through the page's getters.
 */
package com.example.h5sdk;

import static com.privino.gongchengzhan.GamePages.startGame;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class GameBridgeTest {

    @Test
    public void deviceInfoForThePage() {
        IWH5SdkWebViewActivity game = startGame();
        // The page reads `ANDROID_ID` from secure settings, so writing it here decides what
        // `getAndroidID` returns.
        Settings.Secure.putString(game.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        assertEquals("a1b2c3", game.getAndroidID());
        // A second, separate page reports the same UUID, so the value is stored somewhere that
        // outlives a single activity.
        assertEquals(game.getUUID(), startGame().getUUID());
        assertEquals("106", game.getAppID());
        // Under Robolectric the IMEI comes back as sixteen zeros.
        assertEquals("0000000000000000", game.getIMEI());
        assertTrue(game.getModel().startsWith("BRAND:"));
        NetworkInfo network = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED);
        // `mTypeName` is written directly on the `NetworkInfo`, so `getTypeName` returns the
        // chosen text.
        ReflectionHelpers.setField(network, "mTypeName", "MOBILE");
        shadowOf(network).setExtraInfo("cmnet");
        shadowOf(game.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(network);
        // For a MOBILE network the extra info is returned upper-cased: "cmnet" becomes "CMNET".
        assertEquals("CMNET", game.getNetworkFashion());
        ReflectionHelpers.setField(network, "mTypeName", "WIFI");
        // For WIFI the type name itself is returned, and the extra info is ignored.
        assertEquals("WIFI", game.getNetworkFashion());
    }

    @Test
    public void quickAccountMakesAGuest() {
        IWH5SdkWebViewActivity game = startGame();
        String uid = game.getQuickUid();
        // A quick uid is "sg" followed by exactly eight digits, for example sg12345678; the
        // password that goes with it has seven characters.
        assertTrue(uid, uid.matches("sg\\d{8}"));
        assertEquals(7, game.getQuickPW().length());
        // `isGuest` returns an int flag: 0 until the last login name equals the quick uid, then 1.
        assertEquals(0, game.isGuest());
        game.setLastName(uid);
        assertEquals(1, game.isGuest());
    }

    @Test
    public void storedValuesSurviveANewPage() {
        IWH5SdkWebViewActivity game = startGame();
        game.setLastName("name");
        game.setLastPw("pw");
        game.setChannelPw("channel");
        game.setEntertypePw("entertype");
        game.setPasswordPw("password");
        game.setServerPw("server");
        game.setUsernamePw("username");

        // A fresh page reads back every value set on the first page, so these values are stored
        // outside the activity.
        IWH5SdkWebViewActivity next = startGame();
        assertEquals("name", next.getLastName());
        assertEquals("pw", next.getLastPw());
        assertEquals("channel", next.getChannelPw());
        assertEquals("entertype", next.getEntertypePw());
        assertEquals("password", next.getPasswordPw());
        assertEquals("server", next.getServerPw());
        assertEquals("username", next.getUsernamePw());
    }
}
