/*
 * Shows a portrait screen without a title bar, and launches the H5 SDK activity from the click
 * handler.
 */
package com.privino.gongchengzhan;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.example.h5sdk.IWH5SdkManager;

public class MainActivity extends Activity{
    private static final String TAG = MainActivity.class.getSimpleName();

    /**
     * The tapped view is ignored; only this activity is passed to the SDK starter.
     */
    public void click(View view){
    	IWH5SdkManager.startH5SdkActivity(this);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//强制为竖屏
		// This must come before setContentView, because window features cannot be requested once
		// content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);//隐藏标题栏
        setContentView(R.layout.activity_main);
    }
}
