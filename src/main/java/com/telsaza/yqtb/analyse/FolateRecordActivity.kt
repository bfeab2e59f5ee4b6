/*
 * Shows the folate record screen: it sets the title, turns the title bar's function text into a
 * link to the folate history list, and shows today's date.
 */
package com.telsaza.yqtb.analyse

import android.os.Bundle
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.TimeUtils
import com.normenex.common.R
import com.telsaza.yqtb.base.BaseActivity
import com.telsaza.yqtb.databinding.ActivityFolateRecordBinding

class FolateRecordActivity: BaseActivity<FolateRecordViewModel,ActivityFolateRecordBinding>() {
    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.titleLayout.titleTextView.text="叶酸记录"
        mDatabind.titleLayout.functionTextView.run {
            text="历史记录"
            setTextColor(ColorUtils.getColor(R.color.black63))
            textSize=14f
            setOnClickListener {
                // Opens the shared record list with TYPE_FOLATE, so that screen requests the
                // menstrualFolateState field and hides its explanation row.
                NormalRecordActivity.openActivity(NormalRecordActivity.TYPE_FOLATE)
            }
        }
        // MM and dd are zero-padded, so 7 March shows as 03月07日.
        mDatabind.dateTextView.text=TimeUtils.getNowString(TimeUtils.getSafeDateFormat("MM月dd日"))
    }

    override fun createObserver() {

    }
}
