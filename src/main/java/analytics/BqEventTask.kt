package analytics

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Keeps one BigQuery event that the engine serialized ([data]) in [analytics], to be sent with
 * its next flush. Launched on [AnalyticsTrackerImpl.scope] by MainActivity.addBqEvent(s); the
 * continuation argument is not used.
 */
class BqEventTask(
    private val analytics: AnalyticsImpl,
    private val data: ByteArray,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        analytics.addBqEvent(data)
    }
}
