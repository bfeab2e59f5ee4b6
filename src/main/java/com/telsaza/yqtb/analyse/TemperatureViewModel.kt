/*
 * Derives the cycle-phase text for today and this month's ovulation day from
 * MenstrualUtil.getTypeOfIndex, whose first element getType reads as a phase code from 1 to 5.
 */
package com.telsaza.yqtb.analyse

import com.blankj.utilcode.util.TimeUtils
import com.telsaza.yqtb.util.MenstrualUtil
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import org.joda.time.LocalDate
import java.util.Calendar

class TemperatureViewModel: BaseViewModel() {

    fun getOvulateDate():String{
        val calendar=Calendar.getInstance()
        calendar.time=LocalDate.now().toDate()
        //设置为当月第一天
        calendar.set(Calendar.DATE,1)
        //当月天数
        for (i in 0 until calendar.getActualMaximum(Calendar.DATE)){
            //逐日向后检查
            calendar.add(Calendar.DATE,if (i == 0) 0 else 1)
            // The first pass adds 0 and each later pass adds 1, so every day from the 1st to the
            // month's last day is checked once; a 30-day month checks days 1 to 30.
            if(MenstrualUtil.getTypeOfIndex(calendar.time)[0] == 5){
                // Code 5 is the one getType names as ovulation day. The first such day wins and is
                // formatted without padding, as in 3月9日.
                return TimeUtils.date2String(calendar.time,"M月d日")
            }
        }
        // With no ovulation day this month, today's date is returned in the same format.
        return TimeUtils.getNowString(TimeUtils.getSafeDateFormat("M月d日"))
    }


    fun getType():String{
        val type=MenstrualUtil.getTypeOfIndex(LocalDate.now().toDate())[0]
        when(type){
            1 -> return "月经期"
            2 -> return "卵泡期"
            3 -> return "排卵期"
            4 -> return "黄体期"
            5 -> return "排卵日"
        }
        return "未知"
    }



}
