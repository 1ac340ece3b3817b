package analytics

/**
 * An analytics event: a group and an event id, and whether it is a core event and is to be sent at
 * once. The second constructor makes the billing code's timed events (connecting, loading
 * products): how long the step took, whether it succeeded and why not.
 *
 * Other names (typealiases): app.device.AnalyticsEvent, events.AnalyticsEvent,
 * tracking.AnalyticsEvent, compliance.api.AnalyticsEvent, trackingevents.TrackingEvent.
 */
open class AnalyticsEvent(
    val groupId: String,
    val eventId: String,
    val isCoreEvent: Boolean = false,
    val sendImmediately: Boolean = false
) {
    /** Milliseconds the timed step took; null for an event made from a group and an id. */
    var duration: Long? = null
        private set

    /** Whether the timed step succeeded; null for an event made from a group and an id. */
    var isSuccess: Boolean? = null
        private set

    /** Why the timed step failed, when it did. */
    var failureMessage: String? = null
        private set

    /**
     * Which timed step this is: 15 when connecting to billing, 9 when loading products, 0 when not
     * given.
     */
    var kind: Int = 0
        private set

    /** A timed billing step, in group "iap". */
    constructor(
        duration: Long,
        isSuccess: Boolean,
        failureMessage: String?,
        kind: Int = 0
    ) : this("iap", "") {
        this.duration = duration
        this.isSuccess = isSuccess
        this.failureMessage = failureMessage
        this.kind = kind
    }
}
