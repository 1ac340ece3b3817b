/*
 * Checks ShadowDrawable, which draws one filled path per drawLayer call. It uses ShadowSpec's
 * colour, its two sizes and an opacity animation. Robolectric's shadow canvas keeps each drawn
 * path with its paint, so the test reads the colour, alpha and bounds. The opacity keyframe of 50
 * at a parent alpha of 255 gives 127. A 2× matrix turns the 20 by 10 rectangle into 40 by 20. A
 * later colour callback replaces the spec's colour for the next draw.
 */
package app.shadow

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.RectF
import android.view.animation.LinearInterpolator
import com.airbnb.lottie.value.LottieValueCallback
import app.animation.IntegerKeyframes
import com.airbnb.lottie.LottieDrawable
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.value.Keyframe
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The copy of Lottie's solid layer fills its rectangle with its colour at the layer's opacity. */
@RunWith(RobolectricTestRunner::class)
class ShadowDrawableTest {

    @Test
    fun theLayerDrawsItsColourAtItsOpacity() {
        // One keyframe holding 50 from start to end, so the opacity is 50 at any progress.
        val opacity = IntegerKeyframes(0, listOf(Keyframe(null, 50, 50, LinearInterpolator(), 0f, null))).createAnimation()
        val layer = ShadowDrawable(LottieDrawable(), ShadowSpec(Color.RED, 20f, 10f, opacity))
        val canvas = Canvas(Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888))

        layer.drawLayer(canvas, Matrix().apply { setScale(2f, 2f) }, 255, null)

        val paint = shadowOf(canvas).getDrawnPathPaint(0)
        // Only the RGB bits are compared; the alpha is checked on its own.
        assertEquals(Color.RED and 0xFFFFFF, paint.color and 0xFFFFFF)
        // 255 × 50 / 100 = 127.5, kept as 127.
        assertEquals(127, paint.alpha)
        val bounds = RectF().also { shadowOf(canvas).getDrawnPath(0).computeBounds(it, true) }
        // Scaling 20 by 10 by two gives the 40 by 20 rectangle from the origin.
        assertEquals(RectF(0f, 0f, 40f, 20f), bounds)

        // A colour callback (Lottie's COLOR property) overrides the layer's colour.
        layer.addValueCallback(LottieProperty.COLOR, LottieValueCallback<Any>().apply { setValue(Color.BLUE) })
        // The second draw is the canvas's path at index 1.
        layer.drawLayer(canvas, Matrix(), 255, null)
        assertEquals(Color.BLUE and 0xFFFFFF, shadowOf(canvas).getDrawnPathPaint(1).color and 0xFFFFFF)
    }
}
