/*
 * Bridges the game's activity to WGPlatform login, APMidasPayAPI payment and AdSDK ads, and
 * reports results back through NativeCallBacks. initMSDK registers the one shared instance as the
 * WGPlatform observer. Login and wakeup notifications then call letUserLogin, which copies the
 * recorded account's openid, pf and token into the instance fields and starts Midas. pay later
 * reads those same fields to build each purchase request. Static fields carry the last login
 * platform, the auto-login flag and the last payment result between the SDK callbacks and the
 * UI-thread runnables.
 */
package com.selrora.lwcs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.tencent.midas.api.APMidasPayAPI;
import com.tencent.midas.api.APMidasResponse;
import com.tencent.midas.api.IAPMidasPayCallBack;
import com.tencent.midas.api.request.APMidasBaseRequest;
import com.tencent.midas.api.request.APMidasGameRequest;
import com.tencent.midas.api.request.APMidasGoodsRequest;
import com.tencent.msdk.WeGame;
import com.tencent.msdk.api.CardRet;
import com.tencent.msdk.api.LocationRet;
import com.tencent.msdk.api.LoginRet;
import com.tencent.msdk.api.MsdkBaseInfo;
import com.tencent.msdk.api.ShareRet;
import com.tencent.msdk.api.TokenRet;
import com.tencent.msdk.api.WGPlatform;
import com.tencent.msdk.api.WGPlatformObserver;
import com.tencent.msdk.api.WakeupRet;
import com.tencent.msdk.consts.EPlatform;
import com.tencent.msdk.remote.api.RelationRet;
import com.tencent.msdk.tools.Logger;
import com.tencent.singlegame.adsdk.AdSDK;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.cocos2dx.cpp.AppActivity;
import org.cocos2dx.cpp.NativeCallBacks;

/**
 * Also receives every WGPlatform notification. Only OnLoginNotify and OnWakeupNotify change state;
 * the other notify methods only print.
 */
public class TencentSdk implements WGPlatformObserver  {

    static  TencentSdk	tencentsdk = null;
    /**
     * Result of the most recent Midas payment, written by the pay callback and read on the UI
     * thread. The value -100 is only its state before any payment returns.
     */
    private static int retCode = -100;
    private static String retMessage = "";
    /**
     * Platform value from the last successful login or wakeup. isAutoLogin() compares it with the
     * QQ and Weixin values to choose which login to start again.
     */
    protected static int _platform = EPlatform.ePlatform_None.val();
    /**
     * Set by OnWakeupNotify for the 3001 and 3003 flags and cleared by isAutoLogin(), so a
     * deferred re-login runs at most once per flag.
     */
    public static boolean isAutoLogin = false;
    /**
     * Cleared at the end of every OnLoginNotify, whatever the flag. Until then, login(0) does
     * nothing.
     */
    public static boolean isFirstRun = true;
    /**
     * Product code of the purchase in progress. getGoodsInfo sets it, and the pay callback reports
     * it, so it always names the code last passed to pay.
     */
    String	paycode = null;
    /**
     * messageExt of the last wakeup. onResume clears it, so MidasPayNeedLogin only sees a value
     * recorded after the most recent resume.
     */
    String wakePlatform = "";

    public int launchType=0;
    public String offerId="";
    public String userId="";
    public String userKey="";
    public String sessionId="";
    public String sessionType="";
    public String pf="";
    public String pfKey="";
    public String zoneId="";
    public String saveNum="";
    public String env="release";
    public String goodsTokenUrl="";
    public String goodsToken="";
    public String appmode="1";
    public String qqAppId="YOUR_QQ_APP_ID";
    public String qqAppKey="YOUR_QQ_APP_KEY";
    public String wxAppId="YOUR_WX_APP_ID";
    public String  msdkKey="YOUR_MSDK_KEY";
    public String midasAppId="YOUR_MIDAS_APP_ID";
    public String midasappKey="YOUR_MIDAS_APP_KEY";



    /**
     * Creates the object lazily on the first call. Later calls return the same object, so fields
     * set by login are the ones pay reads.
     */
    public static TencentSdk getInstance() {
        if( tencentsdk == null )
			tencentsdk = new TencentSdk();
		return tencentsdk;
	}

    public void initMSDK(){
        // If WGPlatform reports a different activity, the activity is finished and none of the
        // setup below runs.
        if(WGPlatform.IsDifferentActivity(AppActivity.getInstance())) {
            AppActivity.getInstance().finish();
        } else {
            MsdkBaseInfo msdkInfo 	= new MsdkBaseInfo();
            msdkInfo.qqAppId		= qqAppId;
            msdkInfo.qqAppKey		= qqAppKey;
            msdkInfo.wxAppId		= wxAppId;
            msdkInfo.msdkKey		= msdkKey;
            msdkInfo.offerId		= midasAppId;
            msdkInfo.appVersionName	= "1.1.5";
            msdkInfo.appVersionCode	= 8;
            WGPlatform.Initialized(AppActivity.getInstance(), msdkInfo);
            // 0xFFFFFF：申请全部授权
            WGPlatform.WGSetPermission(0xFFFFFF);
            String channelId=WGPlatform.WGGetChannelId();
            Log.i( "WGPlatform.WGGetChannelId", channelId);
            // The observer is registered before the launch intent is handled, so notifications
            // that handling produces can reach this object.
            WGPlatform.WGSetObserver(this);
            if(WGPlatform.wakeUpFromHall(AppActivity.getInstance().getIntent())){
                Logger.d("LoginPlatform is hall");
            }else {
                Logger.d("LoginPlatform is not hall");
                WGPlatform.handleCallback(AppActivity.getInstance().getIntent());
            }
            AdSDK.init(AppActivity.getInstance(),AppActivity.getVersionAndroid(),"1", 1);
        }

    }

    /**
     * Performs a pending re-login on the recorded platform. If _platform is neither QQ nor Weixin,
     * only the flag is cleared. Whether or not the flag was set, it then asks WGPlatform to log in
     * from local info and always returns true.
     */
    public static boolean isAutoLogin() {
    	if( isAutoLogin ) {
			isAutoLogin = false;
			if( _platform == EPlatform.ePlatform_QQ.val() )
				WGPlatform.WGLogin(EPlatform.ePlatform_QQ);
			else if( _platform == EPlatform.ePlatform_Weixin.val() )
				WGPlatform.WGLogin(EPlatform.ePlatform_Weixin);
		}
        WGPlatform.WGLoginWithLocalInfo();
        return true;
	}

    /*
    登录：1 微信，2 QQ
     */
    public void login(int loginType)
    {
        Log.i("TencentSdk","login");
        // Type 1 falls back to QR-code login when the Weixin app is not installed. Type 0 works
        // only after some login notification has arrived: it clears the user id, runs initSdk with
        // its fixed session values and reports success at once. Any other type does nothing.
        if( loginType == 1 ){
            if(WGPlatform.WGIsPlatformInstalled(EPlatform.ePlatform_Weixin)){
                WGPlatform.WGLogin(EPlatform.ePlatform_Weixin);
            } else {
                WGPlatform.WGQrCodeLogin(EPlatform.ePlatform_Weixin);
            }
        } else if( loginType == 2 ){
            WGPlatform.WGLogin(EPlatform.ePlatform_QQ);
        } else if( loginType == 0 ){
            if( isFirstRun == false ) {
                NativeCallBacks.setUserId("");
                initSdk();
                NativeCallBacks.loginSuccess();
            }
        }
    }

    /*
    登出
     */
    public void logout()
    {
    	WGPlatform.WGLogout();
    }

    /**
     * Reads the stored login record and copies its openid, pf, pf_key and platform token into the
     * fields that pay uses, then starts Midas for that platform. For any platform other than QQ or
     * Weixin, no fields change, and AdSDK receives channel "0", an empty openid and the QQ app id.
     */
    public void letUserLogin(){
        LoginRet ret = new LoginRet();
        WGPlatform.WGGetLoginRecord(ret);
        String loginchannel = "0";
        String openid = "";
        String appidtype = "0";
        if(ret.platform == WeGame.QQPLATID) {
            loginchannel ="0";
            appidtype="0";
            openid=ret.open_id;
            String pf = ret.pf;
            String pf_key = ret.pf_key;
            String userId = openid;
            String qq_pay_token = "";
            // Only the token of type 2 is kept. If none is present, userKey becomes an empty
            // string.
            for (TokenRet tr:ret.token) {
                switch (tr.type){
                    case 2 : // QQ pay token
                        qq_pay_token = tr.value;
                        break;
                }
            }

            this.userKey = qq_pay_token;
            this.sessionId = "openid";
            this.sessionType = "kp_actoken";
            this.userId = userId;
            this.pf = pf;
            this.pfKey = pf_key;
            this.zoneId = "1";
            this.offerId = midasAppId;
            this.env = "release";

            // The QQ branch passes a request carrying the session to APMidasPayAPI.init, while the
            // Weixin branch below calls init without one.
            APMidasBaseRequest request = new APMidasGameRequest();
            request.offerId = offerId;
            request.openId = userId;
            request.openKey = userKey;
            request.sessionId = sessionId;
            request.sessionType = sessionType;
            request.pf = pf;
            request.pfKey = pf_key;
            APMidasPayAPI.init(AppActivity.getInstance(), request);
            APMidasPayAPI.setEnv(this.env);
            APMidasPayAPI.setLogEnable(false);
            Log.i("letUserLogin", "QQ letUserLogin run0 "+userId);
            NativeCallBacks.setUserId(userId);
            Log.i("letUserLogin", "QQ letUserLogin run1 "+userId);

        } else if(ret.platform == WeGame.WXPLATID) {
            // Channel "1" and id type "1" select wxAppId for AdSDK below. The session id and type
            // differ from the QQ branch.
            loginchannel ="1";
            appidtype="1";
            openid=ret.open_id;
            String pf=ret.pf;
            String pf_key=ret.pf_key;
            String userId = openid;
            String openKey = "";
            for (TokenRet tr:ret.token) {
                switch (tr.type){
                    case 3 : // 微信 access token
                        openKey = tr.value;
                        break;
                }
            }
            String userKey = openKey;
            String sessionId = "hy_gameid";
            String sessionType = "wc_actoken";

            this.userId = userId;
            this.userKey = userKey;
            this.sessionId = sessionId;
            this.sessionType = sessionType;
            this.pf = pf;
            this.pfKey = pf_key;
            this.zoneId = "1";
            this.offerId = midasAppId;
            this.env = "release";

            APMidasPayAPI.init(AppActivity.getInstance());
            APMidasPayAPI.setEnv(this.env);
            APMidasPayAPI.setLogEnable(false);
            Log.i("letUserLogin", "weixin letUserLogin run0");
            NativeCallBacks.setUserId(userId);
            Log.i("letUserLogin", "weixin letUserLogin run1");

        }
        String appid = "";
        if(appidtype.equals("1")) {
            appid = wxAppId;
        } else {
            appid = qqAppId;
        }
        // appidtype is always "0" or "1" here, so parseInt cannot fail.
        AdSDK.setLoginData(loginchannel, appid, openid, Integer.parseInt(appidtype));
    }

	/**
	 * Fills the payment fields with fixed session values instead of a platform login, starts Midas
	 * on the UI thread and shows the floating ad.
	 */
	public void initSdk() {
        //pay
        this.userId = "uin_20161118";
        this.userKey = "st_dummy";
        this.sessionId = "hy_gameid";
        this.sessionType = "st_dummy";
        this.pf = "wechat_wx_qq-2001-android-2011-xxxx";
        this.pfKey = "pfKey";
        this.zoneId = "1";

        // The runnable reads the fields when it runs, not when initSdk is called, so a
        // letUserLogin in between changes what Midas receives.
        AppActivity.getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                System.out.println("TencentSdk initSdk 0!");
                APMidasGameRequest payRequest = new APMidasGameRequest();
                payRequest.offerId = midasAppId;
                payRequest.openId = userId;
                payRequest.openKey = userKey;
                payRequest.sessionId = sessionId;
                payRequest.sessionType = sessionType;
                payRequest.pf = pf;
                payRequest.pfKey = pfKey;
                payRequest.zoneId = zoneId;
                APMidasPayAPI.init(AppActivity.getInstance(), payRequest);
                APMidasPayAPI.setEnv("release");
                APMidasPayAPI.setLogEnable(false);
                System.out.println("TencentSdk initSdk 1!");
            }
        });
        // Channel "2" with an empty openid and id type 2 tells AdSDK there is no platform account.
        AdSDK.setLoginData("2", qqAppId, "", 2);
		AdSDK.showFloatingAdView();
	}

    /**
     * A single shared callback for every launchPay call. It reports results under whatever paycode
     * holds when the result arrives.
     */
    IAPMidasPayCallBack callback = new IAPMidasPayCallBack() {

        @Override
        public void MidasPayCallBack(APMidasResponse response) {
            // The result goes into static fields first, because the UI-thread runnable reads
            // retCode and retMessage later.
            retCode = response.resultCode;
            retMessage = response.resultMsg;
            System.out.println("retCode = " + retCode);
            System.out.println("retMessage = " + retMessage);
            // onPaymentFinish runs on the UI thread. Only result code 0 counts as success; any
            // other code passes retMessage along as the failure text.
            AppActivity.getInstance().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (retCode == 0) {
                        NativeCallBacks.onPaymentFinish(true, paycode, null);
                    }
                    else {
                        NativeCallBacks.onPaymentFinish(false, paycode, retMessage);
                    }
                }
            });
        }

        @Override
        public void MidasPayNeedLogin() {
            Toast.makeText(AppActivity.getInstance(), "授权过期，需要重新授权登录", Toast.LENGTH_LONG).show();
            Log.e("MidasPayNeedLogin", wakePlatform);
            Log.e("wakePlatform", wakePlatform);
            // A Weixin re-login is started only when the last wakeup came with the message
            // "WX_GameCenter". Otherwise the game is told to log out.
            if (wakePlatform.equals("WX_GameCenter")) {

                WGPlatform.WGLogin(EPlatform.ePlatform_Weixin);

            }else {
                NativeCallBacks.logout();//退出登录
            }
        }
    };

    /**
     * Builds a goods request from the fields set by letUserLogin or initSdk, so a login must come
     * first or the empty defaults are sent.
     */
    public void pay(String code) {
	    System.out.println("TencentSdk pay 0!");
        APMidasGoodsRequest request=new APMidasGoodsRequest();
        request.offerId = this.midasAppId;
        request.openId = this.userId;
        request.openKey = this.userKey;
        request.sessionId = this.sessionId;
        request.sessionType = this.sessionType;
        request.pf = this.pf;
        request.pfKey = this.pfKey;
        request.zoneId = this.zoneId; //分区id
        request.saveValue = "1";
        request.acctType = "common";
        request.tokenType = 3;
        // getGoodsInfo also sets paycode as a side effect. Java evaluates it before launchPay
        // runs, so the callback sees the code for this purchase.
        request.prodcutId = getGoodsInfo(code,false);
        APMidasPayAPI.launchPay(AppActivity.getInstance(),request,callback);
        System.out.println("TencentSdk pay 1!");
    }

    /**
     * code must have at least four comma-separated fields: 0 is the pay code, 2 the product name
     * and 3 the price in hundredths. With fewer fields the array index throws. isCanChange only
     * selects appmode "2" instead of "1".
     */
    private String getGoodsInfo(String code,boolean isCanChange ){
        System.out.println("getGoodsInfo = "+code);
        String[] codes=code.split(",");
        paycode = codes[0];
        String codeProductName = codes[2];
        String codeProductPrice = codes[3];
        // Integer division drops any remainder. For example "600" gives price 6 and unitPrice 60,
        // while "650" also gives 6 and 60.
        int price = Integer.parseInt(codeProductPrice) / 100;
        int unitPrice = price * 10;

        String goodsName="";
        String goodsDes="";
        String appTransferData="lwcsitem";
        String appKey="YOUR_MIDAS_PAY_APP_KEY";
        String saveNum="1";
        String productId="12345678";
        goodsName = codeProductName;
        goodsDes = "lwcs";

        //HashMap签名
        String[] sigStrs = new String[5];
        HashMap<String,String> urlEncodeParams=new HashMap<String, String>();
        // Produces "productId*unitPrice*saveNum", so the example above gives "12345678*60*1".
        String payItem=productId+"*"+unitPrice+"*"+saveNum;
        urlEncodeParams.put("payitem",payItem);
        String appMode;
        if (isCanChange){
            appMode = "2";
        }else {
            appMode = "1";
        }
        urlEncodeParams.put("appmode",appMode);
        String goodsmeta=goodsName+"*"+goodsDes;
        urlEncodeParams.put("goodsmeta",goodsmeta);

        urlEncodeParams.put("app_metadata",appTransferData);

        sigStrs[0] = payItem;
        sigStrs[1] = appMode;
        sigStrs[2] = goodsmeta;
        sigStrs[3] = appTransferData;
        sigStrs[4] = appKey;
        // The five parts are sorted as strings and then joined with no separator. The string to
        // sign therefore depends on their values, not on the order they were set.
        Arrays.sort(sigStrs);

        String sigStr = sigStrs[0]+sigStrs[1]+sigStrs[2]+sigStrs[3]+sigStrs[4];

        //SHA加密
        SHA sha=new SHA();
        String sig=sha.Digest(sigStr);
        urlEncodeParams.put("sig",sig);
        System.out.println("urlEncodeParams = "+mapToString(urlEncodeParams));

        // The digest from SHA is added as "sig", and the whole map is flattened with mapToString
        // to become the product id of the request.
        return mapToString(urlEncodeParams);
    }

    /**
     * Joins the entries as key=value pairs separated by "&", with values appended as they are. The
     * order is HashMap iteration order, not insertion order.
     */
    public String mapToString(HashMap<String, String> map) {
        StringBuffer stringBuffer = new StringBuffer();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            stringBuffer.append(entry.getKey());
            stringBuffer.append("=");
            stringBuffer.append(entry.getValue());
            stringBuffer.append("&");
        }
        // Removes the trailing "&". An empty map gives an empty string.
        if (stringBuffer.length() > 0) {
            stringBuffer.deleteCharAt(stringBuffer.length() - 1);
        }
        return stringBuffer.toString();
    }

    /**
     * Tries the telephony device id first, then the Wi-Fi MAC address, then
     * Settings.Secure.ANDROID_ID, using the first that is not empty. Any exception other than the
     * SecurityException caught inside leads to a null result.
     */
    public static String getDeviceInfo(Context context) {
        try{
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String device_id = null;
            try{
                device_id = tm.getDeviceId();
            }catch(SecurityException e){
                e.printStackTrace();
            }
            WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            String mac = null;
            if(wifi!=null){
                 mac = wifi.getConnectionInfo().getMacAddress();
            }
            // The MAC is used only when no device id was found and it differs from the fixed value
            // in this check. When Wi-Fi is unavailable, mac is null, so device_id stays null and
            // the ANDROID_ID fallback applies.
            if( TextUtils.isEmpty(device_id) && !"02:00:00:00:00:00".equals(mac) ){
                device_id = mac;
            }
            if( TextUtils.isEmpty(device_id) ){
                device_id = Settings.Secure.getString(context.getContentResolver(),Settings.Secure.ANDROID_ID);
            }

            return device_id;

        }catch(Exception e){
            e.printStackTrace();
        }
        return null;
    }



	/**
	 * Repeats the intent handling from initMSDK on the current launch intent: a wakeup from the
	 * hall is left to WGPlatform, and any other intent goes to handleCallback.
	 */
	public void onCreate() {
    if(WGPlatform.wakeUpFromHall(AppActivity.getInstance().getIntent())){
        Logger.d("LoginPlatform is Hall");
    }else {
        Logger.d("LoginPlatform is not Hall");
        WGPlatform.handleCallback(AppActivity.getInstance().getIntent());
    }
}

	public void onPause() {
		System.out.println("TencentSdk onPause run");
        WGPlatform.onPause();
        AdSDK.setPaused();
	}
    Handler handler=new Handler(){
        public void handleMessage(Message msg){
            Toast.makeText(AppActivity.getContext(), "call back retCode=" + String.valueOf(retCode)+" retMessage=" + retMessage,Toast.LENGTH_SHORT).show();
        }
    };

	public void onResume() {
		System.out.println("TencentSdk onResume run");
        WGPlatform.onResume();
        // Clearing the wake platform here means a later need-login callback logs out unless a new
        // wakeup arrives first.
        wakePlatform = "";
        AdSDK.setResumed();
	}

	public void onRestart() {
		System.out.println("TencentSdk onRestart run");
        WGPlatform.onRestart();
	}

    public void onStop() {
		System.out.println("TencentSdk onStop run");
        WGPlatform.onStop();
    }

    public void onDestroy() {
        System.out.println("TencentSdk onDestroy run");
        WGPlatform.onDestory(AppActivity.getInstance());
        AdSDK.uninit();
    }

    public void onNewIntent(Intent intent) {
        System.out.println("TencentSdk onNewIntent run");
        // Same hall check as onCreate, applied to the newly delivered intent instead of the
        // original one.
        if(WGPlatform.wakeUpFromHall(intent)){
            System.out.println("LoginPlatform is Hall");
        }else {
            System.out.println("LoginPlatform is not Hall");
            WGPlatform.handleCallback(intent);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        WGPlatform.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void OnAddWXCardNotify(CardRet card) {
        System.out.println("OnAddWXCardNotify");
    }

    /**
     * Returns null to add no extra data to crash reports. OnCrashExtMessageNotify below does the
     * same for messages.
     */
    @Override
    public byte[] OnCrashExtDataNotify() {
        System.out.println("OnCrashExtDataNotify");
        return null;
    }

    @Override
    public String OnCrashExtMessageNotify() {
        System.out.println("OnCrashExtMessageNotify");
        return null;
    }

    @Override
    public void OnFeedbackNotify(int retCode, String retMsg) {
        System.out.println("OnFeedbackNotify");
    }

    @Override
    public void OnLocationGotNotify(LocationRet locationInfo) {
        System.out.println("OnLocationGotNotify");
    }

    @Override
    public void OnLocationNotify(RelationRet locationInfo) {
        System.out.println("OnLocationNotify");
    }
    /**
     * Flag 0 keeps the platform, loads the account through letUserLogin and then reports success.
     * Flag -2 reports failure on the UI thread. Flags 1001 and 2002 log the game out. Other flags
     * are ignored.
     */
    @Override
    public void OnLoginNotify(LoginRet loginRet) {
        Log.i("OnLoginNotify","run"+loginRet.flag);
        switch (loginRet.flag) {
            case 0 : // 登录成功
                _platform = loginRet.platform;

                Toast.makeText(AppActivity.getInstance(), "授权成功", Toast.LENGTH_LONG).show();
                // letUserLogin runs before loginSuccess so the user id is already set on the
                // native side when the game reacts.
                letUserLogin();
                NativeCallBacks.loginSuccess();
                break;

            case -2 : // 登录失败
                AppActivity.getInstance().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        NativeCallBacks.loginFailed();
                    }
                });
                break;

            case 1001:
            case 2002: // 用户取消授权
                Toast.makeText(AppActivity.getInstance(), "您取消了授权", Toast.LENGTH_LONG).show();
                NativeCallBacks.logout();
                break;

            default:
                break;
        }
        // Runs after every flag, including failures, which is what lets login(0) work from then
        // on.
        isFirstRun = false;
    }

    @Override
    public void OnRelationNotify(RelationRet relationRet) {
        System.out.println("OnRelationNotify");
    }

    @Override
    public void OnShareNotify(ShareRet shareRet) {
        System.out.println("OnShareNotify");
    }

    /**
     * Records the waking platform and message, then acts on the flag. Flags 0, 3004 and 3002 load
     * the account through letUserLogin. Flag 3003 asks the user which account to keep. Flag 3001
     * defers a login. Any other flag logs out.
     */
    @Override
    public void OnWakeupNotify(WakeupRet wakeupRet) {
        System.out.println("OnWakeupNotify");
        Log.e("midas error", "ret = "+wakeupRet.flag);
        // _platform is updated before the branches so a later isAutoLogin() logs in on the
        // platform that woke the app.
        _platform = wakeupRet.platform;
        wakePlatform = wakeupRet.messageExt;
        Log.e("midas error", "wakePlatform = "+wakePlatform);
        if(wakeupRet.flag == 0
                || 3004 == wakeupRet.flag) {
            System.out.println("login success flag:" + wakeupRet.flag);
            letUserLogin();

        } else if(3002 == wakeupRet.flag) {
            letUserLogin();

        }else if(wakeupRet.flag == 3003){ // 异账号
            System.out.println("diff account");
            showDiffLogin();
            isAutoLogin = true;
        }else if (wakeupRet.flag == 3001 ){
            // The re-login runs at once only when NativeCallBacks.isCoverScene() is true.
            // Otherwise isAutoLogin stays set until isAutoLogin() is called later.
            System.out.println("need login");
            isAutoLogin = true;
            if( NativeCallBacks.isCoverScene() ) {
				isAutoLogin();
			}
        }else {
        	Logger.d("logout");
            WGPlatform.WGLogout();
        }
    }

    /**
     * Shows a two-button dialog and hands the choice to WGPlatform.WGSwitchUser: false keeps the
     * local account and true switches to the account that woke the app.
     */
    public void showDiffLogin(){
        AlertDialog.Builder builder = new AlertDialog.Builder(AppActivity.getInstance());
        builder.setTitle("异账号提示");
        builder.setMessage("微信账号与游戏登录的账号不一致，是否切换账号");
        builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                Toast.makeText(AppActivity.getInstance(), "选择使用本地账号", Toast.LENGTH_LONG).show();
                // If keeping the local account fails, WGPlatform logs out directly.
                if(!WGPlatform.WGSwitchUser(false)) {
                    WGPlatform.WGLogout();
                }
            }
        });
        builder.setNeutralButton("确认", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                Toast.makeText(AppActivity.getInstance(), "选择使用拉起账号", Toast.LENGTH_LONG).show();
                // If switching fails, the game's own logout runs instead of WGLogout.
                if(!WGPlatform.WGSwitchUser(true)) {
                    NativeCallBacks.logout();
                }
            }
        });
        builder.show();
    }
}
