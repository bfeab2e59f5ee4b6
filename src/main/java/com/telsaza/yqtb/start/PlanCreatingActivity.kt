/*
 * Shows a progress animation while the plan-creation request runs. Navigation to GuidePlanActivity
 * needs both events: the animation ending and the server reporting success. Whichever of the two
 * arrives second calls startToGuide. At 30% the animation pauses once for a yes/no question; the
 * answer is reported and the animation resumes. On success the collected guide data is saved as
 * the user info and then cleared.
 */
package com.telsaza.yqtb.start

import android.animation.Animator
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.View
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.GsonUtils
import com.telsaza.yqtb.R
import com.telsaza.yqtb.base.BaseActivity
import com.telsaza.yqtb.databinding.ActivityPlanCreatingBinding
import com.telsaza.yqtb.entity.UserInfoEntity
import com.telsaza.yqtb.home.HomeActivity
import com.telsaza.yqtb.start.diet.CreatingViewModel
import com.telsaza.yqtb.util.GuideDataUtil
import com.telsaza.yqtb.util.MenstrualUtil
import com.telsaza.yqtb.util.StatEvent
import com.telsaza.yqtb.util.UserBehaviorUtil
import com.telsaza.yqtb.util.UserInfoManager
import me.hgj.jetpackmvvm.state.ResultState

class PlanCreatingActivity : BaseActivity<CreatingViewModel, ActivityPlanCreatingBinding>() {

    /**
     * Set only on a Success result. It gates navigation and the re-request in onResume, and it
     * keeps the text at "99" if the animation ends first.
     */
    private var serverSuccess: Boolean = false
    /**
     * Becomes true once the dialog is answered, so the 30% pause happens only once.
     */
    private var hasQuestion: Boolean = false

    /**
     * Runs from 0 to 360; the value is both the arc drawn and the percentage, as value / 360 *
     * 100.
     */
    private val radianAnimator: ValueAnimator by lazy {
        ValueAnimator.ofFloat(0f, 360f)
    }

    private val planQuestionDialog: PlanQuestionDialog by lazy {
        // Both buttons share this listener. It marks the question as answered, resumes the
        // animation, closes the dialog, then reports 1 for the positive button and 0 for any other
        // view.
        PlanQuestionDialog(View.OnClickListener {
            hasQuestion = true
            radianAnimator.resume()
            planQuestionDialog.dismiss()
            if (it.id == R.id.positive_textView) {
                UserBehaviorUtil.postToService(StatEvent.是否服用药物, 1)
            } else {
                UserBehaviorUtil.postToService(StatEvent.是否服用药物, 0)
            }
        })
    }

    override fun createObserver() {
        // Any state other than Success cancels the animation. Cancelling also delivers
        // onAnimationEnd, which sets animalEnd.
        mViewModel.createResult.observe(this, {
            if (it is ResultState.Success) {
                serverSuccess = true
                val guideData = GuideDataUtil.getData()
                // A JSON round trip converts the guide data into UserInfoEntity by matching field
                // names. Saving comes before MenstrualUtil.init() and GuideDataUtil.clear().
                UserInfoManager.saveUserInfo(
                        GsonUtils.fromJson(
                                GsonUtils.toJson(guideData),
                                UserInfoEntity::class.java
                        )
                )
                MenstrualUtil.init()
                GuideDataUtil.clear()
                // Navigate here only if the animation has already finished; otherwise
                // onAnimationEnd will do it.
                if (animalEnd) {
                    startToGuide()
                }
            } else {
                radianAnimator.cancel()
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // Re-requests on every return to the foreground until a Success arrives.
        if (!serverSuccess) {
            mViewModel.createPlan()
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        radianAnimator.addUpdateListener {
            // Example: 360 * 0.3 = 108, so the first frame at or above 108 opens the dialog
            // instead of updating the bar.
            val progressValue = it.animatedValue as Float
            // Past 30% the animation pauses once to ask the question
            if (!hasQuestion && progressValue >= 360 * 0.3f) {
                radianAnimator.pause()
                showQuestionDialog()
                return@addUpdateListener
            }
            mDatabind.createProgressBar.setCurrentProgress(progressValue)
            // Example: 180 shows "50". At 360 without a server success it shows "99", not "100".
            mDatabind.progressTextView.text =
                    if (!serverSuccess && progressValue >= 360f) {
                        "99"
                    } else {
                        (progressValue / 360 * 100).toInt().toString()
                    }
        }
        // 3600 ms for the full 0–360 sweep, not counting time spent paused.
        radianAnimator.duration = 3600
        radianAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {

            }

            override fun onAnimationEnd(animation: Animator) {
                animalEnd = true
                // Without success this only sets the flag, and the observer navigates later.
                if (serverSuccess) {
                    startToGuide()
                }
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationStart(animation: Animator) {

            }

        })
        radianAnimator.start()
    }

    /**
     * Paired with serverSuccess so that navigation waits for both the animation and the request.
     */
    private var animalEnd: Boolean = false
    private fun startToGuide() {
        UserBehaviorUtil.postToService(StatEvent.生成计划等待)
        // Closes every other activity, then opens the plan screen and finishes this one, leaving
        // the plan screen alone in the stack.
        ActivityUtils.finishAllActivitiesExceptNewest()
        ActivityUtils.startActivity(GuidePlanActivity::class.java)
        finish()
    }

    private fun showQuestionDialog() {
        // Shown under the tag "planQuestion".
        planQuestionDialog.show(supportFragmentManager, "planQuestion")
    }

    override fun onDestroy() {
        super.onDestroy()
        // A screen left by Back must not open the plan over Home when the animation ends.
        radianAnimator.removeAllListeners()
        radianAnimator.cancel()
    }

    override fun onBackPressed() {
        // Back puts Home behind if it is not already in the stack, then closes this screen without
        // waiting for the request or the animation.
        if (!ActivityUtils.isActivityExistsInStack(HomeActivity::class.java)) {
            ActivityUtils.startActivity(HomeActivity::class.java)
        }
        finish()
    }

}
