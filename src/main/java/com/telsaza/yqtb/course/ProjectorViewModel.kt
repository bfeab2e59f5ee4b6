/*
 * Adapts the shared selected course item into the cast library's video interface. The selected
 * video and device live in the companion object, so they are shared across all instances and
 * screens.
 */
package com.telsaza.yqtb.course

import com.android.cast.dlna.core.ICast
import com.telsaza.yqtb.course.entity.CourseItemEntity
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import org.fourthline.cling.model.meta.Device

class ProjectorViewModel: BaseViewModel() {

    /**
     * A new wrapper is built on each read, or null when no video is selected. Its getters read the
     * entity when they are called.
     */
    val iCastVideo: ICast.ICastVideo? get() {
        return projectorVideo?.run {
            object : ICast.ICastVideo {
                override fun getId(): String {
                    return video.videoId.toString()
                }

                override fun getUri(): String {
                    return video.videoUrl
                }

                override fun getName(): String {
                    return video.videoName
                }

                override fun getDurationMillSeconds(): Long {
                    // Converts seconds to milliseconds, so 90 becomes 90000. The Long literal
                    // keeps the product in Long.
                    return video.durationSecond*1000L
                }

                /**
                 * Bitrate and size are both reported as 0.
                 */
                override fun getBitrate(): Long {
                    return 0
                }

                override fun getSize(): Long {
                    return 0
                }
            }
        }
    }

    companion object {
        /**
         * Set elsewhere in the app and read through iCastVideo.
         */
        var projectorVideo: CourseItemEntity? = null
        /**
         * RenderAdapter writes this before opening the projector screen.
         */
        var projectorDevice: Device<*, *, *>? = null
    }

}
