package externalevents

/**
 * An event for the external analytics trackers (not the app's own pipeline): its [category],
 * [name] and [data], and the names of the [trackers] it is for, null for all of them.
 */
class ExternalAnalyticsEvent(
    val category: ExternalEventCategory,
    val name: String,
    val data: Map<String, Any>?,
    val trackers: Collection<String>?
) {
    override fun toString(): String = "$category/$name $data"
}
