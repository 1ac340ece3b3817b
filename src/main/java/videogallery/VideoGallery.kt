package videogallery

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import gallery.GalleryCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import reporting.ErrorReporting

/**
 * The video gallery the engine opens (openVideoGallery) and reports entering and leaving
 * (onEnterVideoGallery, onExitVideoGallery). The gallery's own player screen is a later feature:
 * until then a video is shown by whatever app on the device plays YouTube links, and a gallery
 * that cannot show anything is reported to the engine as cancelled.
 */
object VideoGallery {
    /** The gallery's dependencies. */
    class Dependencies {
        /** The gallery's core services. */
        val core = Core()
    }

    /** Where the gallery's work runs. */
    class Core {
        private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

        fun coroutineScope(): CoroutineScope = scope
    }

    @JvmStatic
    val dependencies = Dependencies()

    /** Where the player is in the gallery now: null outside it, else where they came from. */
    @Volatile
    @JvmStatic
    var source: String? = null
        internal set

    /** When the player entered the gallery (elapsed ms); 0 outside it. */
    @Volatile
    @JvmStatic
    var enteredAt: Long = 0
        internal set

    /**
     * Opens the gallery on the video [videoKey] (a YouTube key) with the engine's [token];
     * [callback] hears whether it is shown, and [onCancelled] runs when nothing can be shown.
     */
    @JvmStatic
    fun open(
        activity: Activity,
        token: String?,
        videoKey: String?,
        onCancelled: () -> Any?,
        callback: GalleryCallback
    ) {
        val shown = videoKey != null && videoKey.isNotBlank() && try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/watch?v=$videoKey")))
            true
        } catch (e: ActivityNotFoundException) {
            ErrorReporting.log("VideoGallery", "no app plays $videoKey")
            false
        }
        callback(shown)
        if (!shown) onCancelled()
    }
}
