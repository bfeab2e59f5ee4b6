// Plain stand-in for the ByteDance ad-attribution SDK (not served): the set-up values.
package com.bytedance.ads.convert.config;

import com.bytedance.ads.convert.depend.CustomAndroidIDCallback;
import com.bytedance.ads.convert.depend.CustomOaidCallback;

/**
 * The setters only store values and this BDConvert reads none of them, so unlike the real SDK no
 * option takes effect.
 */
public class BDConvertConfig {
    private boolean autoSendLaunchEvent;
    private boolean enableLog;
    private boolean playSessionEnable;
    private boolean enableOAID;
    private CustomAndroidIDCallback customAndroidIDCallback;
    private CustomOaidCallback customOaidCallback;

    public void setAutoSendLaunchEvent(boolean value) {
        this.autoSendLaunchEvent = value;
    }

    public void setEnableLog(boolean value) {
        this.enableLog = value;
    }

    public void setPlaySessionEnable(boolean value) {
        this.playSessionEnable = value;
    }

    public void setEnableOAID(boolean value) {
        this.enableOAID = value;
    }

    public void setCustomAndroidIDCallback(CustomAndroidIDCallback callback) {
        this.customAndroidIDCallback = callback;
    }

    public void setCustomOaidCallback(CustomOaidCallback callback) {
        this.customOaidCallback = callback;
    }
}
