package com.tencent.singlegame.adsdk;

import android.app.Activity;
import android.util.Log;

import java.util.Arrays;

/**
 * Stand-in for Tencent's ad SDK, an ad service that is not rebuilt here: it shows no ads,
 * keeps its state and logs each call with its arguments under the tag "AdSDK".
 */
public class AdSDK {

    public static Activity activity;
    public static String openId;
    public static boolean floatingAdShown;
    public static boolean paused;

    public static void init(Activity activity, String appVersion, String channel, int mode) {
        AdSDK.activity = activity;
        log("init", appVersion, channel, mode);
    }

    public static void setLoginData(String loginChannel, String appId, String openId, int appIdType) {
        AdSDK.openId = openId;
        log("setLoginData", loginChannel, appId, openId, appIdType);
    }

    public static void showFloatingAdView() {
        floatingAdShown = true;
        log("showFloatingAdView");
    }

    public static void setPaused() {
        paused = true;
        log("setPaused");
    }

    public static void setResumed() {
        paused = false;
        log("setResumed");
    }

    public static void uninit() {
        activity = null;
        floatingAdShown = false;
        log("uninit");
    }

    private static void log(String call, Object... args) {
        Log.i("AdSDK", call + " " + Arrays.toString(args));
    }
}
