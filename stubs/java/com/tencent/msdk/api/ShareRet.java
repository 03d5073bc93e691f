package com.tencent.msdk.api;

/** Stand-in for Tencent MSDK, a sign-in service that is not rebuilt here. */
public class ShareRet {
}
