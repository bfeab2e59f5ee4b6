/*
 * Bottom dialog asking why the user quits a course; a ReasonAdapter shows five fixed reasons, and
 * only the exit button reports them, tagged with courseId.
 */
package com.telsaza.yqtb.course

import android.content.Context
import android.os.Bundle
import com.blankj.utilcode.util.ActivityUtils
import com.telsaza.yqtb.databinding.DialogCourseExitBinding
import com.telsaza.yqtb.dialog.ZZBottomDialog
import com.telsaza.yqtb.util.StatEvent
import com.telsaza.yqtb.util.UserBehaviorUtil

class CourseExitDialog(context: Context, private val courseId: Int) : ZZBottomDialog(context) {

    private lateinit var binding: DialogCourseExitBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogCourseExitBinding.inflate(layoutInflater)
        setView(binding.root)

        // 原因选项
        val reasonAdapter = ReasonAdapter()
        binding.reasonRecyclerView.adapter = reasonAdapter
        reasonAdapter.setNewInstance(mutableListOf("难度太高", "过于简单", "不喜欢", "临时有事", "其他"))

        binding.closeImageView.setOnClickListener {
            // Closing only dismisses, so no reasons are posted and the activity stays open.
            dismiss()
        }
        // Dismisses after posting, then finishes ownerActivity or, when that is null, the top
        // activity from ActivityUtils.
        binding.exitTextView.setOnClickListener {
            val paramMap = mutableMapOf<String, Any>()
            paramMap["adviceList"] = reasonAdapter.getSelectList()
            UserBehaviorUtil.postToService(StatEvent.播放退出建议, courseId, paramMap)
            dismiss()
            (ownerActivity ?: ActivityUtils.getTopActivity()).finish()
        }
    }
}
