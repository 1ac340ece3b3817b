package analytics

import logging.Logs

/**
 * The analytics pipeline ([app.analytics.AnalyticsProvider]): events are kept in order until
 * [flush] sends them on; the sending is the analytics upload's, and until then they go to the debug
 * log.
 */
class AnalyticsTrackerImpl : AnalyticsTracker {
    /** The events logged and not yet sent. */
    val pending: MutableList<AnalyticsEvent> = ArrayList()

    override fun log(event: AnalyticsEvent) {
        synchronized(pending) { pending.add(event) }
    }

    override suspend fun flush() {
        val events = synchronized(pending) { pending.toList().also { pending.clear() } }
        events.forEach { Logs.log("Analytics", "${it.groupId}/${it.eventId}") }
    }
}
