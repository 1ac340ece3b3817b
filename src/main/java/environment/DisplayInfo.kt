package environment

import android.content.Context

/** The display the app draws on, as its resources measure it. */
class DisplayInfo(private val context: Context) {

    /** The current size in pixels; it changes with the orientation and the window. */
    fun getResolution(): Resolution {
        val metrics = context.resources.displayMetrics
        return Resolution(metrics.widthPixels, metrics.heightPixels)
    }
}
