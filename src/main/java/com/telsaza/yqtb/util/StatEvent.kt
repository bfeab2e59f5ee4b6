/*
 * Defines named statistics events, each holding the dotted string key it is reported under and an
 * optional list of extra keys, which none of these constants sets, so extra_key stays null.
 */
package com.telsaza.yqtb.util

enum class StatEvent(val key: String, val extra_key: List<String>? = null) {
    立即体验("user.splash.click"),
    网络请求错误("user.network.error"),
    支付点击("user.vip.pay.click"),
    引导页点击("user.guide.next.click"),
    准备询问页点击("user.guide.prepare.click"),
    获取备孕计划("user.guide.pregnancy.click"),
    生成计划等待("user.guide.creating.wait"),
    是否服用药物("user.guide.medicine.click"),
    首页Tab切换("home.page.change.click"),
    运动安排("plan.day.sport.click"),
    开始训练("course.detail.start.click"),
    所有课程播放界面("plan.course.player.click"),
    课程播放时长("plan.course.player.duration"),
    播放退出建议("plan.course.player.advice"),
    更多课程("plan.more.course.click"),
    经期记录("plan.menstrual.record.click"),
    经期记录姨妈来了("plan.menstrual.state.click"),
    同房("plan.roommate.state.click"),
    /**
     * These two constants have an empty key, so they carry no dotted identifier.
     */
    我的运动按钮(""),
    今日运动日历选择("")
}
