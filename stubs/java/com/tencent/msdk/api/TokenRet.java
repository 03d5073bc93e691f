package com.tencent.msdk.api;

/** Stand-in for Tencent MSDK, a sign-in service that is not rebuilt here. */
public class TokenRet {
    public int type;
    public String value;
    public long expiration;

    public TokenRet(int type, String value, long expiration) {
        this.type = type;
        this.value = value;
        this.expiration = expiration;
    }
}
