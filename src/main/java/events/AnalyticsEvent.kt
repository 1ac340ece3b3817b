package events

/** An analytics event under its events name; see [analytics.AnalyticsEvent]. */
typealias AnalyticsEvent = analytics.AnalyticsEvent
