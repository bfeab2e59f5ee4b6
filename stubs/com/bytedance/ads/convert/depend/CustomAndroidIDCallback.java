// Plain stand-in for the ByteDance ad-attribution SDK (not served): supplies the Android id.
package com.bytedance.ads.convert.depend;

public interface CustomAndroidIDCallback {
    String get();
}
