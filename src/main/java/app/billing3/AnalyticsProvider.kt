package app.billing3

/** The analytics pipeline under its app.billing3 name; see [app.analytics.AnalyticsProvider]. */
typealias AnalyticsProvider = app.analytics.AnalyticsProvider
