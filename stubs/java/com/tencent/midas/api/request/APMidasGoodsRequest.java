package com.tencent.midas.api.request;

/** Stand-in for Tencent Midas, a billing service that is not rebuilt here. */
public class APMidasGoodsRequest extends APMidasBaseRequest {
    public String saveValue;
    public String acctType;
    public int tokenType;
    public String prodcutId;
}
