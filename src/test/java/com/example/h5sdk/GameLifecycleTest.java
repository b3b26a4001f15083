/*
 * Checks two things: that activity callbacks reach the SDK's activity listener, and that the page
 * resizes its content when the keyboard covers the screen. A recording proxy is put in place of
 * the listener, the page is driven through a lifecycle sequence, and the recorded call order is
 * compared. Display-height changes plus a dispatched global layout stand in for the keyboard.
 */
package com.example.h5sdk;

import static com.privino.gongchengzhan.GamePages.idle;
import static com.privino.gongchengzhan.GamePages.openGame;
import static com.privino.gongchengzhan.GamePages.startGame;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.zenrotor.huounion.guopan.ChannelSDK;
import com.zenrotor.huounion.sdk.HuoUnionSDK;
import com.zenrotor.huounion.sdk.plugin.IActivityListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDisplay;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GameLifecycleTest {

    @Test
    public void lifecycleReachesTheChannel() {
        ActivityController<IWH5SdkWebViewActivity> controller = openGame();
        IWH5SdkWebViewActivity game = controller.get();
        final List<String> calls = new ArrayList<>();
        // The dynamic proxy records each listener method name in order, then forwards the call to
        // `ChannelSDK`'s instance so the channel still sees every callback.
        HuoUnionSDK.getInstance().setActivityListener((IActivityListener) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{IActivityListener.class}, (proxy, method, args) -> {
                    calls.add(method.getName());
                    return method.invoke(ChannelSDK.getInstance(), args);
                }));

        // pause, stop, restart, resume gives the order onPause, onStop, onRestart, onStart,
        // onResume.
        controller.pause().stop().restart().resume();
        // These three callbacks are called directly on the page, and each must still reach the
        // listener.
        game.onActivityResult(2, 0, null);
        game.onNewIntent(new Intent());
        game.onRequestPermissionsResult(2, new String[0], new int[0]);
        controller.pause().stop().destroy();
        idle();
        // The expected list has onDestroy twice for the single destroy at the end.
        assertEquals(Arrays.asList("onPause", "onStop", "onRestart", "onStart", "onResume", "onActivityResult",
                "onNewIntent", "onRequestPermissionsResult", "onPause", "onStop", "onDestroy", "onDestroy"), calls);
    }

    @Test
    public void keyboardResizesTheContent() {
        IWH5SdkWebViewActivity game = startGame();
        View content = ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
        ShadowDisplay display = shadowOf(ShadowDisplay.getDefaultDisplay());
        int screen = content.getRootView().getHeight();
        // Two thirds of the root height stands in for the area the keyboard leaves; for example,
        // 900 gives 600.
        int visible = screen * 2 / 3;

        // Shrinking the display and dispatching a global layout makes the page's listener set the
        // content height to the visible height.
        display.setHeight(visible);
        content.getViewTreeObserver().dispatchOnGlobalLayout();
        assertEquals(visible, content.getLayoutParams().height);

        // Restoring the full height must return the content height to the screen height.
        display.setHeight(screen);
        content.getViewTreeObserver().dispatchOnGlobalLayout();
        assertEquals(screen, content.getLayoutParams().height);
    }
}
