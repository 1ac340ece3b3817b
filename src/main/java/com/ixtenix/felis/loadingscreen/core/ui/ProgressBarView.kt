/*
 * Shows progress by sliding an image sideways inside a masked frame. The image starts one full
 * width to the left and reaches its resting position at progress 1. setProgress turns each value
 * into a translation and animates from the previous target to the new one, cancelling any
 * animation still running.
 */
package com.ixtenix.felis.loadingscreen.core.ui

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import databinding.ProgressBarBinding
import animation.ProgressAnimatorListener

/**
 * Progress value enough for image to fill the visible ProgressBar
 */
private const val maxProgressValue = 1f

/**
 * Initial progress value, progress starts from the left outside the visible area of the ProgressBar
 */
private const val initialProgressValue = -1f

class ProgressBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: ProgressBarBinding

    private val animatorListener = ProgressAnimatorListener(this)

    private var animator: ObjectAnimator? = null

    /**
     * Replaced by the starting offset the first time setProgress finds the image not visible.
     */
    private var currentTranslation = Int.MAX_VALUE.toFloat()

    init {
        val root = LayoutInflater.from(context).inflate(R.layout.progress_bar, null, false)
        val progressImage = root.findViewById<ImageView>(R.id.loading_screen_progress_bar_image)
        val progressMask = root.findViewById<ProgressBarMaskView>(R.id.loading_screen_progress_bar_mask)
        // Both views must exist in the layout, but only the image is kept in the binding.
        if (progressImage == null) {
            throw NullPointerException(
                "Missing required view with ID: " +
                    root.resources.getResourceName(R.id.loading_screen_progress_bar_image)
            )
        }
        if (progressMask == null) {
            throw NullPointerException(
                "Missing required view with ID: " +
                    root.resources.getResourceName(R.id.loading_screen_progress_bar_mask)
            )
        }
        binding = ProgressBarBinding(root as ConstraintLayout, progressImage)
        addView(root)
    }

    fun setProgress(progress: Float) {
        animator?.cancel()
        with(binding.progressImage) {
            if (visibility != View.VISIBLE) {
                visibility = View.VISIBLE
                // For example, with a measured width of 400 the image starts at -400, fully left
                // of the visible area.
                currentTranslation = initialProgressValue * measuredWidth
                translationX = currentTranslation
            }
            // Progress 0.5 at width 400 gives (0.5 - 1) * 400 = -200, and progress 1 gives 0. A
            // width of 0, before measuring, makes every translation 0.
            val newTranslation = (progress - maxProgressValue) * measuredWidth
            // At exactly the full value the translation is applied at once instead of animated.
            if (progress.compareTo(maxProgressValue) == 0) {
                translationX = newTranslation
            } else {
                animator = ObjectAnimator.ofFloat(binding.progressImage, "translationX", currentTranslation, newTranslation)
                animator?.let {
                    it.addListener(animatorListener)
                    it.start()
                }
            }
            currentTranslation = newTranslation
        }
    }
}
