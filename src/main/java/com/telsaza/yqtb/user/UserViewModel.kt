/*
 * Serves the user screens through LiveData: profile loading, profile edits, avatar upload, today's
 * sport data and a pregnancy-rate estimate. Network calls go through the base request helper.
 * Avatar upload is chained: its result string is posted to _uploadResult, whose observer sends it
 * as the "avatar" field to updateUserInfo, so upload failures and edit results both reach
 * updateInfoResult. The pregnancy rate comes from MenstrualUtil's cycle position and is stored in
 * SharedPreferences per cycle settings and current time.
 */
package com.telsaza.yqtb.user

import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.TimeUtils
import com.telsaza.yqtb.entity.SportDataEntity
import com.telsaza.yqtb.entity.UserInfoEntity
import com.telsaza.yqtb.net.NetworkApi
import com.telsaza.yqtb.util.MenstrualUtil
import java.io.File
import kotlin.random.Random
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.state.ResultState
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import org.joda.time.LocalDate

class UserViewModel : BaseViewModel(){

    val userInfoResult = MutableLiveData<UserInfoEntity>()

    val updateInfoResult = MutableLiveData<ResultState<UserInfoEntity>>()

    private val _uploadResult = MutableLiveData<String>()

    init {
        // observeForever has no lifecycle owner, so this observer stays registered for the life of
        // the ViewModel and runs on every posted upload result.
        _uploadResult.observeForever {
            updateUserInfo(mapOf("avatar" to it))
        }
    }

    fun getUserInfo(){
        request(
            { NetworkApi.service.getUserInfo() },
            { userInfoResult.postValue(it) }
        )
    }

    fun updateUserInfo(userInfo: Map<String, Any>){
        request(
            { NetworkApi.service.userEdit(userInfo) },
            updateInfoResult
        )
    }

    /**
     * @param filePath String
     */
    fun uploadAvatar(filePath: String){
        val file = File(filePath)
        val requestBody: RequestBody =
            file.asRequestBody("multipart/form-data".toMediaType())

        val part =
            MultipartBody.Part.createFormData("file", file.name, requestBody)
        request(
            { NetworkApi.service.fileUpload(part) },
            { _uploadResult.postValue(it) },
            { appException ->  updateInfoResult.postValue(ResultState.onAppError(appException))},
            true
        )
    }

    /**
     * The first rate stored under a key is reused, so its random part stays the same for repeated
     * calls with the same key.
     */
    fun getPregnancyRate(): PregnancyRate{
        val rate = calculatePregnancyRate()
        try {
        val spUtilsPregnancy = SPUtils.getInstance("userPregnancyRate")
            val key = TimeUtils.date2String(MenstrualUtil.startDate ?: LocalDate.now().toDate(), "yyyy-MM-dd") +
                    ".${MenstrualUtil.continueDate}.${MenstrualUtil.periodDate}.${TimeUtils.getNowString(MenstrualUtil.DEFAULT_DATE_FORMAT)}"
            val floatValue = spUtilsPregnancy.getFloat(key)
            // A negative read means no stored value for this key; the store is cleared before
            // saving, so only the latest key remains.
            if (floatValue < 0) {
                spUtilsPregnancy.clear()
                spUtilsPregnancy.put(key,rate.rate)
            } else {
                rate.rate = floatValue
            }
        }catch (e: Exception){ }
        return rate
    }

    /**
     * typeIndex[0] picks the branch and typeIndex[1] the offset within it; most branches add
     * random jitter, for example branch 3 with index 4 gives 68 plus 2.0 to 3.0, so 70 to 71.
     */
    private fun calculatePregnancyRate(): PregnancyRate{
        val rate = PregnancyRate()
        val typeIndex = MenstrualUtil.getTypeOfIndex(LocalDate.now().toDate())
        val index = typeIndex[1]
        rate.suggest = "建议适度安排运动"
        when (typeIndex[0]) {
            1 -> {
                rate.tip = "易孕期未开始"
                rate.rate = 0f
            }
            2 -> {
                rate.tip = "易孕期未开始"
                // Index 2 gives 6 plus up to 0.5, so 6.0 to 6.5.
                rate.rate = (5 + index * 0.5 + Random.nextDouble(0.5)).toFloat()
            }
            3 -> {
                rate.apply {
                    if(index in 0 until 3) {
                        tip = "易孕期未开始"
                        level = "中"
                        this.rate = (25 + index * Random.nextDouble(2.0,3.0)).toFloat()
                    } else if(index in 3 until 7) {
                        tip = "易孕期还有${7-index}天结束"
                        suggest = "建议适当安排同房"
                        level = "高"
                        this.rate = (68 + (index - 3) * Random.nextDouble(2.0,3.0)).toFloat()
                    } else{
                        tip = "易孕期已结束"
                        level = "中"
                        // At index 7 this starts at 47 and drops 2 to 3 for each later index.
                        this.rate = (47 -(index - 7) * Random.nextDouble(2.0,3.0)).toFloat()
                    }
                }
            }
            4 -> {
                rate.apply {
                    this.tip = "易孕期已结束"
                    // Index 3 gives 36 minus 8 to 9, so 27 to 28, and the level is changed only
                    // while the rate stays above 25.
                    this.rate = (36 - index * Random.nextDouble(8 / 3.0, 3.0)).toFloat()
                    if(this.rate > 25f) this.level = "中"
                }
            }
        }
        return rate
    }

    fun getUserSportData(){
        request (
            { NetworkApi.service.getTodaySportData() },
            { sportDataResult.postValue(it) }
        )
    }

    /**
     * Declared after the methods but set at construction, before getUserSportData can post to it.
     */
    val sportDataResult = MutableLiveData<SportDataEntity>()
}
