/*
 * Declares static native methods whose bodies are supplied by a loaded native library; Java code
 * calls them to report login, payment, sound, messaging and device-name events into native code.
 */
package org.cocos2dx.cpp;

import android.content.Context;

public class NativeCallBacks {
	
	public static native void nativeInit(Context ctx);
	
	public static native void loginSuccess();
	
	public static native void logout();
	
	public static native void loginFailed();

	/**
	 * Success flag, result data and error text are passed together in one call.
	 */
	public static native void onPaymentFinish(boolean isSuccess, String data, String errDesc);

	/**
	 * Queries the native side rather than notifying it.
	 */
	public static native boolean isCoverScene();

	public static native void onSoundAndMusicOpened(boolean isActive);

	public static native void onSendInfo(String id);

	public static native void onSendWXMessage(boolean isSuccess);

	public static native void setUserId(String id);

	public static native void onSendBluttoothNames(String nameAndIds);
}
