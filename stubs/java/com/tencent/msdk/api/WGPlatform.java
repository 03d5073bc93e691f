package com.tencent.msdk.api;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.tencent.msdk.WeGame;
import com.tencent.msdk.consts.EPlatform;

/**
 * Stand-in for Tencent MSDK's WGPlatform, a sign-in service that is not rebuilt here.
 * The real SDK opens the WeChat or QQ app, whose answer comes back as an Intent: WeChat's to
 * WXEntryActivity, QQ's to onActivityResult. Here that Intent's extras are "platform" (1 WeChat,
 * 2 QQ), "open_id", "pf", "pf_key", "messageExt", "token_N" for a token of type N, "cancel" when
 * the user cancelled and "fromHall" when QQ's game hall woke the app. The observer is told on the
 * main thread once the call that brought the answer has returned.
 */
public class WGPlatform {

    private static final int[] TOKEN_TYPES = {1, 2, 3, 5};

    public static Activity activity;
    public static MsdkBaseInfo baseInfo;
    public static WGPlatformObserver observer;
    public static int permission;
    private static EPlatform awaited;
    private static LoginRet record;
    private static LoginRet waking;

    public static void Initialized(Activity activity, MsdkBaseInfo baseInfo) {
        WGPlatform.activity = activity;
        WGPlatform.baseInfo = baseInfo;
    }

    public static void WGSetObserver(WGPlatformObserver observer) {
        WGPlatform.observer = observer;
    }

    public static void WGSetPermission(int permission) {
        WGPlatform.permission = permission;
    }

    /** The channel the app is packed with; this build is packed with none. */
    public static String WGGetChannelId() {
        return "00000000";
    }

    public static boolean IsDifferentActivity(Activity activity) {
        return !activity.isTaskRoot();
    }

    public static boolean WGIsPlatformInstalled(EPlatform platform) {
        String app = platform == EPlatform.ePlatform_QQ ? "com.tencent.mobileqq" : "com.tencent.mm";
        try {
            activity.getPackageManager().getPackageInfo(app, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void WGLogin(EPlatform platform) {
        Log.i("WGPlatform", "WGLogin " + platform);
        awaited = platform;
    }

    public static void WGQrCodeLogin(EPlatform platform) {
        Log.i("WGPlatform", "WGQrCodeLogin " + platform);
        awaited = platform;
    }

    public static boolean wakeUpFromHall(Intent intent) {
        return intent != null && intent.getBooleanExtra("fromHall", false);
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        handleCallback(data);
    }

    /** Takes a platform's answer: to the awaited login, or else a wake-up with its account. */
    public static boolean handleCallback(Intent intent) {
        int platform = intent == null ? 0 : intent.getIntExtra("platform", 0);
        if (platform == 0) {
            return false;
        }
        LoginRet ret = new LoginRet();
        ret.platform = platform;
        ret.open_id = intent.getStringExtra("open_id");
        ret.pf = intent.getStringExtra("pf");
        ret.pf_key = intent.getStringExtra("pf_key");
        for (int type : TOKEN_TYPES) {
            if (intent.hasExtra("token_" + type)) {
                ret.token.add(new TokenRet(type, intent.getStringExtra("token_" + type), 7200));
            }
        }
        if (awaited != null && awaited.val() == platform) {
            awaited = null;
            if (ret.open_id != null) {
                record = ret;
            } else if (intent.getBooleanExtra("cancel", false)) {
                ret.flag = platform == WeGame.QQPLATID ? 1001 : 2002;
            } else {
                ret.flag = -2;
            }
            tell(ret);
            return true;
        }
        if (ret.open_id == null) {
            return false;
        }
        WakeupRet wakeup = new WakeupRet();
        wakeup.platform = platform;
        wakeup.open_id = ret.open_id;
        wakeup.messageExt = intent.getStringExtra("messageExt");
        wakeup.flag = record == null ? 3001 : record.open_id.equals(ret.open_id) ? 0 : 3003;
        waking = wakeup.flag == 3003 ? ret : null;
        tell(wakeup);
        return true;
    }

    public static void WGGetLoginRecord(LoginRet ret) {
        if (record != null) {
            ret.platform = record.platform;
            ret.open_id = record.open_id;
            ret.pf = record.pf;
            ret.pf_key = record.pf_key;
            ret.token = record.token;
        }
    }

    public static void WGLoginWithLocalInfo() {
        LoginRet ret = new LoginRet();
        WGGetLoginRecord(ret);
        ret.flag = record == null ? -2 : 0;
        tell(ret);
    }

    public static void WGLogout() {
        record = null;
    }

    /** true: the account that woke the app becomes the login record; false: the local one stays. */
    public static boolean WGSwitchUser(boolean switchToLaunchUser) {
        if (switchToLaunchUser && waking != null) {
            record = waking;
        } else if (switchToLaunchUser || record == null) {
            return false;
        }
        waking = null;
        WGLoginWithLocalInfo();
        return true;
    }

    private static void tell(final Object ret) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (ret instanceof WakeupRet) {
                    observer.OnWakeupNotify((WakeupRet) ret);
                } else {
                    observer.OnLoginNotify((LoginRet) ret);
                }
            }
        });
    }

    public static void onPause() {
        Log.i("WGPlatform", "onPause");
    }

    public static void onResume() {
        Log.i("WGPlatform", "onResume");
    }

    public static void onRestart() {
        Log.i("WGPlatform", "onRestart");
    }

    public static void onStop() {
        Log.i("WGPlatform", "onStop");
    }

    public static void onDestory(Activity activity) {
        Log.i("WGPlatform", "onDestory");
    }
}
