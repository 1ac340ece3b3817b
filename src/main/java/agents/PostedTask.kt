package agents

import androidx.webkit.StartUpLocation
import androidx.webkit.WebViewCompat
import androidx.webkit.WebViewStartUpResult

/**
 * A runnable for two libraries, chosen by [mode]:
 * - 0: tells [callback] that the WebView started up, with a result that has no timings (as
 *   androidx.webkit does when the WebView cannot start up in the background);
 * - 1: does nothing (Media3's callback for a surface joining a SurfaceSyncGroup).
 */
class PostedTask(
    @JvmField val mode: Int,
    @JvmField val callback: WebViewCompat.WebViewStartUpCallback?,
) : Runnable {

    constructor(mode: Int) : this(mode, null)

    override fun run() {
        if (mode == 0) {
            callback!!.onSuccess(NoTimings)
        }
    }

    /** A start-up result without timings or locations. */
    private object NoTimings : WebViewStartUpResult {
        override fun getTotalTimeInUiThreadMillis(): Long? = null
        override fun getMaxTimePerTaskInUiThreadMillis(): Long? = null
        override fun getUiThreadBlockingStartUpLocations(): List<StartUpLocation>? = null
        override fun getNonUiThreadBlockingStartUpLocations(): List<StartUpLocation>? = null
    }
}
