package com.telsaza.yqtb.util

/**
 * Membership by user role: 1 none, 2 member, 3 lifetime member.
 */
enum class VipRole {
    非会员,
    普通会员,
    终身会员
}
