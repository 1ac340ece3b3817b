package app.analytics

/** An analytics entry as app.support.ValueConverter kinds 6 and 7 take it: its [event]. */
class AnalyticsEntry(val event: Any?)

/** The analytics configuration in force, which ValueConverter kind 6 reads first (none set). */
object AnalyticsConfig {
    val current: Any? = null
}
