// Plain stand-in for Umeng one-tap sign-in (not served): clicks on the sign-in page (code, context, JSON details).
package com.umeng.umverify.listener;

import android.content.Context;

public interface UMUIClickListener {
    void onClick(String code, Context context, String jsonObj);
}
