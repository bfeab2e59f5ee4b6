package com.telsaza.yqtb.util

import androidx.fragment.app.Fragment
import com.luck.picture.lib.interfaces.OnPermissionDescriptionListener
import com.luck.picture.lib.permissions.PermissionConfig

/**
 * Tells why PictureSelector asks for a permission while the system dialog is up.
 */
class ZZPermissionDescriptionListener : OnPermissionDescriptionListener {

    override fun onPermissionDescription(fragment: Fragment, permissionArray: Array<String>) {
        val camera = permissionArray.contentEquals(PermissionConfig.CAMERA)
        PermissionTipsUtil.showWithSnack(
            fragment.requireView(), fragment.layoutInflater,
            if (camera) "相机权限使用说明" else "存储权限使用说明",
            if (camera) "用于拍摄照片设置头像" else "用于读取相册中的图片设置头像"
        )
    }

    override fun onDismiss(fragment: Fragment) {
        PermissionTipsUtil.dismiss()
    }
}
