package com.tencent.midas.api.request;

/** Stand-in for Tencent Midas, a billing service that is not rebuilt here. */
public class APMidasBaseRequest {
    public String offerId;
    public String openId;
    public String openKey;
    public String sessionId;
    public String sessionType;
    public String pf;
    public String pfKey;
    public String zoneId;
}
