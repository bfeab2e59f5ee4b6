// Plain stand-in for Umeng one-tap sign-in (not served): the click callback of a custom view on the sign-in page.
package com.umeng.umverify.view;

import android.content.Context;

public interface UMCustomInterface {
    void onClick(Context context);
}
