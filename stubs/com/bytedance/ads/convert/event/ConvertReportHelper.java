// Plain stand-in for the ByteDance ad-attribution SDK (not served): conversion events are only logged, not sent.
package com.bytedance.ads.convert.event;

import android.util.Log;

import org.json.JSONObject;

public final class ConvertReportHelper {
    private static final String TAG = "BDConvert";

    private ConvertReportHelper() {
    }

    /**
     * In this stub the purchase is only written to the debug log, while the SDK reports it to its
     * attribution service.
     */
    public static void onEventPurchase(String type, String name, String id, int num, String channel,
                                       String currency, boolean success, int amount) {
        Log.d(TAG, "purchase " + type + " " + name + " " + id + " x" + num + " " + channel + " "
                + currency + amount + " success=" + success + " (not sent)");
    }

    public static void onEventRegister(String method, boolean success) {
        Log.d(TAG, "register " + method + " success=" + success + " (not sent)");
    }

    public static void onEventV3(String event, JSONObject params) {
        Log.d(TAG, "event " + event + " " + params + " (not sent)");
    }
}
