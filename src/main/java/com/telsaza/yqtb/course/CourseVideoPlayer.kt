/*
 * Extends the standard GSY player with a course layout whose fullscreen form adds an operations
 * bar, a back/title bar, a current-item label and an overall course progress bar with text. init
 * binds these views; only in a fullscreen instance does it wire the click handlers and a state
 * listener that keeps the play button's icon and label in step with playback and posts
 * PlayEndEvent on completion. While attached, the view is registered with the default EventBus, so
 * progress, maximum and current-label events posted elsewhere update its widgets. The UI-state
 * overrides show or hide the two fullscreen bars together with the base controls.
 */
package com.telsaza.yqtb.course

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.SpanUtils
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import com.telsaza.yqtb.R

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class CourseVideoPlayer : StandardGSYVideoPlayer {
    private var videoBack: View? = null

    private var fullView: View? = null
    private var fullOperationLayout: LinearLayout? = null
    private var backTitleLayout: LinearLayout? = null
    /**
     * A TextView with a top compound drawable, used as the play/pause toggle; its icon and label
     * are changed together everywhere.
     */
    private var playImageView: TextView? = null
    private var pauseVideo: TextView? = null
    private var fullCurrent: TextView? = null
    private var totalProgressBar: ProgressBar? = null
    private var totalProgressTextView: TextView? = null

    constructor(context: Context, fullFlag: Boolean?) : super(context, fullFlag)

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    override fun getLayoutId(): Int {
        return R.layout.layout_course_video
    }

    /**
     * Registration and unregistration are paired with attach and detach, because EventBus throws
     * if the same subscriber registers twice and keeps a reference to it until it is unregistered.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        EventBus.getDefault().register(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Playing and paused states show both fullscreen bars, while normal, clear and hideAllWidget
     * make them INVISIBLE, so they keep their layout space; a non-fullscreen instance never
     * touches them.
     */
    override fun changeUiToPlayingShow() {
        super.changeUiToPlayingShow()
        if (mIfCurrentIsFullscreen) {
            fullOperationLayout?.visibility = View.VISIBLE
            backTitleLayout?.visibility = View.VISIBLE
        }
    }

    override fun changeUiToPauseShow() {
        super.changeUiToPauseShow()
        if (mIfCurrentIsFullscreen) {
            fullOperationLayout?.visibility = View.VISIBLE
            backTitleLayout?.visibility = View.VISIBLE
        }
    }

    override fun changeUiToNormal() {
        super.changeUiToNormal()
        if (mIfCurrentIsFullscreen) {
            fullOperationLayout?.visibility = View.INVISIBLE
            backTitleLayout?.visibility = View.INVISIBLE
        }
    }

    override fun hideAllWidget() {
        super.hideAllWidget()
        if (mIfCurrentIsFullscreen) {
            fullOperationLayout?.visibility = View.INVISIBLE
            backTitleLayout?.visibility = View.INVISIBLE
        }
    }

    override fun changeUiToClear() {
        super.changeUiToClear()
        if (mIfCurrentIsFullscreen) {
            fullOperationLayout?.visibility = View.INVISIBLE
            backTitleLayout?.visibility = View.INVISIBLE
        }
    }

    override fun init(context: Context) {
        super.init(context)
        playImageView = findViewById(R.id.play_imageView)
        pauseVideo = findViewById(R.id.btn_pause_video)
        videoBack = findViewById(R.id.back)

        fullView = findViewById(R.id.full_layout)
        fullOperationLayout = findViewById(R.id.full_operation_layout)
        backTitleLayout = findViewById(R.id.back_title_layout)
        fullCurrent = findViewById(R.id.full_current)
        totalProgressBar = findViewById(R.id.total_progress)
        totalProgressTextView = findViewById(R.id.total_progress_textView)
        // A fullscreen instance swaps the base current-position view for the full_layout group,
        // while a normal instance hides that whole group.
        if (mIfCurrentIsFullscreen) {
            findViewById<View>(R.id.current).visibility = View.GONE
            fullView?.visibility = View.VISIBLE
            fullCurrent?.apply {
                // Only ConstraintLayout params get the status-bar-height start margin, and other
                // parent types are left unchanged; assigning layoutParams back makes the view lay
                // itself out again with the new margin.
                layoutParams = layoutParams?.apply {
                    if (this is ConstraintLayout.LayoutParams) {
                        marginStart = BarUtils.getStatusBarHeight()
                    }
                }
            }
            findViewById<TextView>(R.id.full_current_title_textView)?.apply {
                layoutParams = layoutParams?.apply {
                    if (this is ConstraintLayout.LayoutParams) {
                        marginStart = BarUtils.getStatusBarHeight()
                    }
                }
            }
            pauseVideo?.setOnClickListener(this)
            videoBack?.setOnClickListener(this)
            playImageView?.setOnClickListener(this)

            // The initial label comes from the global manager's playing state rather than this
            // instance's state, since no state change may have reached the listener yet.
            if (GSYVideoManager.instance().isPlaying) {
                playImageView?.setCompoundDrawablesWithIntrinsicBounds(
                    0, R.mipmap.icon_pause, 0, 0
                )
                playImageView?.text = "暂停"
            } else {
                playImageView?.setCompoundDrawablesWithIntrinsicBounds(
                    0, R.mipmap.icon_play, 0, 0
                )
                playImageView?.text = "继续"
            }

            // PLAYING shows pause, PAUSE shows resume, ERROR shows start with the play icon, and
            // AUTO_COMPLETE only posts PlayEndEvent; any other state leaves the button unchanged.
            setGSYStateUiListener {
                when (it) {
                    CURRENT_STATE_PLAYING -> {
                        playImageView?.setCompoundDrawablesWithIntrinsicBounds(
                            0, R.mipmap.icon_pause, 0, 0
                        )
                        playImageView?.text = "暂停"
                    }
                    CURRENT_STATE_PAUSE -> {
                        playImageView?.setCompoundDrawablesWithIntrinsicBounds(
                            0, R.mipmap.icon_play, 0, 0
                        )
                        playImageView?.text = "继续"
                    }
                    CURRENT_STATE_ERROR -> {
                        playImageView?.setCompoundDrawablesWithIntrinsicBounds(
                            0, R.mipmap.icon_play, 0, 0
                        )
                        playImageView?.text = "开始"
                    }
                    CURRENT_STATE_AUTO_COMPLETE -> {
                        EventBus.getDefault().post(PlayEndEvent())
                    }
                }
            }
        } else {
            fullView?.visibility = View.GONE
        }

        // Progress text starts at 0 percent, with the number at 32 dp, until a
        // ProgressRefreshEvent replaces it.
        val prefix = "已完成"
        val percent = "0"
        val suffix = "%，继续！"
        val builder = SpanUtils()
            .append(prefix)
            .append(percent).setFontSize(32, true)
            .append(suffix).create()
        totalProgressTextView?.text = builder
    }

    /**
     * The maximum is set on currentPlayer, the instance now shown, rather than on this; the cast
     * and the !! both throw if that player is not a CourseVideoPlayer or its layout lacks
     * total_progress.
     */
    fun setTotalProgressMax(max: Int) {
        (currentPlayer as CourseVideoPlayer).totalProgressBar!!.max = max
    }

    /**
     * Unlike the maximum, progress and text are written to this instance's own views, so every
     * attached instance updates itself from the same event.
     */
    private fun updateProgress(totalProgress: Int, totalPercent: CharSequence) {
        totalProgressBar!!.progress = totalProgress
        totalProgressTextView!!.text = totalPercent
    }

    private fun updateFullCurrent(current: String) {
        fullCurrent!!.text = current
    }

    /**
     * The seek position is a percentage of duration: a bar at 40 with a duration of 300000 gives
     * 120000. If the video has played and is still playing, nothing more is done; otherwise the
     * player is started, seeks there, and is switched to the playing UI 300 ms later, with start
     * or seek exceptions only printed.
     */
    override fun onSeekComplete() {
        super.onSeekComplete()
        val seekTime = mProgressBar.progress * duration / 100
        if (mHadPlay && gsyVideoManager.isPlaying) {
            return
        }
        mCurrentPosition = seekTime
        try {
            gsyVideoManager.start()
            seekTo(seekTime)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        this.postDelayed({ setStateAndUi(CURRENT_STATE_PLAYING) }, 300)
    }

    /**
     * The pause and resume overrides update the button in both normal and fullscreen instances,
     * unlike the state listener.
     */
    override fun onVideoPause() {
        super.onVideoPause()
        playImageView?.setCompoundDrawablesWithIntrinsicBounds(
            0, R.mipmap.icon_play, 0, 0
        )
        playImageView?.text = "继续"
    }

    override fun onVideoResume(seek: Boolean) {
        super.onVideoResume(seek)
        playImageView?.setCompoundDrawablesWithIntrinsicBounds(
            0, R.mipmap.icon_pause, 0, 0
        )
        playImageView?.text = "暂停"
    }

    override fun onClick(v: View) {
        super.onClick(v)
        // The toggle reads the global playing state and acts on currentPlayer, so it controls
        // whichever instance is shown; the back view and the pause button both call backFromFull.
        when (v.id) {
            R.id.play_imageView -> {
                if (GSYVideoManager.instance().isPlaying) {
                    currentPlayer.onVideoPause()
                } else {
                    currentPlayer.onVideoResume(false)
                }
            }
            R.id.back, R.id.btn_pause_video -> backFromFull(v.context)
        }
    }

    /**
     * These handlers run on the posting thread by EventBus default and write views directly, so
     * the events must be posted on the main thread.
     */
    @Subscribe
    fun onProgressRefresh(event: ProgressRefreshEvent) {
        updateProgress(event.progress, event.progressText)
    }

    @Subscribe
    fun onProgressMaxChange(event: ProgressMaxSetEvent) {
        setTotalProgressMax(event.max)
    }

    @Subscribe
    fun onCurrentRefresh(event: TotalTimeRefreshEvent) {
        updateFullCurrent(event.current)
    }
}
