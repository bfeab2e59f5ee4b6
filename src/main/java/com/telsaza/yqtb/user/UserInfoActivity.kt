/*
 * Shows the signed-in user's stored profile and lets the user change the avatar, nickname, gender,
 * age, height and weight. Each change goes to UserViewModel as a map holding only the changed key;
 * the avatar goes through uploadAvatar instead. initView fills the views from UserInfoManager
 * before it attaches listeners, so filling the radio buttons sends no update. Height and weight
 * are saved only when their fields lose focus, and closing the soft keyboard forces that to
 * happen. A successful update posts UserInfoRefreshEvent on EventBus.
 */
package com.telsaza.yqtb.user

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.gyf.immersionbar.ImmersionBar
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.engine.CropFileEngine
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.yalantis.ucrop.UCrop
import com.yalantis.ucrop.UCropImageEngine
import com.normenex.common.R
import com.telsaza.yqtb.base.BaseActivity
import com.telsaza.yqtb.databinding.ActivityUserInfoBinding
import com.telsaza.yqtb.dialog.InputConfig
import com.telsaza.yqtb.dialog.OnInputConfirmListener
import com.telsaza.yqtb.dialog.OnTextPickListener
import com.telsaza.yqtb.dialog.TextPickerDialog
import com.telsaza.yqtb.dialog.ZZInputDialog
import com.telsaza.yqtb.util.GlideEngine
import com.telsaza.yqtb.util.UserInfoManager
import com.telsaza.yqtb.util.ZZPermissionDescriptionListener
import com.telsaza.yqtb.util.ZZSandboxEngine
import com.telsaza.yqtb.util.ZZToast
import com.telsaza.yqtb.util.ZZWebImage
import me.hgj.jetpackmvvm.state.ResultState
import org.greenrobot.eventbus.EventBus
import java.util.Calendar
import java.util.Locale

class UserInfoActivity : BaseActivity<UserViewModel, ActivityUserInfoBinding>(),
    View.OnClickListener {

    /**
     * Age in years, worked out from the stored birth year, or 18 when none is stored; the age
     * picker reads it once to choose its starting row.
     */
    private var age = 0

    /**
     * keyboardEnable asks ImmersionBar to handle the soft keyboard, so the height and weight
     * fields on this screen stay usable while typing.
     */
    override fun onBeforeInit() {
        ImmersionBar.with(this)
            .transparentStatusBar()
            .statusBarDarkFont(true)
            .keyboardEnable(true)
            .init()
    }

    override fun createObserver() {
        // Only a Success state is acted on; loading and error states pass with no effect here.
        mViewModel.updateInfoResult.observe(this, Observer { result ->
            if (result is ResultState.Success) {
                //更新个人信息成功
                EventBus.getDefault().post(UserInfoRefreshEvent())
            }
        })
    }

    override fun initView(savedInstanceState: Bundle?) {
        // When no user info is stored, the views keep their layout defaults, but the listeners
        // below are still attached.
        UserInfoManager.getUserInfo()?.let {
            ZZWebImage.display(mDatabind.avatarImageView, it.avatar, false, R.mipmap.icon_default_avatar)
            mDatabind.nicknameTextView.text = it.name
            mDatabind.accountTextView.text = it.userId
            // Only 1 checks male; any other value, including 0 or null, checks female.
            when (it.gender) {
                1 -> mDatabind.maleRadioButton.isChecked = true
                else -> mDatabind.femaleRadioButton.isChecked = true
            }
            (it.birthday ?: 0).let { birthdayYear ->
                if (birthdayYear == 0) {
                    // A missing or zero birthday leaves the age text empty, but age 18 makes the
                    // picker open at row 2 (18 − 16).
                    age = 18
                    mDatabind.userAgeLayout.text = ""
                } else {
                    val year = Calendar.getInstance().get(Calendar.YEAR)
                    // The birthday holds a year, so a birth year 30 years back gives an age of 30.
                    age = year - birthdayYear
                    mDatabind.userAgeLayout.text = age.toString()
                }
            }
            mDatabind.userHeightTextView.setText(it.height.toString())
            // Locale.US keeps the decimal point a dot, so toFloat can parse the text back when the
            // field loses focus.
            mDatabind.userWeightTextView.setText(String.format(Locale.US, "%.1f", it.weight))
        }
        mDatabind.titleLayout.titleTextView.text = "个人信息"
        mDatabind.avatarImageView.setOnClickListener(this)
        mDatabind.nicknameLayout.setOnClickListener(this)
        mDatabind.genderLayout.setOnClickListener(this)
        mDatabind.ageLayout.setOnClickListener(this)
        // Female is sent as gender 2. Only the button that becomes checked sends an update; the
        // one being unchecked is ignored.
        mDatabind.femaleRadioButton.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                val map = mapOf<String, Any>().toMutableMap()
                map["gender"] = 2
                mViewModel.updateUserInfo(map)
            }
        }
        mDatabind.maleRadioButton.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                val map = mapOf<String, Any>().toMutableMap()
                map["gender"] = 1
                mViewModel.updateUserInfo(map)
            }
        }
        // Gaining focus moves the cursor to the end of the text, and losing focus saves the value.
        mDatabind.userWeightTextView.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                //获得焦点,移动到文本结尾
                v.post {
                    // post runs after the focus change has set its own cursor, so this selection
                    // is the one that stays.
                    mDatabind.userWeightTextView.setSelection(mDatabind.userWeightTextView.text.length)
                }
            } else {
                //失去焦点,格式化保留1位小数
                try {
                    // Empty or non-numeric text throws here and lands in the catch below.
                    val weight = mDatabind.userWeightTextView.text.toString().toFloat()
                    val format = String.format(Locale.US, "%.1f", weight)
                    // Formatting to "%.1f" and parsing back rounds to one decimal, so 62.46
                    // becomes 62.5.
                    val value = format.toFloat()
                    mDatabind.userWeightTextView.setText(value.toString())
                    val map = mapOf<String, Any>().toMutableMap()
                    map["weight"] = value
                    mViewModel.updateUserInfo(map)
                } catch (e: Exception) {
                    // Bad input restores the last stored weight, or 0.0 when no user info exists,
                    // and sends nothing.
                    ZZToast.showInfo("请输入正确的体重")
                    mDatabind.userWeightTextView.setText(
                        String.format(
                            Locale.US,
                            "%.1f",
                            UserInfoManager.getUserInfo()?.weight ?: 0f
                        )
                    )
                }
            }
        }
        mDatabind.userHeightTextView.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                //获得焦点,移动到文本结尾
                v.post {
                    mDatabind.userHeightTextView.setSelection(mDatabind.userHeightTextView.text.length)
                }
            } else {
                //失去焦点,取整
                try {
                    // Decimals are cut off, not rounded: "172.8" becomes 172.
                    val value = mDatabind.userHeightTextView.text.toString().toFloat().toInt()
                    mDatabind.userHeightTextView.setText(value.toString())
                    val map = mapOf<String, Any>().toMutableMap()
                    map["height"] = value
                    mViewModel.updateUserInfo(map)
                } catch (e: Exception) {
                    // Bad input restores the stored height, or "0", and sends nothing.
                    ZZToast.showInfo("请输入正确的身高")
                    mDatabind.userHeightTextView.setText(
                        UserInfoManager.getUserInfo()?.height?.toString() ?: "0"
                    )
                }
            }
        }
        //键盘收起,移除焦点
        KeyboardUtils.registerSoftInputChangedListener(this) { height: Int ->
            if (height < SizeUtils.dp2px(100f)) {
                // A keyboard height under 100dp counts as closed; clearing focus runs the
                // focus-lost branches above and saves any pending edit.
                mDatabind.userWeightTextView.clearFocus()
                mDatabind.userHeightTextView.clearFocus()
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            com.telsaza.yqtb.R.id.avatar_imageView -> {
                // Single image picking with direct return. The crop step goes through
                // ImageFileCropEngine before the result comes back.
                PictureSelector.create(this)
                    .openGallery(SelectMimeType.ofImage())
                    .setImageEngine(GlideEngine.createGlideEngine())
                    .setSandboxFileEngine(ZZSandboxEngine())
                    .setSelectionMode(SelectModeConfig.SINGLE)
                    .isDirectReturnSingle(true)
                    .setPermissionDescriptionListener(ZZPermissionDescriptionListener())
                    .setCropEngine(ImageFileCropEngine())
                    .forResult(object : OnResultCallbackListener<LocalMedia> {
                        override fun onResult(result: ArrayList<LocalMedia>) {
                            // availablePath points at the cropped file when a crop was made.
                            result[0].availablePath!!.let {
                                mViewModel.uploadAvatar(it)
                                // The chosen local image is shown at once, without waiting for the
                                // upload result.
                                ZZWebImage.display(mDatabind.avatarImageView, it, false, R.mipmap.icon_default_avatar)
                            }
                        }

                        override fun onCancel() {

                        }
                    })
            }

            // The dialog opens with the current nickname filled in, and mustInput requires text
            // before confirming.
            com.telsaza.yqtb.R.id.nickname_layout -> {
                val config = InputConfig().apply {
                    hint = "请输入昵称"
                    content = mDatabind.nicknameTextView.text.toString()
                    mustInput = true
                }
                nicknameDialog.show(config)
            }

            com.telsaza.yqtb.R.id.age_layout -> {
                agePicker.show()
            }
        }
    }

    /**
     * 44 rows covering ages 16 to 59. The picker is built on first use, so it starts at the age
     * known at that moment.
     */
    private val agePicker: TextPickerDialog by lazy {
        TextPickerDialog(this).apply {
            titleText = "年龄"
            val list = ArrayList<String>()
            for (i in 0 until 44) {
                list.add((16 + i).toString())
            }
            // For example, age 18 selects row 2. An age outside 16–59 gives a row outside the
            // list.
            setDefaultPosition(age - 16)
            textList = list
            setTextPickListener(object : OnTextPickListener {
                override fun onText(text: String, position: Int): Boolean {
                    mDatabind.userAgeLayout.text = text
                    val year = Calendar.getInstance().get(Calendar.YEAR)
                    // Row position maps back to a birth year as currentYear − 16 − position; row 4
                    // (age 20) gives currentYear − 20.
                    val birthYear = year - 16 - position
                    mViewModel.updateUserInfo(mapOf("birthday" to birthYear))
                    return true
                }
            })
        }
    }

    /**
     * Built on first use and reused; confirming sets the label at once, then sends the new name.
     */
    private val nicknameDialog: ZZInputDialog by lazy {
        ZZInputDialog(this).apply {
            setConfirmListener(object : OnInputConfirmListener {
                override fun onInputContent(content: String) {
                    val map = mapOf<String, Any>().toMutableMap()
                    map["name"] = content
                    mDatabind.nicknameTextView.text = content
                    mViewModel.updateUserInfo(map)
                }
            })
        }
    }

    /**
     * 图片裁剪
     */
    private class ImageFileCropEngine : CropFileEngine {
        /**
         * Square 1:1 crop with a circular dimmed overlay. The output is limited to 180×180 pixels,
         * which suits an avatar.
         */
        override fun onStartCrop(
            fragment: Fragment, srcUri: Uri, destinationUri: Uri,
            dataSource: ArrayList<String>?, requestCode: Int
        ) {
            val options = UCrop.Options()
            val uCrop: UCrop = UCrop.of(srcUri, destinationUri, dataSource)
            options.withAspectRatio(1f, 1f)
            options.isDarkStatusBarBlack(true)
            options.setCircleDimmedLayer(true)
            uCrop.withOptions(options)
            uCrop.withMaxResultSize(180, 180)
            uCrop.setImageEngine(object : UCropImageEngine {
                // Preview images in the crop screen are loaded at 180×180.
                override fun loadImage(context: Context, url: String?, imageView: ImageView) {
                    Glide.with(context).load(url).override(180, 180).into(imageView)
                }

                // Loads the crop source as a Bitmap bounded by the size UCrop asks for, and hands
                // it back through the callback.
                override fun loadImage(
                    context: Context,
                    url: Uri?,
                    maxWidth: Int,
                    maxHeight: Int,
                    call: UCropImageEngine.OnCallbackListener<Bitmap>?
                ) {
                    Glide.with(context)
                        .asBitmap()
                        .load(url)
                        .override(maxWidth, maxHeight)
                        .into(object : CustomTarget<Bitmap>() {
                            override fun onResourceReady(
                                resource: Bitmap,
                                transition: Transition<in Bitmap>?
                            ) {
                                call?.onCall(resource)
                            }

                            // A cleared or failed load passes null to the callback.
                            override fun onLoadCleared(placeholder: Drawable?) {
                                call?.onCall(null)
                            }

                            override fun onLoadFailed(errorDrawable: Drawable?) {
                                call?.onCall(null)
                            }
                        })
                }
            })
            // Starting from the fragment sends the crop result back to it under requestCode, where
            // PictureSelector picks it up.
            uCrop.start(fragment.requireActivity(), fragment, requestCode)
        }
    }
}
