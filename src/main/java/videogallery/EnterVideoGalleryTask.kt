package videogallery

import kotlinx.coroutines.CoroutineScope
import reporting.ErrorReporting
import java.util.UUID
import kotlin.coroutines.Continuation

/**
 * Records that the player entered the video gallery from [source]: a new visit in the gallery's
 * tracker, and where they came from in the crash reports. The continuation argument of the
 * compiled form is not used.
 */
class EnterVideoGalleryTask(
    val source: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        VideoGallery.component.value.trackerProvider.get().startSession(UUID.randomUUID().toString(), source)
        ErrorReporting.addMetadata("videoGallery", "source", source)
    }
}
