package com.tencent.msdk.api;

import com.tencent.msdk.remote.api.RelationRet;

/** Stand-in for Tencent MSDK, a sign-in service that is not rebuilt here. */
public interface WGPlatformObserver {
    void OnAddWXCardNotify(CardRet card);

    byte[] OnCrashExtDataNotify();

    String OnCrashExtMessageNotify();

    void OnFeedbackNotify(int retCode, String retMsg);

    void OnLocationGotNotify(LocationRet locationInfo);

    void OnLocationNotify(RelationRet locationInfo);

    void OnLoginNotify(LoginRet loginRet);

    void OnRelationNotify(RelationRet relationRet);

    void OnShareNotify(ShareRet shareRet);

    void OnWakeupNotify(WakeupRet wakeupRet);
}
