/*
 * Tests of sign-in through TencentSdk against the MSDK stub. Each test calls sdk.login, feeds the
 * platform's answer back as WeChat or QQ would, then checks what the native game was told and what
 * MSDK, Midas and AdSDK were given. They cover WeChat through the app or by QR code, QQ's pay
 * token, guest login, failure and cancel, and logout. They also cover the wake-up cases, where
 * another app brings the game up with its own account.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.pm.PackageInfo;

import com.selrora.lwcs.TencentSdk;
import com.tencent.midas.api.APMidasPayAPI;
import com.tencent.msdk.api.LoginRet;
import com.tencent.msdk.api.WGPlatform;
import com.tencent.msdk.api.WakeupRet;

import java.util.List;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends AppTest {

    @Test
    public void weixinLoginThroughTheAppElseByQrCode() {
        AppActivity activity = start().get();
        PackageInfo weixin = new PackageInfo();
        weixin.packageName = "com.tencent.mm";
        // With com.tencent.mm installed, the login goes through WGLogin; once the package is
        // removed below, it falls back to WGQrCodeLogin.
        shadowOf(activity.getPackageManager()).installPackage(weixin);

        logIn(WEIXIN, "open_id", "wx1", "token_3", "wxAccess");
        assertTrue(logs("WGPlatform").contains("WGLogin ePlatform_Weixin"));
        assertEquals(List.of("nativeInit", "setUserId wx1", "loginSuccess"), nativeCalls());
        // The stub files the extra token_3 as a type-3 token, and that token becomes userKey.
        assertEquals("wxAccess", sdk.userKey);

        shadowOf(activity.getPackageManager()).deletePackage("com.tencent.mm");
        ShadowLog.clear();
        logIn(WEIXIN, "open_id", "wx2");
        assertEquals(List.of("WGQrCodeLogin ePlatform_Weixin"), logs("WGPlatform"));
        assertEquals(List.of("setUserId wx2", "loginSuccess"), nativeCalls());
    }

    @Test
    public void qqLoginPutsThePayTokenInTheMidasSession() {
        start();
        // For QQ, token_1 is the access token and token_2 the pay token; only the pay token
        // reaches the Midas session as openKey.
        logIn(QQ, "open_id", "qq1", "token_1", "qqAccess", "token_2", "qqPay");

        assertEquals("qq1", APMidasPayAPI.session.openId);
        assertEquals("qqPay", APMidasPayAPI.session.openKey);
        assertEquals("kp_actoken", APMidasPayAPI.session.sessionType);
        assertEquals(List.of("nativeInit", "setUserId qq1", "loginSuccess"), nativeCalls());
    }

    @Test
    public void guestLoginOnlyAfterAFirstLoginAnswer() {
        start();
        // With isFirstRun set, a guest login waits for a first login answer, so this login(0)
        // tells the game nothing.
        TencentSdk.isFirstRun = true;
        sdk.login(0);
        assertEquals(List.of("nativeInit"), nativeCalls());

        sdk.login(2);
        // A cancelled QQ answer, which the stub flags 1001, counts as that first answer.
        qqAnswers(answer(QQ).putExtra("cancel", true));
        ShadowLog.clear();
        sdk.login(0);
        // The guest has no open id, so the game gets an empty user id and Midas a fixed guest id;
        // AdSDK gets channel 2 and an empty openId.
        assertEquals(List.of("setUserId ", "loginSuccess"), nativeCalls());
        assertEquals("uin_20161118", APMidasPayAPI.session.openId);
        assertEquals(List.of("setLoginData [2, YOUR_QQ_APP_ID, , 2]", "showFloatingAdView []"), logs("AdSDK"));
    }

    @Test
    public void failedLoginAndCancelledLogin() {
        start();
        // With no open_id and no cancel, the stub flags the answer -2 and the game is told
        // loginFailed.
        logIn(QQ);
        assertEquals(List.of("nativeInit", "loginFailed"), nativeCalls());

        sdk.login(1);
        weixinAnswers(answer(WEIXIN).putExtra("cancel", true));
        // A WeChat cancel (stub flag 2002) shows this toast and logs the game out, where a plain
        // failure only reports loginFailed.
        assertEquals("您取消了授权", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("nativeInit", "loginFailed", "logout"), nativeCalls());
    }

    @Test
    public void logoutForgetsTheLogin() {
        start();
        logIn(QQ, "open_id", "qq1");
        // WGGetLoginRecord leaves platform at 0 only when no record exists, so this proves that
        // logout cleared it.
        sdk.logout();

        LoginRet record = new LoginRet();
        WGPlatform.WGGetLoginRecord(record);
        assertEquals(0, record.platform);
    }

    @Test
    public void autoLoginAfterAWakeUpThatNeedsLogin() {
        ActivityController<AppActivity> controller = start();
        logIn(QQ, "open_id", "qq1");
        sdk.logout();
        // With no login record the wake-up gets flag 3001, which sets isAutoLogin for the game's
        // next query.
        wake(controller, answer(WEIXIN, "open_id", "wx1"));
        assertTrue(TencentSdk.isAutoLogin);

        ShadowLog.clear();
        // The login is posted, so the flag clears and WGLogin runs only after idle.
        assertTrue(TencentSdk.isAutoLogin());
        idle();
        assertFalse(TencentSdk.isAutoLogin);
        assertEquals(List.of("WGLogin ePlatform_Weixin"), logs("WGPlatform"));
        weixinAnswers(answer(WEIXIN, "open_id", "wx1"));
        assertEquals(List.of("loginFailed", "setUserId wx1", "loginSuccess"), nativeCalls());
    }

    @Test
    public void wakeUpWithTheSameAccountOrNoneOnTheCoverScene() {
        ActivityController<AppActivity> controller = start();
        logIn(WEIXIN, "open_id", "wx1");
        ShadowLog.clear();
        // The same open id as the record gives flag 0: the game gets setUserId again but no new
        // loginSuccess.
        wake(controller, answer(WEIXIN, "open_id", "wx1", "messageExt", "WX_GameCenter"));
        assertEquals(List.of("setUserId wx1"), nativeCalls());

        ShadowLog.clear();
        // start() logs out first, so this QQ wake-up finds no record, and a QQ login is started at
        // once rather than left for isAutoLogin.
        controller = start();
        wake(controller, answer(QQ, "open_id", "qq1"));
        assertFalse(TencentSdk.isAutoLogin);
        assertTrue(logs("WGPlatform").contains("WGLogin ePlatform_QQ"));
        qqAnswers(answer(QQ, "open_id", "qq1"));
        assertEquals(List.of("nativeInit", "loginFailed", "setUserId qq1", "loginSuccess"), nativeCalls());
    }

    @Test
    public void wakeUpWithAnotherAccountAsksWhichToUse() {
        ActivityController<AppActivity> controller = start();
        logIn(WEIXIN, "open_id", "wx1");

        ShadowLog.clear();
        wake(controller, answer(WEIXIN, "open_id", "wx2"));
        // A different open id gives flag 3003 and a dialog; the positive button keeps the local
        // account wx1.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(List.of("setUserId wx1", "loginSuccess"), nativeCalls());

        ShadowLog.clear();
        wake(controller, answer(WEIXIN, "open_id", "wx2"));
        // The neutral button switches to the waking account, so wx2 is reported.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        idle();
        assertEquals(List.of("setUserId wx2", "loginSuccess"), nativeCalls());
    }

    @Test
    public void wakeUpWithAnotherFlagLogsOut() {
        start();
        logIn(QQ, "open_id", "qq1");
        WakeupRet wakeup = new WakeupRet();
        // -1 is none of the stub's wake-up flags (0, 3001, 3003); such a flag ends in logout,
        // which the empty record confirms.
        wakeup.flag = -1;
        sdk.OnWakeupNotify(wakeup);

        LoginRet record = new LoginRet();
        WGPlatform.WGGetLoginRecord(record);
        assertEquals(0, record.platform);
    }
}
