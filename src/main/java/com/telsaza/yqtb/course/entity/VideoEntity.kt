package com.telsaza.yqtb.course.entity

/**
 * videoUrl alone is mutable, and changing it changes equals and hashCode for this data class.
 */
data class VideoEntity(
    val videoId: Int,
    //视频的名字
    val videoName: String,
    //视频的简述
    val describe: String,
    //视频封面
    val defaultImage: String,
    //长图
    val detailImage: String,
    //时长
    val durationSecond: Int,
    //分钟
    val durationMinute: Int,
    //消耗卡路里
    val consumeKcal: Int,
    //视频等级
    val grade: Int,
    //相关的视频
    val relVideo: List<VideoEntity>,
    //相关的部位
    val position: List<PositionEntity>,
    var videoUrl: String
)
