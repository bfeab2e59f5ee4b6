/*
 * Sends symptom-record updates for one day to the server and exposes the outcome as LiveData.
 * Callers set dateText, build a params map with getWeight or getList, then call updateRecord and
 * observe updateResult.
 */
package com.telsaza.yqtb.plan

import androidx.lifecycle.MutableLiveData
import com.telsaza.yqtb.net.NetworkApi
import com.telsaza.yqtb.plan.entity.SymptomTagEntity
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.state.ResultState

class SymptomViewModel : BaseViewModel() {
    var dateText: String = ""
    val updateResult = MutableLiveData<ResultState<Any>>()
    /**
     * dateText is read when the request runs, so it must be set beforehand; request posts the
     * success or failure into updateResult.
     */
    fun updateRecord(params: Map<String, Any>) {
        request({ NetworkApi.service.updateRecord(dateText, params) }, updateResult)
    }

    fun getWeight(weight: String): MutableMap<String, Any> {
        return mutableMapOf(Pair(KEY_WEIGHT, weight))
    }

    /**
     * Keeps only the names of selected tags; with none selected, the map holds an empty list under
     * type.
     */
    fun getList(type: String, tagList: List<SymptomTagEntity>): MutableMap<String, Any> {
        val list = tagList.filter { it.selected }.map { it.name }
        return mutableMapOf(Pair(type, list))
    }

    companion object {
        const val KEY_WEIGHT = "weight"
        const val KEY_LEUCORRHEA = "leucorrhea"
        const val KEY_SYMPTOM_EMOTION = "symptomEmotion"
        const val KEY_MEMO = "memo"
        const val KEY_SYMPTOM_PRESSURE = "symptomPressure"
        const val KEY_SYMPTOM = "symptom"
    }
}
