package videogallery

import android.os.SystemClock
import kotlinx.coroutines.CoroutineScope
import reporting.ErrorReporting
import kotlin.coroutines.Continuation

/**
 * Records that the player left the video gallery, with how long they stayed. [kind] is the
 * compiled form's selector of this task (2); the continuation argument is not used.
 */
class ExitVideoGalleryTask(
    val kind: Int,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val source = VideoGallery.source ?: return
        val stayed = SystemClock.elapsedRealtime() - VideoGallery.enteredAt
        VideoGallery.source = null
        VideoGallery.enteredAt = 0
        ErrorReporting.log("VideoGallery", "left the gallery (from $source) after $stayed ms")
        ErrorReporting.addMetadata("videoGallery", "source", "")
    }
}
