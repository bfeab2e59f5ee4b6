package com.telsaza.yqtb.view

/**
 * 渐变方向取值标记
 */
@Retention(AnnotationRetention.RUNTIME)
annotation class AnimateDirection {
}
