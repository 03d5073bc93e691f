/*
 * Robolectric tests of AppActivity's start-up and lifecycle against the MSDK and AdSDK stubs,
 * which record their calls in the log; each test reads back the lines under a tag and compares
 * them in order. They check that a start registers TencentSdk as the MSDK observer and tells the
 * native game once, that an activity that is not its task root finishes without starting ads, that
 * each lifecycle step reaches both SDKs, and the order in which the device id falls back.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.selrora.lwcs.TencentSdk;
import com.tencent.msdk.api.WGPlatform;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWifiInfo;

public class AppActivityTest extends AppTest {

    @Test
    public void startInitialisesMsdkAdsAndNativeGame() {
        // Cleared first, so the assertSame below proves that this start set the observer rather
        // than an earlier test.
        WGPlatform.observer = null;
        AppActivity activity = start().get();

        assertSame(TencentSdk.getInstance(), WGPlatform.observer);
        assertEquals("YOUR_QQ_APP_ID", WGPlatform.baseInfo.qqAppId);
        // The stub logs init's three arguments as a list, in order: app version, channel and mode.
        assertTrue(logs("AdSDK").contains("init [1.1.5, 1, 1]"));
        assertEquals(List.of("nativeInit"), nativeCalls());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void activityThatIsNotItsTaskRootFinishes() {
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class);
        // Set before create, because the check runs while the activity is being created.
        shadowOf(controller.get()).setIsTaskRoot(false);
        controller.create();

        assertTrue(controller.get().isFinishing());
        assertTrue(logs("AdSDK").isEmpty());
    }

    @Test
    public void lifecycleReachesMsdkAndAds() {
        ActivityController<AppActivity> controller = start();
        // Drops the start-up lines, so only the calls from this chain of steps are compared.
        ShadowLog.clear();
        controller.pause().stop().restart().resume().pause().stop().destroy();

        assertEquals(List.of("onPause", "onStop", "onRestart", "onResume", "onPause", "onStop", "onDestory"),
                logs("WGPlatform"));
        // AdSDK sees only pause, resume and destroy; stop and restart leave no line, so seven
        // steps give four entries.
        assertEquals(List.of("setPaused []", "setResumed []", "setPaused []", "uninit []"), logs("AdSDK"));
    }

    @Test
    public void deviceIdIsThePhonesElseTheWifiMacElseAndroidId() {
        AppActivity activity = start().get();
        TelephonyManager phone = activity.getSystemService(TelephonyManager.class);
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(activity.getSystemService(WifiManager.class)).setConnectionInfo(wifi);
        // All three sources are set up front; the assertions below then take them away one at a
        // time to walk the fallback chain.
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4");

        shadowOf(phone).setDeviceId("860000000000001");
        shadowOf(wifi).setMacAddress("00:11:22:33:44:55");
        assertEquals("860000000000001", TencentSdk.getDeviceInfo(activity));
        shadowOf(phone).setDeviceId(null);
        assertEquals("00:11:22:33:44:55", TencentSdk.getDeviceInfo(activity));
        shadowOf(wifi).setMacAddress(null);
        assertEquals("a1b2c3d4", TencentSdk.getDeviceInfo(activity));
        // A MAC of 02:00:00:00:00:00 counts as no MAC, so the Android id is still the answer.
        shadowOf(wifi).setMacAddress("02:00:00:00:00:00");
        assertEquals("a1b2c3d4", TencentSdk.getDeviceInfo(activity));
        // The device id is already null and the MAC is the placeholder, so losing the phone-state
        // permission must still leave the Android id.
        shadowOf(phone).setReadPhoneStatePermission(false);
        assertEquals("a1b2c3d4", TencentSdk.getDeviceInfo(activity));
    }
}
