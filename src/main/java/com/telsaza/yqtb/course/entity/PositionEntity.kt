package com.telsaza.yqtb.course.entity

/**
 * title : 训练部位
 * image : 部位的封面页
 */
data class PositionEntity(
    val image: String,
    val title: String
) {
}
