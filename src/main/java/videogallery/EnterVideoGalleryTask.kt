package videogallery

import android.os.SystemClock
import kotlinx.coroutines.CoroutineScope
import reporting.ErrorReporting
import kotlin.coroutines.Continuation

/**
 * Records that the player entered the video gallery from [source]; the crash reports keep where
 * they are. The continuation argument of the compiled form is not used.
 */
class EnterVideoGalleryTask(
    val source: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        VideoGallery.source = source
        VideoGallery.enteredAt = SystemClock.elapsedRealtime()
        ErrorReporting.addMetadata("videoGallery", "source", source)
    }
}
