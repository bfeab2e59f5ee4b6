// Plain stand-in for Umeng one-tap sign-in (not served): the pre-fetch result callback.
package com.umeng.umverify.listener;

public interface UMPreLoginResultListener {
    void onTokenSuccess(String vendor);

    void onTokenFailed(String vendor, String error);
}
