/*
 * Hosts the native game and hands the Tencent SDKs their activity events. onCreate stores the
 * activity in a static field, loads the game's library, starts the native side and then has
 * TencentSdk set up MSDK. Every later lifecycle callback, new intent and activity result is passed
 * on to TencentSdk. The static accessors read that field, so they give null (getVersionAndroid
 * throws) until onCreate has run.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.selrora.lwcs.TencentSdk;

/**
 * The game's activity: loads the native game, then signs in through TencentSdk.
 */
public class AppActivity extends Activity {

    /**
     * Set in onCreate and never cleared here, so after onDestroy it still holds the destroyed
     * activity until a new one is created.
     */
    private static AppActivity instance = null;

    public static AppActivity getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    public static String getVersionAndroid() {
        try {
            // If the lookup throws NameNotFoundException, the trace is printed and the caller gets
            // an empty string.
            return instance.getPackageManager().getPackageInfo(instance.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigned before the library load and the SDK start, so code they run can already reach
        // the activity through getInstance or getContext.
        instance = this;
        System.loadLibrary("cocos2dcpp");
        NativeCallBacks.nativeInit(this);
        TencentSdk.getInstance().initMSDK();
    }

    @Override
    protected void onPause() {
        super.onPause();
        TencentSdk.getInstance().onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        TencentSdk.getInstance().onResume();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        TencentSdk.getInstance().onRestart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        TencentSdk.getInstance().onStop();
    }

    @Override
    protected void onDestroy() {
        // TencentSdk is told before super.onDestroy, unlike the other callbacks, so it tears down
        // while the activity is still alive.
        TencentSdk.getInstance().onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        TencentSdk.getInstance().onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // QQ's login answer arrives here, as the tests' qqAnswers shows, so this forwarding is
        // what completes a QQ login.
        TencentSdk.getInstance().onActivityResult(requestCode, resultCode, data);
    }
}
