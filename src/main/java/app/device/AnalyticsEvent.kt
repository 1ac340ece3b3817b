package app.device

/** An analytics event under its app.device name; see [analytics.AnalyticsEvent]. */
typealias AnalyticsEvent = analytics.AnalyticsEvent
