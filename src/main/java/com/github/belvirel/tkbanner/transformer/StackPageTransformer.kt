package com.github.belvirel.tkbanner.transformer

import android.view.View
import androidx.core.view.ViewCompat
import androidx.viewpager.widget.ViewPager

/**
 * StackPage Transformer
 * <p>
 * This ViewPager transformer spaces pages closely together creating
 * the effect of pages laying on top of one another.
 *
 */
class StackPageTransformer : ViewPager.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        // Only the page entering from the right (0 < position < 1) is moved. Shifting it left by
        // width × position cancels its scroll offset. With width 1080 and position 0.5 it is
        // shifted -540, so it stays at the left edge. Every other page is put back at its place.
        if (position > 0 && position < 1) {
            ViewCompat.setTranslationX(page, -page.width * position)
        } else {
            ViewCompat.setTranslationX(page, 0f)
        }
    }
}
