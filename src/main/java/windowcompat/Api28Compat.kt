package windowcompat

import android.view.WindowManager
import androidx.annotation.RequiresApi

/** Window calls that need API 28. */
@RequiresApi(28)
object Api28Compat {
    /**
     * Lets the window's content extend into the display cutout on the short edges, so the game
     * fills the whole screen (the cutout is reported to it as an obstruction).
     */
    @JvmStatic
    fun applyDisplayCutoutMode(attributes: WindowManager.LayoutParams) {
        attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
    }
}
