package obstructions

import android.graphics.Rect
import androidx.core.view.WindowInsetsCompat

/**
 * Turns a window's insets into its [ObstructionsInfo]: the display cutout's safe insets and
 * bounding rectangles, and the system bars' insets. [kind] selects the mapping (2, the only kind
 * used, is this one); [continuation] is unused.
 */
class InsetsMapper(
    private val kind: Int,
    private val continuation: Any?,
) : (WindowInsetsCompat) -> ObstructionsInfo {
    override fun invoke(insets: WindowInsetsCompat): ObstructionsInfo {
        val cutout = insets.displayCutout
        val safeInsets = if (cutout != null) {
            Rect(cutout.safeInsetLeft, cutout.safeInsetTop, cutout.safeInsetRight, cutout.safeInsetBottom)
        } else {
            Rect()
        }
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        return ObstructionsInfo(
            safeInsets = safeInsets,
            systemBars = Rect(bars.left, bars.top, bars.right, bars.bottom),
            cutouts = cutout?.boundingRects?.map { Rect(it) } ?: emptyList(),
        )
    }
}
