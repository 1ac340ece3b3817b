package gallery

import android.app.Activity
import reporting.ErrorReporting

/**
 * Hears whether the video gallery that [activity] opened for the video [videoKey] could show it:
 * the outcome is left in the crash reports' breadcrumbs. [kind] is the compiled form's selector
 * of this callback (1).
 */
class GalleryCallback(val videoKey: String?, val kind: Int, val activity: Activity) : (Boolean) -> Unit {
    override fun invoke(shown: Boolean) {
        ErrorReporting.log("VideoGallery", if (shown) "showing $videoKey" else "could not show $videoKey")
    }
}
