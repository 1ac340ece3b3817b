package videogallery

import android.app.Activity
import android.content.Intent
import android.net.Uri
import dagger.internal.Provider
import gallery.GalleryCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import reporting.ErrorReporting
import starter.ActivityStarter
import videogallery.tracking.TrackerStore
import videogallery.tracking.VideoGalleryTrackerImpl

/**
 * The video gallery the engine opens (openVideoGallery) and reports entering and leaving
 * (onEnterVideoGallery, onExitVideoGallery), with its tracker of the player's visits. The
 * gallery's player is an outside SDK that this build can't have: as its stand-in, a video is shown
 * by whatever app on the device plays YouTube links, started through the game screen's starter
 * ([VideoGalleryLauncher] registers it), and a gallery that cannot show anything is reported to the
 * engine as cancelled. Its in-app screens are the stand-in [VideoGalleryFragment].
 */
object VideoGallery {
    /** Where the gallery's work runs. */
    class GalleryDispatchers {
        private val main = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

        /** The gallery's scope on the main thread, for the process. */
        fun mainScope(): CoroutineScope = main
    }

    /** The gallery's objects, one each for the process. */
    class Component {
        private val tracker by lazy { VideoGalleryTrackerImpl(TrackerStore()) }

        /** The visit tracker. */
        val trackerProvider: Provider<VideoGalleryTrackerImpl> = Provider { tracker }

        val dispatchers = GalleryDispatchers()
    }

    /** The gallery's dependencies as the game screen reaches them. */
    class Dependencies {
        val core = Core()
    }

    /** The gallery's core services. */
    class Core {
        fun coroutineScope(): CoroutineScope = component.value.dispatchers.mainScope()
    }

    /** The gallery's objects, made on first use. */
    @JvmStatic
    val component: Lazy<Component> = lazy { Component() }

    @JvmStatic
    val dependencies = Dependencies()

    /** How the game screen now showing starts the gallery's screens; null when none is. */
    @Volatile
    @JvmStatic
    var activeStarter: ActivityStarter? = null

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
        val starter = activeStarter?.takeIf { it.activity === activity } ?: ActivityStarter(activity)
        val shown = !videoKey.isNullOrBlank() &&
            starter.start(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/watch?v=$videoKey")))
        if (!shown) ErrorReporting.log("VideoGallery", "nothing can show video $videoKey")
        callback(shown)
        if (!shown) onCancelled()
    }
}
