package analytics

import externalevents.ExternalAnalyticsEvent

/** The analytics pipeline as MainActivity names it; see [app.analytics.AnalyticsProvider]. */
interface Analytics : app.analytics.AnalyticsProvider {
    /** Hands [event] to the external trackers it is for. */
    fun logExternalEvent(event: ExternalAnalyticsEvent)
}
