// Plain stand-in for Umeng one-tap sign-in (a sign-in service, not served): never available, so pre-fetch and token requests fail on the main thread and the app's own LoginActivity takes over.
package com.umeng.umverify;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.umeng.umverify.listener.UMPreLoginResultListener;
import com.umeng.umverify.listener.UMTokenResultListener;
import com.umeng.umverify.listener.UMUIClickListener;
import com.umeng.umverify.view.UMAuthRegisterViewConfig;
import com.umeng.umverify.view.UMAuthUIConfig;

import java.util.LinkedHashMap;
import java.util.Map;

public final class UMVerifyHelper {
    /** Failure code of this stand-in: one-tap sign-in is not available on this device. */
    private static final String CODE_UNAVAILABLE = "600010";
    private static final String MSG_UNAVAILABLE = "one-tap sign-in is not available";

    private static UMVerifyHelper instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, UMAuthRegisterViewConfig> registerViews = new LinkedHashMap<>();
    private final Map<String, UMAuthRegisterViewConfig> privacyRegisterViews = new LinkedHashMap<>();
    private volatile UMTokenResultListener tokenListener;
    private UMUIClickListener uiClickListener;
    private UMAuthUIConfig authUIConfig;
    private String sdkInfo;
    private boolean loggerEnable;
    private boolean expandCheckedScope;

    private UMVerifyHelper() {
    }

    public static synchronized UMVerifyHelper getInstance(Context context, UMTokenResultListener listener) {
        if (instance == null) {
            instance = new UMVerifyHelper();
        }
        instance.tokenListener = listener;
        return instance;
    }

    public void setAuthSDKInfo(String info) {
        this.sdkInfo = info;
    }

    public void setLoggerEnable(boolean enable) {
        this.loggerEnable = enable;
    }

    public void setUIClickListener(UMUIClickListener listener) {
        this.uiClickListener = listener;
    }

    public void expandAuthPageCheckedScope(boolean expand) {
        this.expandCheckedScope = expand;
    }

    public void setAuthUIConfig(UMAuthUIConfig config) {
        this.authUIConfig = config;
    }

    public void addAuthRegistViewConfig(String viewId, UMAuthRegisterViewConfig config) {
        registerViews.put(viewId, config);
    }

    public void removePrivacyAuthRegisterViewConfig() {
        privacyRegisterViews.clear();
    }

    public void addPrivacyAuthRegistViewConfig(String viewId, UMAuthRegisterViewConfig config) {
        privacyRegisterViews.put(viewId, config);
    }

    /** Pre-fetch of the phone number: not available here, reported as a failure on the main thread. */
    public void accelerateLoginPage(int timeoutMillis, UMPreLoginResultListener listener) {
        if (listener == null) {
            return;
        }
        mainHandler.post(() -> listener.onTokenFailed("", failureJson()));
    }

    /** Opening the sign-in page: not available here, so the token listener gets onTokenFailed on the main thread. */
    public void getLoginToken(Context context, int timeoutMillis) {
        mainHandler.post(() -> {
            UMTokenResultListener listener = tokenListener;
            if (listener != null) {
                listener.onTokenFailed(failureJson());
            }
        });
    }

    /** No sign-in page is ever shown, so there is nothing to close. */
    public void quitLoginPage() {
    }

    public void hideLoginLoading() {
    }

    public void quitPrivacyPage() {
    }

    /** A JSON object with string values: {"code": ..., "msg": ...}. */
    private static String failureJson() {
        return "{\"code\":\"" + CODE_UNAVAILABLE + "\",\"msg\":\"" + MSG_UNAVAILABLE + "\"}";
    }
}
