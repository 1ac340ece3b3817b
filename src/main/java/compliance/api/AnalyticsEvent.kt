package compliance.api

/** An analytics event under its compliance.api name; see [analytics.AnalyticsEvent]. */
typealias AnalyticsEvent = analytics.AnalyticsEvent
