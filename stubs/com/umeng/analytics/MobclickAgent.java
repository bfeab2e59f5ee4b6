// Plain stand-in for Umeng analytics (not served): keeps the page collection mode, sends nothing.
package com.umeng.analytics;

public final class MobclickAgent {
    public enum PageMode {
        AUTO
    }

    private static volatile PageMode pageMode;

    private MobclickAgent() {
    }

    public static void setPageCollectionMode(PageMode mode) {
        pageMode = mode;
    }
}
