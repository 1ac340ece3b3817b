package tracking

/** An analytics event under its tracking name; see [analytics.AnalyticsEvent]. */
typealias AnalyticsEvent = analytics.AnalyticsEvent
