package com.tencent.midas.api;

import android.app.Activity;
import android.text.TextUtils;

import com.tencent.midas.api.request.APMidasBaseRequest;
import com.tencent.midas.api.request.APMidasGoodsRequest;

/**
 * Stand-in for Tencent Midas, a billing service that is not rebuilt here: it takes no money.
 * A payment is answered unpaid, unless a test has called answerNextAsPaid(); before any init,
 * or without a pay token (openKey), the payer has to log in again.
 */
public class APMidasPayAPI {

    public static boolean initialized;
    public static APMidasBaseRequest session;
    public static String env;
    public static boolean logEnable;
    public static APMidasGoodsRequest lastRequest;
    private static boolean paidNext;

    public static void init(Activity activity, APMidasBaseRequest request) {
        session = request;
        initialized = true;
    }

    public static void init(Activity activity) {
        initialized = true;
    }

    public static void setEnv(String env) {
        APMidasPayAPI.env = env;
    }

    public static void setLogEnable(boolean enable) {
        logEnable = enable;
    }

    /** For tests only: the next payment is answered as paid. */
    public static void answerNextAsPaid() {
        paidNext = true;
    }

    public static void launchPay(Activity activity, APMidasGoodsRequest request, IAPMidasPayCallBack callback) {
        lastRequest = request;
        if (!initialized || TextUtils.isEmpty(request.openKey)) {
            callback.MidasPayNeedLogin();
            return;
        }
        APMidasResponse response = new APMidasResponse();
        response.resultCode = paidNext ? 0 : 2;
        response.resultMsg = paidNext ? "paid" : "not paid: no billing service here";
        paidNext = false;
        callback.MidasPayCallBack(response);
    }
}
