package videogallery

import kotlinx.coroutines.CoroutineScope
import reporting.ErrorReporting
import kotlin.coroutines.Continuation

/**
 * Records that the player left the video gallery: the tracker's visit ends, and how long it
 * lasted goes to the crash reports' breadcrumbs. [kind] is the compiled form's selector of this
 * task (2); the continuation argument is not used.
 */
class ExitVideoGalleryTask(
    val kind: Int,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val tracker = VideoGallery.component.value.trackerProvider.get()
        val session = tracker.session ?: return
        tracker.endSession()
        val stayed = System.currentTimeMillis() - session.startedAt
        ErrorReporting.log("VideoGallery", "left the gallery (from ${session.source}) after $stayed ms")
        ErrorReporting.addMetadata("videoGallery", "source", "")
    }
}
