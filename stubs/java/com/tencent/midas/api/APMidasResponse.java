package com.tencent.midas.api;

/** Stand-in for Tencent Midas, a billing service that is not rebuilt here. */
public class APMidasResponse {
    public int resultCode;
    public String resultMsg;
}
