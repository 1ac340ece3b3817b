package display

import android.content.pm.ActivityInfo

/** Reads orientations as ActivityInfo.SCREEN_ORIENTATION_* values. */
object OrientationUtils {
    /**
     * [orientation] as a screen orientation: an Int is taken as it is, the texts "portrait" and
     * "landscape" (any case) as 1 and 0, anything else as unspecified (-1).
     */
    @JvmStatic
    fun toScreenOrientation(orientation: Any?): Int = when (orientation) {
        is Int -> orientation
        is String -> when (orientation.lowercase()) {
            "portrait" -> ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            "landscape" -> ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            else -> ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        }
        else -> ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
    }
}
