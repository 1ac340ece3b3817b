/*
 * Builds Lottie keyframe lists by hand and checks that the app's animatable-value classes turn
 * them into animations whose value follows progress. For a split path, x and y come from separate
 * keyframe lists.
 */
package app.animation

import android.graphics.PointF
import android.view.animation.LinearInterpolator
import com.airbnb.lottie.value.Keyframe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The copies of Lottie's animatable values build Lottie's keyframe animations over their keyframes. */
@RunWith(RobolectricTestRunner::class)
class KeyframesTest {

    /**
     * A single keyframe from frame 0 with no end frame; the linear interpolator passes progress
     * through unchanged.
     */
    private fun <T> tween(from: T, to: T) = listOf(Keyframe<T>(null, from, to, LinearInterpolator(), 0f, null))

    @Test
    fun anAnimationGivesTheKeyframesValueAtItsProgress() {
        val opacity = IntegerKeyframes(0, tween(0, 100)).createAnimation()
        opacity.setProgress(0.25f)
        // Progress 0.25 between 0 and 100, linearly, gives 25.
        assertEquals(25, opacity.value)
    }

    @Test
    fun aSplitPathGivesItsXAndYFromItsTwoHalves() {
        val x = PathKeyframes(0, tween(0f, 10f))
        // A keyframe with one value does not change, so y is static. The split is not static,
        // because x tweens.
        val y = PathKeyframes(0, listOf(Keyframe(40f)))
        val split = SplitPathKeyframes(x, y)
        assertFalse(split.isStatic)
        assertTrue(y.isStatic)

        val position = split.createAnimation()
        position.setProgress(0.5f)
        // Halfway from 0 to 10 gives x = 5, while y stays at 40.
        assertEquals(PointF(5f, 40f), position.value)
    }
}
