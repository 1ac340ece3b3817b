package analytics

/** The analytics pipeline as MainActivity names it; see [app.analytics.AnalyticsProvider]. */
interface Analytics : app.analytics.AnalyticsProvider
