package com.tencent.msdk.api;

/** Stand-in for Tencent MSDK, a sign-in service that is not rebuilt here. */
public class MsdkBaseInfo {
    public String qqAppId;
    public String qqAppKey;
    public String wxAppId;
    public String msdkKey;
    public String offerId;
    public String appVersionName;
    public int appVersionCode;
}
