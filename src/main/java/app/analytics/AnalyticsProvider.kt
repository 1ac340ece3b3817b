package app.analytics

import analytics.AnalyticsEvent

/**
 * The analytics pipeline: the app logs its events here, and they are sent on later.
 *
 * Other names: app.billing3.AnalyticsProvider and compliance.api.AnalyticsTracker (typealiases);
 * analytics.Analytics, analytics.AnalyticsProvider and analytics.AnalyticsTracker (empty
 * sub-interfaces in a chain, since Java files name them and assign one to another).
 */
interface AnalyticsProvider {
    /** Logs [event]. */
    fun log(event: AnalyticsEvent)

    /** Same as [log]. */
    fun logEvent(event: AnalyticsEvent) = log(event)

    /** Same as [log]. */
    fun track(event: AnalyticsEvent) = log(event)

    /** Sends the events logged so far. */
    suspend fun flush()
}
