package org.cocos2dx.cpp;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.selrora.lwcs.TencentSdk;
import com.selrora.lwcs.wxapi.WXEntryActivity;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** Drives the app as the launcher, the native game and the platform apps would. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    final TencentSdk sdk = TencentSdk.getInstance();

    static final int WEIXIN = 1;
    static final int QQ = 2;

    /** Launches AppActivity with no login record left by an earlier test. */
    ActivityController<AppActivity> start() {
        sdk.logout();
        return Robolectric.buildActivity(AppActivity.class).setup();
    }

    /** A platform app's answer: its platform and extras given as name, value pairs. */
    static Intent answer(int platform, String... extras) {
        Intent intent = new Intent().putExtra("platform", platform);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return intent;
    }

    /** The player logs in through a platform, which answers with the given extras. */
    void logIn(int platform, String... extras) {
        sdk.login(platform);
        if (platform == QQ) {
            qqAnswers(answer(platform, extras));
        } else {
            weixinAnswers(answer(platform, extras));
        }
    }

    /** WeChat answers by starting WXEntryActivity. */
    static void weixinAnswers(Intent answer) {
        Robolectric.buildActivity(WXEntryActivity.class, answer).create();
        idle();
    }

    /** A platform wakes the running game. */
    static void wake(ActivityController<AppActivity> controller, Intent intent) {
        controller.newIntent(intent);
        idle();
    }

    /** QQ answers through the result of the activity it was started from. */
    static void qqAnswers(Intent answer) {
        AppActivity.getInstance().onActivityResult(10100, -1, answer);
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    /** What the native game was told, without its cover scene queries. */
    static List<String> nativeCalls() {
        List<String> calls = logs("NativeCallBacks");
        calls.removeIf(call -> call.startsWith("isCoverScene"));
        return calls;
    }
}
