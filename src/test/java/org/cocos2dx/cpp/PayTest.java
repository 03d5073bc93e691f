/*
 * Tests of sdk.pay against the Midas stub, which takes no money. The first checks the signed goods
 * request and how paid and unpaid answers reach the game. The second checks how a missing pay
 * token is handled, depending on whether WeChat Game Center woke the game.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.tencent.midas.api.APMidasPayAPI;

import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

public class PayTest extends AppTest {

    @Test
    public void payAnswersTheGameWithTheSignedGoods() {
        start();
        logIn(QQ, "open_id", "qq1", "token_2", "qqPay");
        ShadowLog.clear();

        sdk.pay("p1,x,Gem,600");
        // The request fields are joined with "&" in no fixed order, so they are compared as a set.
        assertEquals(Set.of("payitem=12345678*60*1", "appmode=1", "goodsmeta=Gem*lwcs",
                        "app_metadata=lwcsitem", "sig=5a38680e47998abf53c25529c91d4cf9948235ea"),
                Set.of(APMidasPayAPI.lastRequest.prodcutId.split("&")));
        assertEquals("qqPay", APMidasPayAPI.lastRequest.openKey);
        // The stub answers unpaid with resultCode 2; the game gets false, the product id and the
        // stub's message.
        assertEquals(List.of("onPaymentFinish false p1 not paid: no billing service here"), nativeCalls());

        ShadowLog.clear();
        APMidasPayAPI.answerNextAsPaid();
        sdk.pay("p2,x,Gem,600");
        // A paid answer reaches the game with null in place of the message.
        assertEquals(List.of("onPaymentFinish true p2 null"), nativeCalls());
    }

    @Test
    public void expiredGrantLogsOutOrLogsInAgainWhenWokenFromWeixinGameCenter() {
        ActivityController<AppActivity> controller = start();
        logIn(WEIXIN, "open_id", "wx1");
        ShadowLog.clear();

        // A WeChat login leaves no pay token, so Midas asks for a new login; without a Game Center
        // wake-up the player is logged out and sees this toast.
        sdk.pay("p1,x,Gem,600");
        assertEquals("授权过期，需要重新授权登录", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("logout"), nativeCalls());

        wake(controller, answer(WEIXIN, "open_id", "wx1", "messageExt", "WX_GameCenter"));
        ShadowLog.clear();
        // After a wake-up from WeChat Game Center, the same case starts a new WeChat login and
        // tells the game nothing.
        sdk.pay("p1,x,Gem,600");
        assertEquals(List.of("WGLogin ePlatform_Weixin"), logs("WGPlatform"));
        assertTrue(nativeCalls().isEmpty());
    }
}
