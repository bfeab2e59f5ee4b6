// Plain stand-in for the ByteDance ad-attribution SDK (not served): keeps the set-up, reports nothing (a debug log line).
package com.bytedance.ads.convert;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.bytedance.ads.convert.config.BDConvertConfig;

public final class BDConvert {
    private static final String TAG = "BDConvert";

    private static volatile BDConvertConfig config;

    private BDConvert() {
    }

    public static void init(Application application, BDConvertConfig convertConfig, Activity activity) {
        config = convertConfig;
        Log.d(TAG, "init (attribution is not reported from this build)");
    }

    public static void sendLaunchEvent(Context context) {
        Log.d(TAG, "launch event (not sent)");
    }
}
