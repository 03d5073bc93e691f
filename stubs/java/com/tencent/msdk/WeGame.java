package com.tencent.msdk;

/** Stand-in for Tencent MSDK, a sign-in service that is not rebuilt here. */
public class WeGame {
    public static final int WXPLATID = 1;
    public static final int QQPLATID = 2;
}
