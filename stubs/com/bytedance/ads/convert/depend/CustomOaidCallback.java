// Plain stand-in for the ByteDance ad-attribution SDK (not served): supplies the OAID.
package com.bytedance.ads.convert.depend;

public interface CustomOaidCallback {
    String get();
}
