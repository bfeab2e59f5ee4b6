/*
 * Checks that StackPageTransformer leaves no horizontal offset once a page settles, whether it
 * settles at position 0 or at position 1 after a half drag.
 */
package com.github.belvirel.tkbanner.transformer

import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class StackPageTransformerTest {

    @Test
    fun aPageDraggedHalfInAndSettledIsBackAtItsPlace() {
        val page = View(RuntimeEnvironment.getApplication()).apply { layout(0, 0, 1080, 600) }
        StackPageTransformer().transformPage(page, 0.5f)
        // For a 1080-wide page at position 0.5, the test expects -540, which is minus the width
        // times the position.
        assertEquals(-540f, page.translationX)
        StackPageTransformer().transformPage(page, 0f)
        assertEquals(0f, page.translationX)
        StackPageTransformer().transformPage(page, 0.5f)
        StackPageTransformer().transformPage(page, 1f)
        assertEquals(0f, page.translationX)
    }
}
