/*
 * Controls a video cast to a DLNA renderer. It starts the cast, shows the title, duration and
 * local music volume, and sends play, pause, seek and volume commands through the shared
 * DLNACastManager. Results come back through four listeners registered in initView. The cast
 * success callback sets castSuccess, which gates every click and both polling loops, and posts a
 * course play log. Two main-thread handlers then poll the device: one each second for the elapsed
 * position, from which play state is also inferred, and one every three seconds for volume; they
 * run only between onStart and onStop.
 */
package com.telsaza.yqtb.course

import android.media.AudioManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import com.android.cast.dlna.dmc.DLNACastManager
import com.android.cast.dlna.dmc.control.ICastInterface
import com.blankj.utilcode.util.VolumeUtils
import com.telsaza.yqtb.R
import com.telsaza.yqtb.base.BaseActivity
import com.telsaza.yqtb.databinding.ActivityScreenProjectorBinding
import com.telsaza.yqtb.net.NetworkApi
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ScreenProjectorActivity :BaseActivity<ProjectorViewModel, ActivityScreenProjectorBinding>(),View.OnClickListener {


    /**
     * Set only by the cast callback; while it is false, clicks and both polling loops return
     * without doing anything.
     */
    var castSuccess = false
    /**
     * Local guess at the renderer's state, flipped by the play, pause and seek callbacks and by
     * the position poll; it decides whether the play button pauses or plays.
     */
    var isPlaying = false
    /**
     * Top of the STREAM_MUSIC scale, read once; the volume bar uses this range and converts it to
     * a 0 to 100 percentage for the device.
     */
    private val maxVolume = VolumeUtils.getMaxVolume(AudioManager.STREAM_MUSIC)

    override fun initView(savedInstanceState: Bundle?) {
        // The cast is started only when the view model holds a video to send.
        mViewModel.iCastVideo?.let {
            DLNACastManager.getInstance().cast(ProjectorViewModel.projectorDevice, it)
        }
        DLNACastManager.getInstance().registerActionCallbacks(castEventListener)
        DLNACastManager.getInstance().registerActionCallbacks(playEventListener)
        DLNACastManager.getInstance().registerActionCallbacks(pauseEventListener)
        DLNACastManager.getInstance().registerActionCallbacks(seekEventListener)
        mDatabind.playImageView.setOnClickListener(this)
        mDatabind.backwardTextView.setOnClickListener(this)
        mDatabind.forwardTextView.setOnClickListener(this)
        mDatabind.decreaseImageView.setOnClickListener(this)
        mDatabind.increaseImageView.setOnClickListener(this)
        val currentVolume = VolumeUtils.getVolume(AudioManager.STREAM_MUSIC)
        // The volume bar counts in the phone's music stream steps, not percentages.
        mDatabind.volumeProgressbar.max = maxVolume
        mDatabind.volumeProgressbar.progress = currentVolume
        ProjectorViewModel.projectorVideo?.let {
            // The play bar counts in seconds, so its progress is both the shown elapsed time and
            // the base for the ten-second skips.
            mDatabind.playProgressBar.max  = it.video.durationSecond
            mDatabind.playProgressBar.progress = 0
            mDatabind.titleTextView.text = it.video.videoName
            mDatabind.totalTimeTextView.text = getTimeText(it.video.durationSecond)
        }
    }

    private val castEventListener = object :ICastInterface.CastEventListener{
        override fun onSuccess(result: String?) {
            castSuccess = true
            isPlaying = true
            // Pushes the phone's current volume to the renderer as a percentage, e.g. step 10 of
            // 15 gives 1000 / 15 = 66.
            mDatabind.volumeProgressbar.let {
                DLNACastManager.getInstance().setVolume(it.progress * 100 / it.max)
            }
            // Both loops start with no delay, so position and volume are read right after the cast
            // succeeds.
            mVolumeMsgHandler.start()
            positionHandler.start()
            try {
                // The exception handler catches failures inside the coroutine, including the
                // network call; the surrounding try only covers launching it.
                GlobalScope.launch(CoroutineExceptionHandler { _, throwable ->
                    throwable.printStackTrace()
                }) {
                    val map = mutableMapOf<String,Any>()
                    val video = ProjectorViewModel.projectorVideo?.video ?: return@launch
                    map["module"] = CoursePlayerViewModel.module
                    map["videoId"] = video.videoId
                    map["courseId"] = CoursePlayerViewModel.courseId
                    // playTime is sent as the video's full duration in seconds, not the elapsed
                    // time.
                    map["playTime"] = video.durationSecond
                    withContext(Dispatchers.Default) {
                        NetworkApi.service.postCourseLog(map)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        override fun onFailed(errMsg: String?) {
            // Leaves the controls inert, since every click and poll checks this flag.
            castSuccess = false
        }
    }

    override fun onStart() {
        super.onStart()
        // The cast service is bound only between onStart and onStop, and the polling loops run
        // only in that window.
        DLNACastManager.getInstance().bindCastService(this)
        // Loops resume only after a successful cast, so returning to the screen before then starts
        // no polling.
        if (castSuccess) {
            mVolumeMsgHandler.start()
            positionHandler.start()
        }
    }



    override fun onStop() {
        super.onStop()
        // Polling stops before unbinding, so no new poll is issued while the service is unbound.
        mVolumeMsgHandler.stop()
        positionHandler.stop()
        DLNACastManager.getInstance().unbindCastService(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The listeners registered in initView are released here, once the screen is destroyed.
        DLNACastManager.getInstance().unregisterListener(castEventListener)
        DLNACastManager.getInstance().unregisterListener(playEventListener)
        DLNACastManager.getInstance().unregisterListener(pauseEventListener)
        DLNACastManager.getInstance().unregisterListener(seekEventListener)
    }

    private val playEventListener = object : ICastInterface.PlayEventListener{
        override fun onSuccess(result: Void?) {
            // The button shows the pause icon while playing and the play icon while paused, so it
            // shows the next action.
            mDatabind.playImageView.setImageResource(R.mipmap.icon_projector_pause)
            isPlaying = true
            mDatabind.playStateTextView.text = "训练中"
        }

        override fun onFailed(errMsg: String?) {
        }
    }

    private val pauseEventListener = object :ICastInterface.PauseEventListener{
        override fun onSuccess(result: Void?) {
            mDatabind.playImageView.setImageResource(R.mipmap.icon_projector_play)
            isPlaying = false
            mDatabind.playStateTextView.text = "继续训练"
        }

        override fun onFailed(errMsg: String?) {
        }

    }

    override fun onClick(v: View?) {
        if(!castSuccess){
            // Taps made before a successful cast are ignored.
            return
        }
        when(v?.id) {
            R.id.play_imageView -> {
                // Toggles by the local isPlaying flag, which the position poll may have corrected.
                if(isPlaying){
                    DLNACastManager.getInstance().pause()
                }else{
                    DLNACastManager.getInstance().play()
                }
            }
            R.id.backward_textView -> {
                // Steps back ten seconds, floored at zero, then converts to milliseconds: progress
                // 7 gives 0 and seekTo(0).
                val target = mDatabind.playProgressBar.progress.minus(10).let {
                    if(it < 0){
                        0
                    }else{
                        it
                    }
                }
                DLNACastManager.getInstance().seekTo(target.toLong()*1000)
            }
            R.id.forward_textView -> {
                // Steps forward ten seconds, capped at the video length: progress 55 of 60 gives
                // 60 and seekTo(60000).
                val target = mDatabind.playProgressBar.progress.plus(10).let {
                    if(it > mDatabind.playProgressBar.max){
                        mDatabind.playProgressBar.max
                    }else{
                        it
                    }
                }
                DLNACastManager.getInstance().seekTo(target.toLong()*1000)
            }
            R.id.decrease_imageView -> {
                mDatabind.volumeProgressbar.let {
                    // ProgressBar clamps progress to 0..max, so the step stops at zero, and the
                    // device then gets the matching percentage.
                    it.progress = it.progress.minus(1)
                    DLNACastManager.getInstance().setVolume(it.progress * 100 / it.max)
                }

            }
            R.id.increase_imageView -> {
                mDatabind.volumeProgressbar.let {
                    // At max the progress stays at max, so 100 is sent.
                    it.progress = it.progress.plus(1)
                    DLNACastManager.getInstance().setVolume(it.progress * 100 / it.max)
                }

            }
        }
    }


    private val seekEventListener = object : ICastInterface.SeekToEventListener{
        override fun onSuccess(result: Long?) {
            // A completed seek is treated as playing, and the controls are updated to match.
            mDatabind.playImageView.setImageResource(R.mipmap.icon_projector_pause)
            isPlaying = true
            mDatabind.playStateTextView.text = "训练中"
        }

        override fun onFailed(errMsg: String?) {
        }

    }
    /**
     * Holds a count only for the run of identical positions now being seen; a new second clears
     * it.
     */
    private val positionMap = mutableMapOf<Int,Int>()

    // Infers play/pause state from how often the same elapsed position is reported in a row
    private val positionHandler = CircleMessageHandler(1000){
        if(!castSuccess){
            return@CircleMessageHandler
        }
        // E.g. while playing, reports of 30, 30, 30 find counts null, 1 and 2, so the third marks
        // paused; while paused, a newly seen second marks playing again.
        DLNACastManager.getInstance().getPositionInfo(ProjectorViewModel.projectorDevice, { result, errMsg ->
            result?.let {
                val currentSecond = result.trackElapsedSeconds.toInt()
                val sameValueCount = positionMap[currentSecond]
                if(isPlaying){
                    if(sameValueCount != null){
                        if(sameValueCount > 1){
                            mDatabind.playImageView.setImageResource(R.mipmap.icon_projector_play)
                            isPlaying = false
                            mDatabind.playStateTextView.text = "继续训练"
                        }
                    }
                }else{
                    if(sameValueCount == null || sameValueCount <=1){
                        mDatabind.playImageView.setImageResource(R.mipmap.icon_projector_pause)
                        isPlaying = true
                        mDatabind.playStateTextView.text = "训练中"
                    }
                }

                if(sameValueCount == null){
                    positionMap.clear()
                    positionMap[currentSecond] = 1
                }else{
                    positionMap[currentSecond] = sameValueCount + 1
                }
                // Each report moves the play bar and the elapsed text to the device's position.
                mDatabind.playProgressBar.progress = currentSecond
                mDatabind.currentTimeTextView.text = getTimeText(currentSecond)
            }
        })
    }

    /**
     * Every three seconds reads the renderer's volume back into the bar, so changes made on the
     * device show here.
     */
    private val mVolumeMsgHandler: CircleMessageHandler = CircleMessageHandler(3 * 1000L) {
        if(!castSuccess){
            return@CircleMessageHandler
        }
        DLNACastManager.getInstance().getVolumeInfo(ProjectorViewModel.projectorDevice, { result, errMsg ->
            result?.let {
                // A report of exactly 100 is ignored. Other percentages map back to the device
                // scale rounded, so 46 of max 15 gives 7, the step that was sent.
                if(it != 100) {
                    mDatabind.volumeProgressbar.let { progressBar ->
                        progressBar.progress = Math.round((it / 100f) * maxVolume)
                    }
                }
            }
        })
    }


    private fun getTimeText(second:Int):String{
        // Formats seconds as minutes and seconds, e.g. 125 gives "02:05"; minutes are not wrapped
        // into hours, so 3725 gives "62:05".
        return String.format("%02d:%02d", second / 60, second % 60)
    }

    /**
     * Repeats a task on the main thread: each message runs it and then queues the next one after
     * duration, so ticks are spaced by duration plus run time.
     */
    private class CircleMessageHandler(private val duration: Long, private val runnable: Runnable) : Handler(Looper.getMainLooper()) {

        override fun handleMessage(msg: Message) {
            runnable.run()
            sendEmptyMessageDelayed(MSG, duration)
        }

        fun start(delay: Long = 0) {
            // Any pending tick is removed first, so repeated starts never create a second loop.
            stop()
            sendEmptyMessageDelayed(MSG, delay)
        }

        fun stop() {
            // Only queued ticks are removed; a run already in progress finishes.
            removeMessages(MSG)
        }

        companion object {
            private const val MSG = 101
        }
    }

    /**
     * Nothing is observed; the screen reads its data once in initView and then relies on cast
     * callbacks and polling.
     */
    override fun createObserver() {

    }
}
