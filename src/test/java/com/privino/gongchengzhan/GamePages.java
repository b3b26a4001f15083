/*
 * Static helpers that open the game page under Robolectric and answer its permission requests.
 * `openGame` builds `MainActivity`, clicks its start button and builds the page from the intent it
 * started. `startGame` grants the three permissions first, so the page can initialise without a
 * prompt. `idle` drains the main looper, and tests call it after anything that queues work.
 */
package com.privino.gongchengzhan;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.example.h5sdk.IWH5SdkWebViewActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.Arrays;

/**
 * Opens the game page the way the app does (MainActivity's button) and answers its permission requests.
 */
public final class GamePages {

    /**
     * Only static helpers, so no instances are made.
     */
    private GamePages() {
    }

    /**
     * Runs every task queued on the main looper, including tasks those tasks post.
     */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** MainActivity's button, then the game page it starts. */
    public static ActivityController<IWH5SdkWebViewActivity> openGame() {
        // The page is built from the intent `MainActivity` actually started, so any extras it adds
        // reach the page too.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.start_game).performClick();
        ActivityController<IWH5SdkWebViewActivity> game = Robolectric.buildActivity(IWH5SdkWebViewActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        // Drains startup work such as the permission check and SDK init before the controller is
        // returned.
        idle();
        return game;
    }

    /** Answers the page's last permission request as the user would, through the system's path. */
    public static PermissionsRequest answerPermissions(Activity page, boolean allow) {
        PermissionsRequest request = shadowOf(page).getLastRequestedPermission();
        // A new int array is all zeros, which equals `PERMISSION_GRANTED`, so on allow the results
        // need no fill. On deny every entry becomes `PERMISSION_DENIED`.
        int[] results = new int[request.requestedPermissions.length];
        if (allow) {
            // Granting at the application level also makes later `checkSelfPermission` calls agree
            // with the answer.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        } else {
            Arrays.fill(results, PackageManager.PERMISSION_DENIED);
        }
        Intent answer = new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, request.requestedPermissions)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results);
        // `Activity`'s hidden `dispatchRequestPermissionsResult` is called through reflection, so
        // the answer takes the same path the system uses and reaches `onRequestPermissionsResult`.
        ReflectionHelpers.callInstanceMethod(Activity.class, page, "dispatchRequestPermissionsResult",
                ClassParameter.from(int.class, request.requestCode), ClassParameter.from(Intent.class, answer));
        idle();
        return request;
    }

    /** The game page, its permissions allowed beforehand, with the SDK initialised. */
    public static IWH5SdkWebViewActivity startGame() {
        // Granting before the page opens means its check finds nothing missing, and it goes
        // straight to init.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION);
        return openGame().get();
    }

    public static String lastUrl(IWH5SdkWebViewActivity game) {
        // The last URL the WebView shadow recorded, including `javascript:` callbacks; null if
        // nothing has loaded.
        return shadowOf(game.mWebView).getLastLoadedUrl();
    }
}
