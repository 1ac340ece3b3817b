package trackingevents

/** An analytics event under its trackingevents name; see [analytics.AnalyticsEvent]. */
typealias TrackingEvent = analytics.AnalyticsEvent
