package com.tencent.msdk.consts;

import com.tencent.msdk.WeGame;

/** Stand-in for Tencent MSDK, a sign-in service that is not rebuilt here. */
public enum EPlatform {
    ePlatform_None(0), ePlatform_Weixin(WeGame.WXPLATID), ePlatform_QQ(WeGame.QQPLATID);

    private final int value;

    EPlatform(int value) {
        this.value = value;
    }

    public int val() {
        return value;
    }
}
