package analytics

/**
 * The analytics pipeline as AppComponentHolder hands it out; assignable to [Analytics]. See
 * [app.analytics.AnalyticsProvider].
 */
interface AnalyticsProvider : Analytics
