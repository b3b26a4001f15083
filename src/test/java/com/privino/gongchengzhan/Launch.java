package com.privino.gongchengzhan;

import com.example.h5sdk.IWH5SdkWebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app under Robolectric from its launcher, presses MainActivity's button, allows the permissions
 * the game page asks for and prints the game URL the page loaded. Run it as the README says.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void start() {
        // The URL is printed rather than asserted, so this run shows what loaded without failing
        // when it changes.
        IWH5SdkWebViewActivity game = GamePages.openGame().get();
        GamePages.answerPermissions(game, true);
        System.out.println("game page loaded: " + GamePages.lastUrl(game));
    }
}
