/*
 * Checks how ProgressBarView slides its image by translationX as progress is set. The image starts
 * invisible and becomes visible at the first setProgress. From there it moves from minus the width
 * toward -(1 - progress) × width. Each test measures the bar at exactly WIDTH and lays it out
 * before finding the image.
 */
package com.ixtenix.felis.loadingscreen.core.ui

import android.view.View
import android.view.View.MeasureSpec
import android.widget.ImageView
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class ProgressBarViewTest {

    private lateinit var bar: ProgressBarView
    private lateinit var image: ImageView

    @Before
    fun inflateAndLayOut() {
        bar = ProgressBarView(RuntimeEnvironment.getApplication())
        bar.measure(
            MeasureSpec.makeMeasureSpec(WIDTH, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        )
        bar.layout(0, 0, WIDTH, bar.measuredHeight)
        image = bar.findViewById<ImageView>(R.id.loading_screen_progress_bar_image)!!
    }

    @Test
    fun halfProgressSlidesTheImageHalfAWidthInOnceTheAnimationHasRun() {
        assertEquals(View.INVISIBLE, image.visibility)

        bar.setProgress(0.5f)

        assertEquals(View.VISIBLE, image.visibility)
        // Before the looper runs, the image still sits a full width to the left, where progress 0
        // places it.
        assertEquals(-WIDTH.toFloat(), image.translationX, 0.01f)
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        // For 0.5 of 200, the animation ends at -100.
        assertEquals(-WIDTH / 2f, image.translationX, 0.01f)
    }

    @Test
    fun fullProgressPutsTheImageAtZeroAtOnce() {
        bar.setProgress(1f)

        // Full progress jumps straight to 0 without any idling of the looper.
        assertEquals(0f, image.translationX, 0f)
    }

    @Test
    fun aNewProgressCancelsTheRunningAnimationAndStartsFromTheLastTarget() {
        bar.setProgress(0.25f)
        bar.setProgress(0.75f)

        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        // Only the last target counts. For 0.75 the image ends at -(1 - 0.75) × 200 = -50, not at
        // the position for 0.25.
        assertEquals(-WIDTH / 4f, image.translationX, 0.01f)
    }

    private companion object {
        const val WIDTH = 200
    }
}
