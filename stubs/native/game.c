/*
 * Stand-in for the game's native library (libcocos2dcpp): each native method of Game logs its
 * call through android.util.Log under the tag GameNative as name(value), e.g. notifyItemBought(5).
 */
#include <jni.h>
#include <stdio.h>

static void logCall(JNIEnv *env, const char *name, const char *value) {
    char text[256];
    snprintf(text, sizeof text, "%s(%s)", name, value);
    jclass log = (*env)->FindClass(env, "android/util/Log");
    jmethodID i = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
    (*env)->CallStaticIntMethod(env, log, i, (*env)->NewStringUTF(env, "GameNative"), (*env)->NewStringUTF(env, text));
}

#define INT_CALL(name) \
    JNIEXPORT void JNICALL Java_org_cocos2dx_cpp_Game_##name(JNIEnv *env, jclass game, jint value) { \
        char text[16]; \
        snprintf(text, sizeof text, "%d", value); \
        logCall(env, #name, text); \
    }

INT_CALL(notifyItemBought)
INT_CALL(notifyOfferwallCoinsGot)
INT_CALL(sendOfferwallStatus)
INT_CALL(sendVideoStatus)
INT_CALL(notifyShowOurBigAd)

JNIEXPORT void JNICALL Java_org_cocos2dx_cpp_Game_sendVideoWatched(JNIEnv *env, jclass game, jstring zone) {
    const char *text = (*env)->GetStringUTFChars(env, zone, NULL);
    logCall(env, "sendVideoWatched", text);
    (*env)->ReleaseStringUTFChars(env, zone, text);
}
