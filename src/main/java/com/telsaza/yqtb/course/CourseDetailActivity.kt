/*
 * Shows one course's details. initView reads the id and date, wires the lists and buttons, and
 * requests the detail; createObserver stores the result and fills the views via updateView. The
 * start button passes the stored video to CoursePlayerActivity, and a tapped related video opens
 * another detail screen.
 */
package com.telsaza.yqtb.course

import android.graphics.Color
import android.os.Bundle
import android.text.Html
import android.view.View
import androidx.core.os.bundleOf
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.telsaza.yqtb.base.BaseActivity
import com.telsaza.yqtb.course.entity.CourseItemEntity
import com.telsaza.yqtb.course.entity.VideoEntity
import com.telsaza.yqtb.databinding.ActivityCourseDetailBinding
import com.telsaza.yqtb.util.MenstrualUtil
import com.telsaza.yqtb.util.StatEvent
import com.telsaza.yqtb.util.UserBehaviorUtil
import com.telsaza.yqtb.util.UserClickUtil
import com.telsaza.yqtb.util.ZZToast
import com.telsaza.yqtb.util.display

/** 课程详情页面.*/
class CourseDetailActivity : BaseActivity<CourseViewModel, ActivityCourseDetailBinding>(), OnItemClickListener {

    /**
     * Null until the first detail result arrives; the start button refuses to open the player
     * while it is null.
     */
    private var courseDetail: VideoEntity? = null

    private var videoId = 0

    private var module = 1

    private var date = ""

    private val courseAdapter by lazy {
        CourseAdapter()
    }

    private val positionAdapter by lazy {
        PositionAdapter()
    }

    override fun createObserver() {
        // The !! throws if the view model posts null.
        mViewModel.courseDetailResult.observe(this) {
            courseDetail = it
            updateView(it!!)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        intent?.let {
            videoId = it.getIntExtra(KEY_COURSE_ID, 0)
            // A missing date extra falls back to today's date in
            // MenstrualUtil.DEFAULT_DATE_FORMAT.
            date = it.getStringExtra(KEY_DATE) ?: TimeUtils.getNowString(MenstrualUtil.DEFAULT_DATE_FORMAT)
        }
        // An absent id also reads as 0, so the screen closes, and the return skips the detail
        // request.
        if (videoId == 0) {
            ZZToast.showError("该课程不存在或已关闭")
            finish()
            return
        }
        mDatabind.contentRecyclerView.adapter = positionAdapter
        mDatabind.guessRecyclerView.adapter = courseAdapter
        courseAdapter.setOnItemClickListener(this)
        mDatabind.startTrainTextView.setOnClickListener {
            if (courseDetail == null) {
                ZZToast.showInfo("暂无教学课程")
                return@setOnClickListener
            }
            // Returns early when UserClickUtil.checkLimit gives false for this key.
            if (!UserClickUtil.checkLimit("course.detail")) return@setOnClickListener
            UserBehaviorUtil.postToService(StatEvent.开始训练, "all", mapOf("videoId" to videoId))
            CoursePlayerActivity.openActivity(module, 0, listOf(CourseItemEntity(video = courseDetail!!)))
        }
        mDatabind.courseScrollView.setOnScrollChangeListener { _, _, scrollY, _, _ ->
            if (scrollY > 150) {
                mDatabind.titleTopLayout.setBackgroundColor(Color.WHITE)
            } else {
                mDatabind.titleTopLayout.setBackgroundColor(Color.TRANSPARENT)
            }
        }
        mViewModel.getCourseDetail(videoId, date)
    }

    private fun updateView(video: VideoEntity) {
        mDatabind.titleTextView.text = video.videoName
        // For 125 seconds and 80 kcal this reads "2分5秒·80千卡".
        mDatabind.subtitleTextView.text = getTimeText(video.durationSecond) + "·" + video.consumeKcal + "千卡"
        // An empty detailImage falls back to defaultImage.
        mDatabind.courseCoverImageView.display(video.detailImage.ifEmpty { video.defaultImage })
        mDatabind.introduceWebView.text = Html.fromHtml(video.describe, Html.FROM_HTML_MODE_COMPACT)
        positionAdapter.setList(video.position)
        // Related videos are filled 100 ms later, posted on guessRecyclerView's queue.
        mDatabind.guessRecyclerView.postDelayed({
            courseAdapter.setList(video.relVideo)
        }, 100L)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Logs this page's videoId with the tapped index, then opens a detail screen for the
        // tapped video dated today.
        UserBehaviorUtil.postToService(StatEvent.开始训练, "item", mapOf("videoId" to videoId, "position" to position))
        val video = courseAdapter.getItem(position)
        openActivity(video.videoId)
    }

    companion object {

        private const val KEY_COURSE_ID = "videoId"

        private const val KEY_DATE = "date"

        fun openActivity(id: Int, date: String = TimeUtils.getNowString(MenstrualUtil.DEFAULT_DATE_FORMAT)) {
            ActivityUtils.startActivity(bundleOf(KEY_COURSE_ID to id, KEY_DATE to date), CourseDetailActivity::class.java)
        }
    }
}

/**
 * Splits seconds into whole minutes and the remainder, e.g. 59 gives 0分59秒.
 */
private fun getTimeText(second: Int) = "${second / 60}分${second % 60}秒"
