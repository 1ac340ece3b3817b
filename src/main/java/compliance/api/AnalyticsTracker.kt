package compliance.api

/** The analytics pipeline under its compliance.api name; see [app.analytics.AnalyticsProvider]. */
typealias AnalyticsTracker = app.analytics.AnalyticsProvider
