/*
 * Builds single-key parameter maps for menstrual settings and sends them through two network
 * calls. updateRecord sends params for the day held in dateText and reports into updateResult.
 * updateUserInfo edits the user profile, and a permanent observer posts UserInfoRefreshEvent
 * whenever its result changes. Boolean switches are encoded as 1 or 0.
 */
package com.telsaza.yqtb.plan

import androidx.lifecycle.MutableLiveData

import com.telsaza.yqtb.entity.UserInfoEntity
import com.telsaza.yqtb.net.NetworkApi
import com.telsaza.yqtb.user.UserInfoRefreshEvent

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.state.ResultState

import org.greenrobot.eventbus.EventBus

class MenstrualViewModel : BaseViewModel() {

    /**
     * Set this before calling updateRecord, which sends whatever value it holds as the record's
     * date; it is empty by default.
     */
    var dateText = ""

    val updateResult = MutableLiveData<ResultState<Any>>()

    //更新信息
    private val _updateInfoResult = MutableLiveData<ResultState<UserInfoEntity>>()

    init {
        // observeForever has no lifecycle owner, so the event is posted for every value the
        // request sets, whether success or error.
        _updateInfoResult.observeForever{
            EventBus.getDefault().post(UserInfoRefreshEvent())
        }
    }

    /**
     * For example, getMenstrualState(true) gives {menstrualState=1, menstrualInfo={}}.
     */
    fun getMenstrualState(isOpen: Boolean, info:Map<String,Any> = mutableMapOf<String,Any>()): Map<String, Any> {
        return mapOf(KEY_MENSTRUAL_STATE to if(isOpen)1 else 0, KEY_MENSTRUAL_INFO to info)
    }

    fun getMenstrualTemperature(temp:String): Map<String, Any> {
        return mutableMapOf(KEY_MENSTRUAL_TEMPERATURE to temp)
    }

    fun getMenstrualOvulation(isOpen: Boolean): Map<String, Any> {
        return mutableMapOf(KEY_MENSTRUAL_OVULATION to if(isOpen) 1 else 0)
    }

    fun getMenstrualRoommate(isOpen: Boolean): Map<String, Any> {
        return mutableMapOf(KEY_MENSTRUAL_ROOMMATE to if(isOpen)1 else 0)
    }

    fun getMenstrualFolate(isOpen: Boolean): Map<String, Any> {
        return mutableMapOf(KEY_MENSTRUAL_FOLATE to if(isOpen) 1 else 0)
    }


    fun updateRecord(params: Map<String, Any>) {
        request({ NetworkApi.service.updateRecord(dateText, params) }, updateResult)
    }

    fun updateUserInfo(userInfo: Map<String, Any>) {
        request({ NetworkApi.service.userEdit(userInfo) }, _updateInfoResult)
    }

    companion object {
        const val KEY_MENSTRUAL_STATE = "menstrualState"
        const val KEY_MENSTRUAL_INFO = "menstrualInfo"
        const val KEY_MENSTRUAL_TEMPERATURE = "menstrualTemperature"
        const val KEY_MENSTRUAL_OVULATION = "menstrualOvulationState"
        const val KEY_MENSTRUAL_ROOMMATE = "menstrualRoommateState"
        const val KEY_MENSTRUAL_FOLATE = "menstrualFolateState"
    }
}
