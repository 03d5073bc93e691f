/*
 * Stand-in for the game's native library (the Cocos2d-x C++ game, which is not rebuilt here).
 * It implements the JNI side of org.cocos2dx.cpp.NativeCallBacks that the Java code calls:
 * each call is logged through android.util.Log under the tag "NativeCallBacks", and the
 * game shows its cover (login) scene from nativeInit until a login succeeds.
 */
#include <jni.h>
#include <stdio.h>

static jboolean coverScene = JNI_FALSE;

static void logCall(JNIEnv *env, const char *message) {
    jclass log = (*env)->FindClass(env, "android/util/Log");
    jmethodID info = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
    (*env)->CallStaticIntMethod(env, log, info, (*env)->NewStringUTF(env, "NativeCallBacks"),
                                (*env)->NewStringUTF(env, message));
}

/* Logs the call's name followed by a string argument, or "null". */
static void logWithString(JNIEnv *env, const char *prefix, jstring value) {
    char message[1024];
    const char *chars = value ? (*env)->GetStringUTFChars(env, value, NULL) : NULL;
    snprintf(message, sizeof message, "%s %s", prefix, chars ? chars : "null");
    if (chars) (*env)->ReleaseStringUTFChars(env, value, chars);
    logCall(env, message);
}

JNIEXPORT void JNICALL Java_org_cocos2dx_cpp_NativeCallBacks_nativeInit(JNIEnv *env, jclass cls, jobject ctx) {
    coverScene = JNI_TRUE;
    logCall(env, "nativeInit");
}

JNIEXPORT void JNICALL Java_org_cocos2dx_cpp_NativeCallBacks_loginSuccess(JNIEnv *env, jclass cls) {
    coverScene = JNI_FALSE;
    logCall(env, "loginSuccess");
}

JNIEXPORT void JNICALL Java_org_cocos2dx_cpp_NativeCallBacks_logout(JNIEnv *env, jclass cls) {
    coverScene = JNI_TRUE;
    logCall(env, "logout");
}

JNIEXPORT void JNICALL Java_org_cocos2dx_cpp_NativeCallBacks_loginFailed(JNIEnv *env, jclass cls) {
    coverScene = JNI_TRUE;
    logCall(env, "loginFailed");
}

JNIEXPORT void JNICALL Java_org_cocos2dx_cpp_NativeCallBacks_onPaymentFinish(JNIEnv *env, jclass cls,
        jboolean isSuccess, jstring data, jstring errDesc) {
    char prefix[600];
    const char *chars = (*env)->GetStringUTFChars(env, data, NULL);
    snprintf(prefix, sizeof prefix, "onPaymentFinish %s %s", isSuccess ? "true" : "false", chars);
    (*env)->ReleaseStringUTFChars(env, data, chars);
    logWithString(env, prefix, errDesc);
}

JNIEXPORT jboolean JNICALL Java_org_cocos2dx_cpp_NativeCallBacks_isCoverScene(JNIEnv *env, jclass cls) {
    logCall(env, coverScene ? "isCoverScene true" : "isCoverScene false");
    return coverScene;
}

JNIEXPORT void JNICALL Java_org_cocos2dx_cpp_NativeCallBacks_setUserId(JNIEnv *env, jclass cls, jstring id) {
    logWithString(env, "setUserId", id);
}
