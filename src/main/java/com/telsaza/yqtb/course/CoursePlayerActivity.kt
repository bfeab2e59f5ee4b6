/*
 * Plays a module's course videos one after another in a GSY video player, with a custom play/pause
 * button, an overall progress bar for the module and a clock of seconds watched. openActivity puts
 * its arguments into static fields of CoursePlayerViewModel, and the screen reads them through
 * mViewModel, so they must be set before the activity starts. Each URL the view model emits
 * through playUrlResult sets up and starts the player. The player's progress and state listeners
 * then refresh the bar and post EventBus events. When a video completes, autoPlayNext reports the
 * time watched, requests the next video if there is one and opens the completion screen.
 */
package com.telsaza.yqtb.course

import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SpanUtils
import com.google.gson.reflect.TypeToken
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack
import com.shuyu.gsyvideoplayer.player.IjkPlayerManager
import com.shuyu.gsyvideoplayer.utils.OrientationUtils
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import com.telsaza.yqtb.R
import com.telsaza.yqtb.base.BaseActivity
import com.telsaza.yqtb.course.entity.CourseItemEntity
import com.telsaza.yqtb.databinding.ActivityCoursePlayerBinding
import com.telsaza.yqtb.exercise.ExerciseCompleteActivity
import com.telsaza.yqtb.net.NetworkApi
import com.telsaza.yqtb.util.StatEvent
import com.telsaza.yqtb.util.UserBehaviorUtil
import java.lang.reflect.Type
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import tv.danmaku.ijk.media.player.IjkMediaPlayer

class CoursePlayerActivity :
    BaseActivity<CoursePlayerViewModel, ActivityCoursePlayerBinding>() {

    companion object {
        /**
         * The arguments travel in static fields instead of Intent extras, so a later call
         * overwrites them for any instance that is already open; courseId is 0 when the caller
         * leaves it out.
         */
        fun openActivity(
            module: Int,
            position: Int,
            courseList: List<CourseItemEntity>,
            courseId: Int = 0
        ) {
            CoursePlayerViewModel.module = module
            CoursePlayerViewModel.position = position
            CoursePlayerViewModel.courseList = courseList
            CoursePlayerViewModel.courseId = courseId
            ActivityUtils.startActivity(CoursePlayerActivity::class.java)
        }
    }

    /**
     * isPlay is set true by onPrepared or the PLAYING state, and false on error or in
     * autoPlayNext. It decides whether the button pauses and resumes or starts fresh, and whether
     * onDestroy releases the player.
     */
    private var isPlay: Boolean = false
    private var isPause: Boolean = false
    private lateinit var orientationUtils: OrientationUtils
    /**
     * Stops startTimer from scheduling the single Timer twice. totalSecond counts the seconds
     * played in the current video and is reset when the next video loads.
     */
    private var timerIsStart = false
    var totalSecond = 0
    private val timer by lazy {
        Timer()
    }
    /**
     * Built on the first back press, so it keeps the id of the course that was current at that
     * moment.
     */
    private val exitDialog by lazy {
        CourseExitDialog(this, mViewModel.currentCourse.id)
    }

    override fun createObserver() {
        // Fires for every URL the view model emits, including the one that getPlayUrl in
        // autoPlayNext requests. Each one replaces the current video and starts it at once.
        mViewModel.playUrlResult.observe(this, {
            mDatabind.courseVideoPlayer.currentPlayer.setUp(
                it,
                true, mViewModel.currentCourse.video.videoName
            )
            mDatabind.courseVideoPlayer.currentPlayer.startPlayLogic()
        })
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Needed so that onCompletion receives PlayEndEvent; onDestroy unregisters it.
        EventBus.getDefault().register(this)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        IjkPlayerManager.setLogLevel(IjkMediaPlayer.IJK_LOG_SILENT)
        //增加旋转
        orientationUtils = OrientationUtils(this, mDatabind.courseVideoPlayer)
        //初始关闭竖屏状态下用户自动旋转功能
        orientationUtils.setEnable(false)
        //计算总视频时长：单位秒
        val totalDuration = mViewModel.totalDuration
        mDatabind.totalProgress.max = totalDuration
        // Passing 0 seconds asks for the module progress at the start of the current video, so the
        // bar is right before playback reports anything.
        var currentProgress: Int = mViewModel.getTotalCurrentProgress(0)
        updateProgress(currentProgress, totalDuration)

        //隐藏顶部标题和返回键
        mDatabind.courseVideoPlayer.titleTextView?.visibility = View.GONE
        mDatabind.courseVideoPlayer.backButton?.visibility = View.GONE
        //设置当前模块总进度
        mDatabind.courseVideoPlayer.setTotalProgressMax(totalDuration)
        //进度监听
        mDatabind.courseVideoPlayer.setGSYVideoProgressListener { progress, secProgress, currentPosition, duration ->
            val second = currentPosition / 1000
            currentProgress = mViewModel.getTotalCurrentProgress(second.toInt())
            updateProgress(currentProgress, totalDuration)
            // totalDuration must be above zero. For example, progress 300 of 1200 shows 25
            // (300*100/1200), and the value is rounded down.
            val progressText = SpanUtils()
                .append("已完成")
                .append("${currentProgress * 100 / totalDuration}")
                .setFontSize(32, true)
                .append("%，继续！")
                .create()
            // Sends the same progress and styled text to any EventBus subscriber, in addition to
            // this screen's own bar.
            EventBus.getDefault().post(ProgressRefreshEvent(currentProgress, progressText))
        }
        //播放状态
        mDatabind.courseVideoPlayer.setGSYStateUiListener { state ->
            when (state) {
                //开始播放
                StandardGSYVideoPlayer.CURRENT_STATE_PLAYING -> {
                    isPlay = true
                    isPause = false
                    mDatabind.playTextView.setCompoundDrawablesWithIntrinsicBounds(
                        0, R.mipmap.icon_pause, 0, 0
                    )
                    mDatabind.playTextView.text = "暂停"
                }
                //缓冲中
                StandardGSYVideoPlayer.CURRENT_STATE_PLAYING_BUFFERING_START -> {
                    // While buffering, the button still offers pause unless the shared manager
                    // reports that it is playing.
                    if (!GSYVideoManager.instance().isPlaying) {
                        mDatabind.playTextView.setCompoundDrawablesWithIntrinsicBounds(
                            0, R.mipmap.icon_pause, 0, 0
                        )
                        mDatabind.playTextView.text = "暂停"
                    }
                }
                //暂停
                StandardGSYVideoPlayer.CURRENT_STATE_PAUSE -> {
                    isPause = true
                    mDatabind.playTextView.setCompoundDrawablesWithIntrinsicBounds(
                        0, R.mipmap.icon_play, 0, 0
                    )
                    mDatabind.playTextView.text = "继续"
                }
                //播放结束
                StandardGSYVideoPlayer.CURRENT_STATE_AUTO_COMPLETE -> {
                    autoPlayNext()
                }
                //播放出错，恢复为未开始
                StandardGSYVideoPlayer.CURRENT_STATE_ERROR -> {
                    isPlay = false
                    isPause = false
                    mDatabind.playTextView.setCompoundDrawablesWithIntrinsicBounds(
                        0, R.mipmap.icon_play, 0, 0
                    )
                    mDatabind.playTextView.text = "开始"
                }
            }
        }

        // Once a video has started, each tap asks the shared GSYVideoManager whether it is playing
        // and toggles between pause and resume. Before that, the tap starts playback and the
        // seconds timer, which is the only place the timer is started.
        mDatabind.playTextView.setOnClickListener {
            if (isPlay) {
                if (GSYVideoManager.instance().isPlaying) {
                    mDatabind.courseVideoPlayer.currentPlayer.onVideoPause()
                    mDatabind.playTextView.setCompoundDrawablesWithIntrinsicBounds(
                        0, R.mipmap.icon_play, 0, 0
                    )
                    mDatabind.playTextView.text = "继续"
                } else {
                    mDatabind.courseVideoPlayer.currentPlayer.onVideoResume(false)
                    mDatabind.playTextView.setCompoundDrawablesWithIntrinsicBounds(
                        0, R.mipmap.icon_pause, 0, 0
                    )
                    mDatabind.playTextView.text = "暂停"
                }
            } else {
                mDatabind.courseVideoPlayer.startPlayLogic()
                mDatabind.playTextView.setCompoundDrawablesWithIntrinsicBounds(
                    0, R.mipmap.icon_pause, 0, 0
                )
                mDatabind.playTextView.text = "暂停"
                startTimer()
            }
            UserBehaviorUtil.postToService(StatEvent.所有课程播放界面, "playButton")
        }

        val currentCourse = mViewModel.currentCourse
        mDatabind.currentNameTextView.text = currentCourse.video.videoName
        val gsyVideoOption = GSYVideoOptionBuilder()
        //初始播放视频
        mViewModel.getPlayUrl(currentCourse.video.videoId)
        gsyVideoOption
            .setIsTouchWiget(true)
            //关闭自动旋转
            .setRotateViewAuto(false)
            .setLockLand(false)
            .setAutoFullWithSize(true)
            .setShowFullAnimation(false)
            .setNeedLockFull(true)
            //自定义收缩/放大图标
            .setShrinkImageRes(R.mipmap.custom_shrink)
            .setEnlargeImageRes(R.mipmap.custom_enlarge)
            .setCacheWithPlay(true)
            .setVideoTitle(currentCourse.video.videoName)
            .setVideoAllCallBack(object : GSYSampleCallBack() {
                // Rotation and fullscreen are enabled only after the first prepare, because
                // initView turns them off.
                override fun onPrepared(url: String, vararg objects: Any?) {
                    super.onPrepared(url, objects)
                    //开始播放了才能旋转和全屏
                    orientationUtils.setEnable(true)
                    isPlay = true
                }

                override fun onQuitFullscreen(url: String?, vararg objects: Any?) {
                    super.onQuitFullscreen(url, objects)
                    orientationUtils.backToProtVideo()
                }

                override fun onEnterFullscreen(url: String?, vararg objects: Any?) {
                    super.onEnterFullscreen(url, *objects)
                    // Sets the module total again on the player shown in fullscreen, so its total
                    // bar uses the same max.
                    mDatabind.courseVideoPlayer.setTotalProgressMax(mViewModel.totalDuration)
                }
            }).setLockClickListener { _, lock ->
                orientationUtils.setEnable(!lock)
            }.build(mDatabind.courseVideoPlayer)
        // resolveByClick turns the screen to landscape before startWindowFullscreen, with both
        // bars hidden.
        mDatabind.courseVideoPlayer.fullscreenButton?.setOnClickListener {
            UserBehaviorUtil.postToService(StatEvent.所有课程播放界面,"fullScreen")
            //直接横屏
            orientationUtils.resolveByClick()
            //第一个true是否需要隐藏ActionBar，第二个true是否需要隐藏StatusBar
            mDatabind.courseVideoPlayer.startWindowFullscreen(this, true, true)
        }

        // Pauses locally and passes the current course to the projector screen through a static
        // field. isPlay stays true, so the next tap resumes instead of restarting.
        mDatabind.projectorImageView.setOnClickListener {
            mDatabind.courseVideoPlayer.currentPlayer.onVideoPause()
            mDatabind.playTextView.setCompoundDrawablesWithIntrinsicBounds(
                0,
                R.mipmap.icon_play,
                0,
                0
            )
            mDatabind.playTextView.text = "继续"
            ProjectorViewModel.projectorVideo = mViewModel.currentCourse
            ActivityUtils.startActivity(ProjectorSearchActivity::class.java)
        }
        mDatabind.playTextView.performClick()
    }

    /**
     * Sets both the bar and its text from the same value, using the same rounded-down percentage
     * as the progress listener.
     */
    private fun updateProgress(totalCurrentProgress: Int, totalDuration: Int) {
        mDatabind.totalProgress.progress = totalCurrentProgress
        val progressText = SpanUtils()
            .append("已完成")
            .append("${totalCurrentProgress * 100 / totalDuration}")
            .setFontSize(32, true)
            .append("%，继续！")
            .create()
        mDatabind.totalProgressTextView.text = progressText
    }

    private fun startTimer() {
        if (timerIsStart) return
        timerIsStart = true
        // First run after one second and then every second. The task runs on the Timer's thread,
        // so the view work is moved to the UI thread.
        timer.schedule(object : TimerTask() {
            override fun run() {
                runOnUiThread {
                    // Only seconds in which the manager reports playing are counted, so pauses and
                    // buffering do not add time.
                    if (GSYVideoManager.instance().isPlaying) {
                        totalSecond++
                        val minute = totalSecond / 60
                        val second = totalSecond % 60
                        // Minutes are not wrapped into hours: 125 becomes 02:05 and 3700 becomes
                        // 61:40.
                        val time = String.format("%02d:%02d", minute, second)
                        mDatabind.currentTimeTextView.text = time
                        EventBus.getDefault().post(TotalTimeRefreshEvent(time))
                    }
                }
            }
        }, 1000L, 1000L)
    }

    private fun autoPlayNext() {
        val currentCourse = mViewModel.currentCourse
        // The seconds watched are logged and reported for the finished video before totalSecond
        // is reset for the next one.
        mViewModel.postCourseLog(currentCourse.video.videoId, totalSecond)
        postPlayTime()
        //到下一集
        val nextCourse = mViewModel.nextCourse
        // Without a next course, the static position goes back to 0 and no new URL is requested,
        // so the player stays stopped.
        if (nextCourse != null) {
            totalSecond = 0
            mViewModel.getPlayUrl(nextCourse.video.videoId)
        } else {
            //重置播放进度
            CoursePlayerViewModel.position = 0
        }
        //进度100%
        updateProgress(
            mDatabind.totalProgress.max, mDatabind.totalProgress.max
        )
        //退出全屏模式
        GSYVideoManager.backFromWindowFull(this)
        // Makes the next button tap call startPlayLogic, which plays from the beginning, instead
        // of resuming.
        isPlay = false
        mDatabind.playTextView.setCompoundDrawablesWithIntrinsicBounds(
            0, R.mipmap.icon_play, 0, 0
        )
        mDatabind.playTextView.text = "从头播放"
        //进入成就界面
        ActivityUtils.startActivity(ExerciseCompleteActivity::class.java)
    }

    /**
     * Portrait is restored first. If backFromWindowFull returns true, the press only left
     * fullscreen; otherwise the exit dialog replaces finishing the activity.
     */
    override fun onBackPressed() {
        orientationUtils.backToProtVideo()
        //退出全屏模式
        if (GSYVideoManager.backFromWindowFull(this)) {
            return
        }
        exitDialog.show()
    }

    /**
     * Pauses and resumes the player in step with the activity, so playback stops while the screen
     * is hidden.
     */
    override fun onPause() {
        mDatabind.courseVideoPlayer.currentPlayer.onVideoPause()
        super.onPause()
        isPause = true
    }

    override fun onResume() {
        mDatabind.courseVideoPlayer.currentPlayer.onVideoResume(false)
        super.onResume()
        isPause = false
    }

    /**
     * This subscriber uses the default thread mode and runs on the poster's thread. autoPlayNext
     * touches views, so the event must be posted from the main thread.
     */
    @Subscribe
    fun onCompletion(event: PlayEndEvent) {
        autoPlayNext()
    }

    override fun onDestroy() {
        super.onDestroy()
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        EventBus.getDefault().unregister(this)
        // The player is released only if playback ever started.
        if (isPlay) {
            mDatabind.courseVideoPlayer.currentPlayer.release()
        }
        orientationUtils.releaseListener()
        timer.cancel()
        // Reports the seconds of the last video, counted since the latest reset.
        postPlayTime()
    }

    private fun postPlayTime() {
        // An exception in the request is printed instead of reaching the thread's
        // uncaught-exception handler.
        val handler = CoroutineExceptionHandler { _, throwable -> throwable.printStackTrace() }
        // The values are read at the call, before autoPlayNext moves on.
        val params = mutableMapOf<String, Any>()
        params["module"] = CoursePlayerViewModel.module
        params["videoId"] = mViewModel.currentCourse.video.videoId
        params["courseId"] = CoursePlayerViewModel.courseId
        params["playTime"] = totalSecond
        // GlobalScope is not tied to the activity, so the request can still finish after
        // onDestroy.
        GlobalScope.launch(handler) {
            withContext(Dispatchers.Default) {
                NetworkApi.service.postCourseLog(params)
            }
        }
        val currentCourse = mViewModel.currentCourse
        // Turns the course into a map of its JSON fields for the behavior event. Because the value
        // type is Any, Gson parses numeric fields as Double.
        val type: Type = object : TypeToken<Map<String, Any>>() {}.type
        val map: Map<String, Any> = GsonUtils.fromJson(
            GsonUtils.toJson(currentCourse), type
        )
        UserBehaviorUtil.postToService(StatEvent.课程播放时长, totalSecond, map)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }
}
