/*
 * Robolectric tests, with native graphics, for editing the profile in UserInfoActivity. Each
 * change is checked on the server through getUserInfo, and each test logs in by phone first. The
 * edits go through the nickname dialog, the gender radio button, the age picker dialog, and the
 * height and weight fields, which save when they lose focus. Invalid input is refused with a
 * toast, and the field shows the saved value again. The avatar test writes a red PNG to the cache,
 * serves it through the Gallery provider, picks it in PictureSelector, and checks both the
 * 180-pixel square upload and the image shown.
 */
package com.telsaza.yqtb.user

import android.content.ContentProvider
import android.content.ContentValues
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Bundle
import android.os.CancellationSignal
import android.widget.EditText
import android.widget.ImageView
import android.widget.NumberPicker
import androidx.recyclerview.widget.RecyclerView
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity
import android.widget.TextView
import com.telsaza.yqtb.R
import com.telsaza.yqtb.TestBackend
import com.telsaza.yqtb.net.NetworkApi
import com.telsaza.yqtb.util.UserInfoManager
import kotlinx.coroutines.runBlocking
import java.io.File
import java.net.URL
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class UserInfoActivityTest {

    @Before
    fun setUp() {
        TestBackend.loginByPhone("13800000012")
    }

    /**
     * The profile is fetched from the server on every call, so each wait sees the latest saved
     * values.
     */
    private fun serverUser() = runBlocking { NetworkApi.service.getUserInfo() }.data!!

    private fun toastText() =
        ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.toastText).text.toString()

    @Test
    fun editsNicknameGenderAgeHeightAndWeightOnTheServer() {
        val activity = Robolectric.buildActivity(UserInfoActivity::class.java).setup().get()

        activity.findViewById<android.view.View>(R.id.nickname_layout).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.content_editText).setText("跳舞的小林")
        dialog.findViewById<android.view.View>(R.id.confirm_button).performClick()
        TestBackend.idleUntil { serverUser().name == "跳舞的小林" }
        assertEquals("跳舞的小林", activity.findViewById<TextView>(R.id.nickname_textView).text.toString())

        activity.findViewById<android.view.View>(R.id.male_radioButton).performClick()
        TestBackend.idleUntil { serverUser().gender == 1 }

        activity.findViewById<android.view.View>(R.id.age_layout).performClick()
        ShadowDialog.getLatestDialog().apply {
            (findViewById<android.view.ViewGroup>(R.id.text_picker).getChildAt(0) as NumberPicker).value = 30 - 16
            findViewById<android.view.View>(R.id.confirm_button).performClick()
        }
        TestBackend.idleUntil { serverUser().birthday == Calendar.getInstance().get(Calendar.YEAR) - 30 }
        assertEquals("30", activity.findViewById<TextView>(R.id.user_age_layout).text.toString())

        val height = activity.findViewById<EditText>(R.id.user_height_textView)
        val weight = activity.findViewById<EditText>(R.id.user_weight_textView)
        // Height is saved when focus moves to weight, and it is stored as a whole number: 172.8
        // becomes 172, cut off rather than rounded.
        height.requestFocus()
        height.setText("172.8")
        weight.requestFocus()
        TestBackend.idleUntil { serverUser().height == 172 }
        // Weight is saved when focus is cleared and is rounded to one decimal: 62.37 becomes 62.4,
        // and the field shows 62.4 too.
        weight.setText("62.37")
        weight.clearFocus()
        TestBackend.idleUntil { serverUser().weight == 62.4f }
        assertEquals("62.4", weight.text.toString())
    }

    @Test
    fun anEmptyNicknameAndHeightOrWeightThatAreNoNumbersAreRefused() {
        val saved = UserInfoManager.getUserInfo()!!
        val activity = Robolectric.buildActivity(UserInfoActivity::class.java).setup().get()
        activity.findViewById<android.view.View>(R.id.nickname_layout).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        // A nickname of only a space counts as empty, and the dialog stays open.
        dialog.findViewById<EditText>(R.id.content_editText).setText(" ")
        dialog.findViewById<android.view.View>(R.id.confirm_button).performClick()
        assertEquals("请输入昵称", toastText())
        assertTrue(dialog.isShowing)
        dialog.dismiss()

        val height = activity.findViewById<EditText>(R.id.user_height_textView)
        height.requestFocus()
        // A non-numeric height is refused and the field shows the saved height again. A lone dot
        // as the weight is refused the same way, and the field shows the saved weight with one
        // decimal.
        height.setText("abc")
        height.clearFocus()
        assertEquals("请输入正确的身高", toastText())
        assertEquals(saved.height.toString(), height.text.toString())
        val weight = activity.findViewById<EditText>(R.id.user_weight_textView)
        weight.requestFocus()
        weight.setText(".")
        weight.clearFocus()
        assertEquals("请输入正确的体重", toastText())
        assertEquals(String.format("%.1f", saved.weight), weight.text.toString())

        // After posted work has run, the server still holds the original name, height and weight.
        ShadowLooper.idleMainLooper()
        val server = serverUser()
        assertEquals(listOf(saved.name, saved.height, saved.weight), listOf(server.name, server.height, server.weight))
    }

    @Test
    fun aWeightIsSavedWhereTheLocaleWritesADecimalComma() {
        val locale = Locale.getDefault()
        // The default locale is set to German, which writes decimals with a comma. It is restored
        // in finally so later tests are unaffected. 58.26 must still be saved as 58.3 and shown
        // with a dot.
        Locale.setDefault(Locale.GERMANY)
        try {
            val weight = Robolectric.buildActivity(UserInfoActivity::class.java).setup().get()
                .findViewById<EditText>(R.id.user_weight_textView)
            weight.requestFocus()
            weight.setText("58.26")
            weight.clearFocus()
            TestBackend.idleUntil { serverUser().weight == 58.3f }
            assertEquals("58.3", weight.text.toString())
        } finally {
            Locale.setDefault(locale)
        }
    }

    @Test
    fun aPickedImageIsCroppedUploadedSavedAndShown() {
        val app = RuntimeEnvironment.getApplication()
        // The photo is a 400 by 300 PNG filled with red.
        val photo = File(app.cacheDir, "photo.png")
        photo.outputStream().use {
            Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
                .compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        Gallery.photo = photo
        // Gallery answers queries under the media authority. The photo's bytes are supplied for
        // the content URI with id 1, which matches the _id of its row.
        Robolectric.setupContentProvider(Gallery::class.java, "media")
        shadowOf(app.contentResolver).registerInputStreamSupplier(Uri.parse("content://media/external/images/media/1")) {
            photo.inputStream()
        }
        // The permission is granted up front so the picker can read media.
        shadowOf(app).grantPermissions("android.permission.READ_MEDIA_IMAGES")
        val activity = Robolectric.buildActivity(UserInfoActivity::class.java).setup().get()
        // PictureSelector ignores taps within 600 ms of boot time as double taps.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)

        // The avatar click starts PictureSelector, and the picker is built from that intent.
        activity.findViewById<android.view.View>(R.id.avatar_imageView).performClick()
        val picker = Robolectric.buildActivity(
            PictureSelectorSupporterActivity::class.java, shadowOf(activity).nextStartedActivity
        ).setup().get()
        TestBackend.idleUntil { picker.findViewById<RecyclerView>(com.luck.picture.lib.R.id.recycler).childCount == 2 }
        // Cell 0 is the camera, cell 1 the photo.
        picker.findViewById<RecyclerView>(com.luck.picture.lib.R.id.recycler)
            .findViewHolderForAdapterPosition(1)!!.itemView.performClick()

        TestBackend.idleUntil { !serverUser().avatar.isNullOrEmpty() }
        val uploaded = URL(serverUser().avatar).openStream().use { BitmapFactory.decodeStream(it) }
        // The upload is cropped to 180 by 180. Its centre pixel at (90, 90) must be nearly pure
        // red, which leaves room for compression.
        assertEquals(180, uploaded.width)
        assertEquals(180, uploaded.height)
        val red = uploaded.getPixel(90, 90)
        assertTrue(Color.red(red) > 240 && Color.green(red) < 16)
        val avatar = activity.findViewById<ImageView>(R.id.avatar_imageView)
        // The cropped photo replaces the default avatar.
        TestBackend.idleUntil { (avatar.drawable as? BitmapDrawable)?.bitmap?.run { getPixel(width / 2, height / 2) } == red }
        // Picking the photo finishes the picker.
        assertTrue(picker.isFinishing)
    }

    /** The device's media store holding one photo, paged as PictureSelector asks. */
    class Gallery : ContentProvider() {
        /**
         * photo must be set before the provider is queried, or lateinit throws.
         */
        companion object {
            lateinit var photo: File
        }

        override fun query(uri: Uri, projection: Array<out String>?, args: Bundle?, signal: CancellationSignal?) =
            MatrixCursor(projection).apply {
                // A query with no limit argument, or with a limit ending in offset 0, gets the one
                // row, since null != false is true. Later pages come back empty, so the photo is
                // listed once. For example, "limit 60 offset 0" returns the row and "limit 60
                // offset 60" returns none.
                if (args?.getString("android:query-arg-sql-limit")?.endsWith(" offset 0") != false) {
                    val row = mapOf("_id" to 1L, "_data" to photo.path, "mime_type" to "image/png", "width" to 400,
                        "height" to 300, "_size" to photo.length(), "bucket_display_name" to "Camera",
                        "_display_name" to photo.name, "bucket_id" to 1L, "date_added" to 1700000000L)
                    // The columns follow the requested projection, and any column missing from the
                    // map gets null.
                    addRow(projection!!.map { row[it] })
                }
            }

        override fun onCreate() = true
        /**
         * The older query form delegates with no paging arguments, so it always returns the row.
         */
        override fun query(uri: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?) =
            query(uri, p, null as Bundle?, null)
        override fun getType(uri: Uri) = "image/png"
        override fun insert(uri: Uri, values: ContentValues?) = null
        override fun delete(uri: Uri, s: String?, a: Array<out String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<out String>?) = 0
    }
}
