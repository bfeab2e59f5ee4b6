/*
 * Fetches the history of a single field from the server for the record list.
 */
package com.telsaza.yqtb.analyse

import androidx.lifecycle.MutableLiveData
import com.telsaza.yqtb.net.NetworkApi
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request

class NormalRecordViewModel: BaseViewModel() {

    /**
     * Each map is one record; the observer reads its "date" key and the key named by the requested
     * field.
     */
    val recordResult=MutableLiveData<List<Map<String,Any>>>()

    //获取体重的数据
    fun getWeightRecord(){
        getRecord("weight")
    }

    //获取体温的数据
    fun getTemperatureRecord(){
        getRecord("menstrualTemperature")
    }

    //获取叶酸的数据
    fun getFolateRecord(){
        getRecord("menstrualFolateState")
    }

    //需要获取的字段不一样
    private fun getRecord(field:String){
        request({
            NetworkApi.service.getSingleRecord(field)
        },{
            // postValue hands the list to the main thread, where the activity's observer fills the
            // adapter.
            recordResult.postValue(it)
        })
    }
}
