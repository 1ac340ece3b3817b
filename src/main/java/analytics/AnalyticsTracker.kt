package analytics

/** The analytics pipeline as the promo code names it; see [app.analytics.AnalyticsProvider]. */
interface AnalyticsTracker : AnalyticsProvider
