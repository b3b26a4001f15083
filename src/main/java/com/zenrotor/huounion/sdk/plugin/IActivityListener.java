/*
 * Hooks for forwarding host Activity lifecycle events, permission results, new intents and back
 * presses to a channel plugin. onBackPressed returns true when the channel handled exit itself.
 */
package com.zenrotor.huounion.sdk.plugin;

import android.content.Intent;

public interface IActivityListener {

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();

    void onRestart();

    void onNewIntent(Intent intent);

    /**
     * @return 渠道是否处理了退出
     */
    boolean onBackPressed();
}
