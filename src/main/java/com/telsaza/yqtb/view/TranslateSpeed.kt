package com.telsaza.yqtb.view

/**
 * 渐变动画速度取值标记
 */
@Retention(AnnotationRetention.RUNTIME)
annotation class TranslateSpeed
