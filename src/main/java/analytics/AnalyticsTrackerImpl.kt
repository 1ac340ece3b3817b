package analytics

import externalevents.ExternalAnalyticsEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import logging.Logs

/**
 * The analytics pipeline ([app.analytics.AnalyticsProvider]): events are kept in order until
 * [flush] sends them on; the sending is the analytics upload's, and until then they go to the debug
 * log. The engine's BigQuery events (already serialized) and its events for the external trackers
 * ([externalTrackerList], the graph's list, empty in this build) are kept and sent the same way.
 *
 * Other names (typealiases): analytics.AnalyticsImpl; tracking.TrackingService (an interface it implements).
 */
class AnalyticsTrackerImpl(
    /** The external trackers (third-party analytics SDKs) events may be handed to. */
    val externalTrackerList: List<*> = emptyList<Any>(),
    /** Where the pipeline's own work runs, such as queueing the engine's BigQuery events. */
    val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
) : AnalyticsTracker, tracking.TrackingService {
    /** The events logged and not yet sent. */
    val pending: MutableList<AnalyticsEvent> = ArrayList()

    /** The engine's serialized BigQuery events not yet sent. */
    val pendingBqEvents: MutableList<ByteArray> = ArrayList()

    /** The events for the external trackers not yet handed on. */
    val pendingExternalEvents: MutableList<ExternalAnalyticsEvent> = ArrayList()

    override fun log(event: AnalyticsEvent) {
        synchronized(pending) { pending.add(event) }
    }

    /** Queues one serialized BigQuery event. */
    fun addBqEvent(data: ByteArray) {
        synchronized(pendingBqEvents) { pendingBqEvents.add(data) }
    }

    override fun logExternalEvent(event: ExternalAnalyticsEvent) {
        synchronized(pendingExternalEvents) { pendingExternalEvents.add(event) }
    }

    override suspend fun flush() {
        val events = synchronized(pending) { pending.toList().also { pending.clear() } }
        events.forEach { Logs.log("Analytics", "${it.groupId}/${it.eventId}") }
        val bqEvents = synchronized(pendingBqEvents) { pendingBqEvents.toList().also { pendingBqEvents.clear() } }
        bqEvents.forEach { Logs.log("Analytics", "bq event, ${it.size} bytes") }
        val externalEvents = synchronized(pendingExternalEvents) {
            pendingExternalEvents.toList().also { pendingExternalEvents.clear() }
        }
        // No external tracker in this build takes them; they are logged as the others are.
        externalEvents.forEach { Logs.log("Analytics", "external $it") }
    }
}
