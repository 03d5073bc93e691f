package com.tencent.msdk.tools;

import android.util.Log;

/** Stand-in for Tencent MSDK, a sign-in service that is not rebuilt here. */
public class Logger {
    public static void d(String msg) {
        Log.d("MSDK", msg);
    }
}
