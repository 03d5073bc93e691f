package com.selrora.lwcs.wxapi;

import com.tencent.msdk.weixin.BaseWXEntryActivity;

/**
 * 微信登录回调Activity
 */
public class WXEntryActivity extends BaseWXEntryActivity {

}
