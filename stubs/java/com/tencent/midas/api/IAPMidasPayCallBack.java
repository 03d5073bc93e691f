package com.tencent.midas.api;

/** Stand-in for Tencent Midas, a billing service that is not rebuilt here. */
public interface IAPMidasPayCallBack {
    void MidasPayCallBack(APMidasResponse response);

    void MidasPayNeedLogin();
}
