/*
 * Shows a training plan as a list of stages, each holding a nested list of daily courses. The
 * outer adapter binds each stage's name and completion rate, then gives each stage its own
 * CourseItemAdapter that knows the stage's position. The inner adapter checks each course's
 * completion, its day against currentDay, and the course just before it (found by getLastItem,
 * across stage boundaries) to decide whether a start button shows. Completed rows and the start
 * button open CoursePlayerActivity. For non-VIP users on two specific channels, the start button
 * first fetches an experience course over the network.
 */
package com.telsaza.yqtb.plan

import android.widget.CheckBox
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telsaza.yqtb.R
import com.telsaza.yqtb.course.CoursePlayerActivity
import com.telsaza.yqtb.course.entity.CourseItemEntity
import com.telsaza.yqtb.course.entity.PlanCourse
import com.telsaza.yqtb.course.entity.VideoEntity
import com.telsaza.yqtb.net.NetworkApi
import com.telsaza.yqtb.util.MenstrualUtil
import com.telsaza.yqtb.util.StatEvent
import com.telsaza.yqtb.util.UserBehaviorUtil
import com.telsaza.yqtb.util.UserClickUtil
import com.telsaza.yqtb.util.UserInfoManager
import com.telsaza.yqtb.util.ZZWebImage

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CourseAdapter :
    BaseQuickAdapter<PlanCourse, BaseViewHolder>(R.layout.item_plan_course_group) {

    /**
     * Plan day used to pick which course gets the start button. It is read only at bind time, so a
     * change shows only after rows rebind.
     */
    var currentDay = 0

    override fun convert(holder: BaseViewHolder, item: PlanCourse) {
        holder.setText(R.id.name_textView, item.stageName)
        // Shows the text "completed N%" built from the stage's completion rate.
        holder.setText(R.id.progress_textView, "完成" + item.completeRate + "%")
        holder.getView<CheckBox>(R.id.status_checkBox).isChecked = true
        val rv = holder.getView<RecyclerView>(R.id.course_recyclerView)
        // A new child adapter is built on every bind. It gets this stage's position so it can look
        // back into the previous stage.
        val adapter = CourseItemAdapter(getItemPosition(item))
        rv.adapter = adapter
        adapter.setNewInstance(item.courseList.toMutableList())
        adapter.setOnItemClickListener { _, _, position ->
            val course = adapter.getItem(position)
            // Only completed courses react to a row tap. The player gets a one-course list plus
            // that course's id.
            if (course.isComplete == 1){
                CoursePlayerActivity.openActivity(1, 0, listOf(course), course.id)
            }
        }
    }

    /**
     * Returns the course just before the given one in plan order, or null for the very first
     * course. For example, (2, 0) gives the last course of stage 1, (2, 3) gives course 2 of stage
     * 2, and (0, 0) gives null. When currentPosition is 0, the previous stage's courseList must
     * not be empty, because last() throws on an empty list.
     */
    fun getLastItem(parentPosition: Int, currentPosition: Int): CourseItemEntity? {
        if (parentPosition == 0 && currentPosition == 0) return null
        return if (currentPosition == 0) {
            getItem(parentPosition - 1).courseList.last()
        } else {
            getItem(parentPosition).courseList[currentPosition - 1]
        }
    }

    /**
     * Declared inner so it can read currentDay and call getLastItem on the outer adapter.
     */
    inner class CourseItemAdapter(private val parentPosition: Int) :
        BaseQuickAdapter<CourseItemEntity, BaseViewHolder>(R.layout.item_plan_course_child) {

        override fun convert(holder: BaseViewHolder, item: CourseItemEntity) {
            holder.setText(R.id.name_textView, "第" + item.day + "天")
            ZZWebImage.display(holder.getView(R.id.cover_imageView), item.image)
            // Hides the downward connector on the last course row of this stage.
            holder.setVisible(
                R.id.down_indicator_view,
                holder.absoluteAdapterPosition != getDefItemCount() - 1
            )

            val video = item.video
            val info = SpanUtils()
                .append("${video.durationMinute}分钟")
                .append(" | ")
                .append("${video.consumeKcal}卡路里")
                .create()
            holder.setText(R.id.info_textView, info)

            //紧前课程已完成，当前课程可以继续训练
            val startTextView = holder.getView<TextView>(R.id.start_textView)
            // Hidden by default because row views are recycled. Each branch below may show it
            // again.
            holder.setGone(R.id.start_textView, true)
            // A completed course is checked. It shows "continue training" only when it is today's
            // course.
            if (item.isComplete == 1) {
                holder.getView<CheckBox>(R.id.status_checkBox).isChecked = true
                //最近一次需要继续完成的
                if (item.day == currentDay) {
                    holder.setGone(R.id.start_textView, false)
                    startTextView.text = "继续训练"
                }
            } else {
                holder.getView<CheckBox>(R.id.status_checkBox).isChecked = false
                val currentPosition = getItemPosition(item)
                val lastItem = getLastItem(parentPosition, currentPosition)
                // The button shows for the plan's first course, or for an unfinished course on
                // currentDay whose predecessor is complete. For example, course 0 of stage 1
                // qualifies when the last course of stage 0 is complete and item.day ==
                // currentDay.
                if (parentPosition == 0 && currentPosition == 0 ||
                    lastItem != null && lastItem.isComplete == 1 && currentDay == item.day
                ) {
                    holder.setGone(R.id.start_textView, false)
                    //华为、小米渠道非会员免费体验
                    if (NetworkApi.CHANNEL == "huawei" || NetworkApi.CHANNEL == "xiaomi") {
                        if (!UserInfoManager.isVip()) {
                            startTextView.text = "免费体验"
                        } else {
                            // A playTime above 0 means playback has already begun, so the label
                            // reads "continue training" instead of "start training".
                            startTextView.text = if (item.playTime > 0) "继续训练" else "开始训练"
                        }
                    } else {
                        startTextView.text = if (item.playTime > 0) "继续训练" else "开始训练"
                    }
                }
            }
            // The listener is reset on every bind, even while the button is hidden, so a recycled
            // view never keeps another course's handler.
            startTextView.setOnClickListener {
                UserBehaviorUtil.postToService(StatEvent.运动安排)
                //华为、小米渠道非会员免费体验
                if (NetworkApi.CHANNEL == "huawei" || NetworkApi.CHANNEL == "xiaomi") {
                    if (!UserInfoManager.isVip()) {
                        // Any failure in the coroutine below, whether the request or the cast, is
                        // only printed.
                        val exception = CoroutineExceptionHandler { _, throwable ->  throwable.printStackTrace()}
                        GlobalScope.launch(exception) {
                            val result = withContext(Dispatchers.IO) {
                                // Requests the experience course's detail with the current time
                                // formatted by MenstrualUtil.DEFAULT_DATE_FORMAT.
                                NetworkApi.service.getCourseDetail(UserInfoManager.getExperienceCourseId(), TimeUtils.getNowString(MenstrualUtil.DEFAULT_DATE_FORMAT))
                            }
                            if (result.isSucces()) {
                                // The returned video is wrapped in a new course entity, but the
                                // clicked item's id is passed along. On an unsuccessful result
                                // nothing opens.
                                CoursePlayerActivity.openActivity(1, 0, listOf(CourseItemEntity(video = result.data as VideoEntity)), item.id)
                            }
                        }
                    } else {
                        // Opens the player only when the click limit for the "home.plan" key
                        // allows it.
                        if (UserClickUtil.checkLimit("home.plan")) {
                            CoursePlayerActivity.openActivity(1, 0, listOf(item), item.id)
                        }
                    }
                } else {
                    if (UserClickUtil.checkLimit("home.plan")) {
                        CoursePlayerActivity.openActivity(1, 0, listOf(item), item.id)
                    }
                }
            }
        }
    }
}
