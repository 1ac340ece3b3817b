package app.promo

import analytics.AnalyticsEvent

/**
 * An analytics event of the promo code: its group and id, the time since the session started, a
 * value, up to five parameters and extra data.
 */
class PromoEvent(
    groupId: String,
    eventId: String,
    val sequence: Long = 0L,
    val sessionTime: Long?,
    isCoreEvent: Boolean,
    val param1: String? = null,
    val param2: String? = null,
    val param3: String? = null,
    val param4: String? = null,
    val param5: String? = null,
    val value: Long?,
    val data: String? = null,
    sendImmediately: Boolean
) : AnalyticsEvent(groupId, eventId, isCoreEvent, sendImmediately) {
    /**
     * The Java callers' form of the constructor with defaults: they pass every value, the
     * defaults included, with the mask of those left default and a marker.
     */
    constructor(
        groupId: String, eventId: String, sequence: Long, sessionTime: Long?, isCoreEvent: Boolean,
        param1: String?, param2: String?, param3: String?, param4: String?, param5: String?,
        value: Long?, data: String?, sendImmediately: Boolean, defaultsMask: Int, marker: Any?
    ) : this(
        groupId, eventId, sequence, sessionTime, isCoreEvent,
        param1, param2, param3, param4, param5, value, data, sendImmediately
    )

    /**
     * A remote-config event: the base URL it was asked from ([baseUrlLoaded]), the cached config's
     * time ([cacheKey]) and the SDK's version.
     */
    constructor(groupId: String, eventName: String, baseUrlLoaded: String?, cacheKey: Long?, sdkVersion: String) : this(
        groupId, eventName, sessionTime = null, isCoreEvent = false, param1 = baseUrlLoaded, param2 = sdkVersion,
        value = cacheKey, sendImmediately = false
    )
}
