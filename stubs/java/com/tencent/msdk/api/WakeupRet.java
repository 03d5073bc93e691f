package com.tencent.msdk.api;

/** Stand-in for Tencent MSDK, a sign-in service that is not rebuilt here. */
public class WakeupRet {
    public int flag;
    public int platform;
    public String messageExt;
    public String open_id;
}
