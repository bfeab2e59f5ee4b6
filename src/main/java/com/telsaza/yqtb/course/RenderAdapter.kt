/*
 * Lists the discovered DLNA devices, one row each. Tapping a row's projector view stores the
 * device in ProjectorViewModel, opens ScreenProjectorActivity and closes the search screen.
 */
package com.telsaza.yqtb.course

import android.view.View
import com.blankj.utilcode.util.ActivityUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telsaza.yqtb.R
import org.fourthline.cling.model.meta.Device

class RenderAdapter : BaseQuickAdapter<Device<*, *, *>, BaseViewHolder>(R.layout.item_projector_search_render){
    override fun convert(holder: BaseViewHolder, item: Device<*, *, *>) {
        // Devices without details get a fallback label.
        holder.setText(R.id.name_textView, item.details?.friendlyName ?: "未知设备")
        holder.getView<View>(R.id.projector_textView).setOnClickListener {
            // This is stored before the start call so the next screen can read it.
            ProjectorViewModel.projectorDevice = item
            ActivityUtils.startActivity(ScreenProjectorActivity::class.java)
            ActivityUtils.finishActivity(ProjectorSearchActivity::class.java)
        }
    }
}
