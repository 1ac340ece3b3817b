package analytics

/** The analytics pipeline's implementation under its MainActivity name; see [AnalyticsTrackerImpl]. */
typealias AnalyticsImpl = AnalyticsTrackerImpl
