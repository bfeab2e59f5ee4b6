/*
 * Drives the user profile tab, which shows the cached user's avatar, name, id and VIP button, plus
 * play time, calories and the latest exercise video. Taps are routed to settings, profile,
 * customer service, recharge and exercise history. Data flows from UserViewModel LiveData into the
 * observers set up in createObserver. User info is fetched again on lazy load, on network recovery
 * and on UserInfoRefreshEvent, while sport data is fetched again on each fragment refresh. The
 * EventBus registration in initView is balanced by the unregistration in onDestroyView.
 */
package com.telsaza.yqtb.user

import android.os.Bundle
import android.text.Html
import android.view.View
import com.blankj.utilcode.util.ActivityUtils
import com.telsaza.yqtb.R
import com.telsaza.yqtb.base.BaseFragment
import com.telsaza.yqtb.course.CoursePlayerActivity
import com.telsaza.yqtb.course.entity.CourseItemEntity
import com.telsaza.yqtb.databinding.FragmentUserBinding
import com.telsaza.yqtb.entity.LogoutEvent
import com.telsaza.yqtb.entity.UserInfoEntity
import com.telsaza.yqtb.recharge.CommonRechargeActivity
import com.telsaza.yqtb.stat.MoreSportListActivity
import com.telsaza.yqtb.util.MenstrualUtil
import com.telsaza.yqtb.util.UserInfoManager
import com.telsaza.yqtb.util.VipRole
import com.telsaza.yqtb.util.WechatUtil
import com.telsaza.yqtb.util.ZZWebImage
import com.telsaza.yqtb.util.postEvent
import me.hgj.jetpackmvvm.network.manager.NetState
import me.hgj.jetpackmvvm.state.ResultState
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class UserFragment : BaseFragment<UserViewModel, FragmentUserBinding>(),View.OnClickListener {

    /**
     * Last user passed to updateView, kept even when it is null.
     */
    private var userInfo: UserInfoEntity? = null

    override fun initView(savedInstanceState: Bundle?) {
        EventBus.getDefault().register(this)

        mDatabind.settingImageView.setOnClickListener(this)
        mDatabind.infoLayout.setOnClickListener(this)
        mDatabind.serviceImageView.setOnClickListener(this)
        mDatabind.openVipTextView.setOnClickListener(this)
        mDatabind.exerciseInfoLayout.setOnClickListener(this)
    }

    override fun createObserver() {
        // Each fetched user is stored globally and the menstrual state is re-initialized before
        // the header is redrawn.
        mViewModel.userInfoResult.observe(this) {
            UserInfoManager.saveUserInfo(it)
            MenstrualUtil.init()
            updateView(it)
        }

        // A failed profile update triggers a fresh fetch, whose result reaches the userInfoResult
        // observer and redraws the header from server data.
        mViewModel.updateInfoResult.observe(this) {
            if (it is ResultState.Success) {
                MenstrualUtil.init()
            } else {
                mViewModel.getUserInfo()
            }
        }

        mViewModel.sportDataResult.observe(this) { entity ->
            mDatabind.sportTimeTextView.text = entity.playTime.toString()
            mDatabind.caloriesTextView.text = entity.consumeKcal.toString()

            // With no video, only the empty placeholder is shown; any cover, texts and listeners
            // set by an earlier result stay as they were.
            if (entity.video == null) {
                mDatabind.emptySportLayout.visibility = View.VISIBLE
                return@observe
            }

            mDatabind.emptySportLayout.visibility = View.GONE
            ZZWebImage.display(mDatabind.coverImageView, entity.video.defaultImage)
            mDatabind.nameTextView.text = entity.video.videoName
            mDatabind.subtitleTextView.text = Html.fromHtml(entity.video.describe, Html.FROM_HTML_MODE_COMPACT)

            mDatabind.pregnancyTitleTextView.setOnClickListener {
                ActivityUtils.startActivity(MoreSportListActivity::class.java)
            }

            // One listener serves both the cover and the text block, and it opens the player with
            // a one-item list built from this video.
            View.OnClickListener {
                CoursePlayerActivity.openActivity(
                    1,
                    0,
                    listOf(CourseItemEntity(video = entity.video))
                )
            }.apply {
                mDatabind.coverImageView.setOnClickListener(this)
                mDatabind.videoInfoLayout.setOnClickListener(this)
            }
        }
    }

    private fun updateView(user: UserInfoEntity?) {
        userInfo = user
        if (user == null) return

        // The VIP button shows only while payments are open and the user is not VIP.
        mDatabind.openVipTextView.visibility = if (UserInfoManager.isOpenPay() && !UserInfoManager.isVip()) View.VISIBLE else View.GONE
        ZZWebImage.display(mDatabind.avatarImageView, user.avatar)
        mDatabind.userNameTextView.text = if (user.name.isNullOrEmpty()) "游客" else user.name
        mDatabind.userIdTextView.text = "ID: ${user.userId}"
    }

    override fun onFragmentRefresh() {
        super.onFragmentRefresh()
        mViewModel.getUserSportData()
    }

    override fun onViewPagerLazyLoad() {
        mViewModel.getUserInfo()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    override fun onNetworkStateChanged(netState: NetState) {
        if (netState.isSuccess) {
            mViewModel.getUserInfo()
        }
    }

    @Subscribe
    fun needRefreshUser(event: UserInfoRefreshEvent) {
        mViewModel.getUserInfo()
    }

    /**
     * Settings and the VIP button are handled before the login check, so guests can reach them;
     * any other tap by a user who is not logged in posts LogoutEvent instead.
     */
    override fun onClick(v: View?) {
        if (v?.id == R.id.setting_imageView) {
            ActivityUtils.startActivity(SettingActivity::class.java)
            return
        }

        if (v?.id == R.id.open_vip_textView) {
            // Members with VipRole.终身会员 get no recharge screen, and nothing opens while payments
            // are closed.
            if (UserInfoManager.getVipRole() != VipRole.终身会员 && UserInfoManager.isOpenPay()) {
                CommonRechargeActivity.openActivity("center")
            }
            return
        }

        if (!UserInfoManager.isLogin()) {
            return LogoutEvent().postEvent()
        }

        when (v?.id) {
            R.id.info_layout -> ActivityUtils.startActivity(UserInfoActivity::class.java)
            // Customer service opens only when service info is stored, and its "cropid" and "url"
            // entries are passed on as strings.
            R.id.service_imageView -> UserInfoManager.getWxServiceInfo()?.let {
                WechatUtil.openService(requireContext(), it["cropid"].toString(), it["url"].toString())
            }
            R.id.open_vip_textView -> {
                if (UserInfoManager.getVipRole() != VipRole.终身会员 && UserInfoManager.isOpenPay()) {
                    CommonRechargeActivity.openActivity("center")
                }
            }
            R.id.exercise_info_layout -> ActivityUtils.startActivity(UserExerciseActivity::class.java)
        }
    }
}
