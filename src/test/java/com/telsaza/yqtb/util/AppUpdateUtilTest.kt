/*
 * Drives AppUpdateUtil under Robolectric, where the update entry of the guest init config decides
 * what checkVersion shows. One case sets version_code to 1.0 so the served version counts as the
 * same one; it then expects no dialog, and a toast only when checkVersion is asked with true. The
 * other opens HomeActivity, expects the update dialog for V1.1.0, and follows its download to the
 * installer intent.
 */
package com.telsaza.yqtb.util

import android.content.Intent
import android.widget.ProgressBar
import android.widget.TextView
import com.telsaza.yqtb.R
import com.telsaza.yqtb.TestBackend
import com.telsaza.yqtb.home.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class AppUpdateUtilTest {

    @Test
    fun theSameVersionShowsNothingSilentlyAndSaysSoWhenAskedFor() {
        val config = TestBackend.launchAsGuest()
        val update = config.config!!["client.app.update"] as Map<*, *>
        // The + operator builds new maps, and a copy of the config is saved, so version_code is
        // the only value that changes in the saved init config.
        UserInfoManager.setInitConfig(config.copy(config = config.config!! + ("client.app.update" to update + ("version_code" to 1.0))))

        AppUpdateUtil.checkVersion()
        assertNull(ShadowDialog.getLatestDialog())
        AppUpdateUtil.checkVersion(true)
        assertNull(ShadowDialog.getLatestDialog())
        assertEquals("当前已是最新版本", ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.toastText).text)
    }

    @Test
    fun aNewerVersionShowsOnHomeAndItsDownloadEndsInTheInstaller() {
        TestBackend.launchAsGuest()
        Robolectric.buildActivity(HomeActivity::class.java).setup()
        // The dialog comes up after the activity starts, so the main looper is idled for one
        // second of virtual time before looking for it.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("V1.1.0", dialog.findViewById<TextView>(R.id.version_textView).text)

        dialog.findViewById<TextView>(R.id.update_textView).performClick()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // Waits until the download leads to an activity start, which is then expected to be the
        // APK installer's view intent.
        TestBackend.idleUntil { app.peekNextStartedActivity() != null }
        val install = app.nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, install.action)
        assertEquals("application/vnd.android.package-archive", install.type)
        assertEquals(100, dialog.findViewById<ProgressBar>(R.id.update_progressBar).progress)
        assertEquals("下载完成", dialog.findViewById<TextView>(R.id.download_tip_textView).text)
    }
}
