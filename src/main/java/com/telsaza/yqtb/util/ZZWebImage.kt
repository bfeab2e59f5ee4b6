package com.telsaza.yqtb.util

import android.graphics.Bitmap
import android.widget.ImageView
import com.blankj.utilcode.util.Utils
import com.bumptech.glide.Glide
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Web images through Glide. display loads url (a link, a file path or anything Glide takes)
 * centre-cropped unless centerCrop is false, with holderResId shown while loading and on failure.
 * An empty url loads nothing and leaves the view's image (the layout's default) as it is.
 */
object ZZWebImage {

    fun <T> display(imageView: ImageView, url: T?, centerCrop: Boolean = true, holderResId: Int = 0) {
        if (url == null || url == "") return
        var request = Glide.with(imageView).load(url)
        if (centerCrop) request = request.centerCrop()
        if (holderResId != 0) request = request.placeholder(holderResId).error(holderResId)
        request.into(imageView)
    }

    /**
     * The image at url as a bitmap, or null when there is none or it cannot be loaded.
     */
    suspend fun getBitmap(url: String?): Bitmap? = withContext(Dispatchers.IO) {
        if (url.isNullOrEmpty()) return@withContext null
        try {
            Glide.with(Utils.getApp()).asBitmap().load(url).submit().get()
        } catch (e: Exception) {
            null
        }
    }
}

fun ImageView.display(url: String?) = ZZWebImage.display(this, url)
