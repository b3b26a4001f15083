/*
 * Covers leaving the game with the back key. In one case the channel's activity listener handles
 * the exit; in the other the listener is cleared, so the SDK's own confirm dialog appears. Each
 * path must be drained on the looper before finishing or the process kill can be seen.
 */
package com.example.h5sdk;

import static com.privino.gongchengzhan.GamePages.idle;
import static com.privino.gongchengzhan.GamePages.startGame;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Process;

import com.zenrotor.huounion.sdk.HuoUnionSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GameExitTest {

    @Test
    public void backExitsThroughGuopanAndKillsTheGame() {
        IWH5SdkWebViewActivity game = startGame();
        // With the default listener, back finishes the page and kills the process once queued
        // tasks run.
        game.onBackPressed();
        idle();
        assertTrue(game.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void withoutAChannelExitTheDefaultDialogAsks() {
        IWH5SdkWebViewActivity game = startGame();
        // Clearing the activity listener makes back fall through to the SDK's built-in confirm
        // dialog.
        HuoUnionSDK.getInstance().setActivityListener(null);
        game.onBackPressed();
        idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定退出游戏吗？", shadowOf(dialog).getMessage());
        // The positive button confirms the exit, and the page finishes after the looper drains.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(game.isFinishing());
    }
}
