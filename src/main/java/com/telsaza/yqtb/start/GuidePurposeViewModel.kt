/*
 * Builds three fixed purpose options numbered 1 to 3 with the same text for both groups, picks one
 * of two icon sets by GuideDataUtil.isBoy, and publishes the list through purposeListData.
 */
package com.telsaza.yqtb.start

import androidx.lifecycle.MutableLiveData
import com.telsaza.yqtb.R
import com.telsaza.yqtb.start.entity.PurposeEntity
import com.telsaza.yqtb.util.GuideDataUtil
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class GuidePurposeViewModel : BaseViewModel() {

    /**
     * Holds no value until getPurposeList is called, and each call replaces it with a freshly
     * built list.
     */
    val purposeListData = MutableLiveData<List<PurposeEntity>>()

    /**
     * 获取目的列表
     */
    fun getPurposeList() {
        val purposeList = arrayListOf<PurposeEntity>()
        // The check runs on every call, so calling again after the stored gender changes yields
        // the other icon set.
        if (GuideDataUtil.isBoy()) {
            purposeList.add(
                PurposeEntity(
                    1,
                    "塑型",
                    "保持自信 愉悦心情",
                    R.mipmap.icon_guide_purpose_posture4
                )
            )
            purposeList.add(
                PurposeEntity(
                    2,
                    "减脂瘦身",
                    "保持自信 愉悦心情",
                    R.mipmap.icon_guide_purpose_posture5
                )
            )
            purposeList.add(
                PurposeEntity(
                    3,
                    "保持健康",
                    "降低心血管疾病发生的风险\n使血液通畅",
                    R.mipmap.icon_guide_purpose_posture6
                )
            )
        } else {
            purposeList.add(
                PurposeEntity(
                    1,
                    "塑型",
                    "保持自信 愉悦心情",
                    R.mipmap.icon_guide_purpose_posture1
                )
            )
            purposeList.add(
                PurposeEntity(
                    2,
                    "减脂瘦身",
                    "保持自信 愉悦心情",
                    R.mipmap.icon_guide_purpose_posture2
                )
            )
            purposeList.add(
                PurposeEntity(
                    3,
                    "保持健康",
                    "降低心血管疾病发生的风险\n使血液通畅",
                    R.mipmap.icon_guide_purpose_posture3
                )
            )
        }
        // postValue delivers on the main thread, so this can be called from any thread; values
        // posted in quick succession may reach observers only as the last one.
        purposeListData.postValue(purposeList)
    }
}
