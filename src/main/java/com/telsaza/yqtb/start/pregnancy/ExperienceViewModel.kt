/*
 * Builds a fixed list of three experience options, each a display sentence paired with a short
 * key, and publishes it through experienceListData for observers.
 */
package com.telsaza.yqtb.start.pregnancy

import androidx.lifecycle.MutableLiveData
import com.telsaza.yqtb.start.entity.ExperienceEntity
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class ExperienceViewModel:BaseViewModel() {

    val experienceListData = MutableLiveData<List<ExperienceEntity>>()

    fun getExperienceList(){
        val list = ArrayList<ExperienceEntity>()
        list.add(ExperienceEntity("没有，我是第一次准备当妈妈","none"))
        list.add(ExperienceEntity("一点点，有简单的了解一些知识","little"))
        list.add(ExperienceEntity("比较有经验，已经是妈妈","normal"))
        // postValue lets this run off the main thread.
        experienceListData.postValue(list)
    }
}
