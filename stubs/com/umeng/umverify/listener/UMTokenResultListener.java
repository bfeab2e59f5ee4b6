// Plain stand-in for Umeng one-tap sign-in (not served): the token result callback.
package com.umeng.umverify.listener;

public interface UMTokenResultListener {
    void onTokenSuccess(String result);

    void onTokenFailed(String error);
}
