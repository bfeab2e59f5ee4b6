/*
 * Checks that sharing a web page through ShareUtil, with WeChat not installed under Robolectric,
 * shows exactly one toast saying so.
 */
package com.telsaza.yqtb.util

import android.widget.TextView
import com.blankj.utilcode.util.Utils
import com.telsaza.yqtb.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ShareUtilTest {

    @Test
    fun sharingWithoutWeChatSaysSo() {
        val app = RuntimeEnvironment.getApplication()
        Utils.init(app)
        // The cast of null to String? picks the shareHtml overload whose last parameter is a
        // String.
        ShareUtil.shareHtml(app, "一起跳舞", "每天十分钟", "https://example.org/share", null as String?)

        assertEquals(1, ShadowToast.shownToastCount())
        assertEquals("您还没有安装微信", ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.toastText).text)
    }
}
