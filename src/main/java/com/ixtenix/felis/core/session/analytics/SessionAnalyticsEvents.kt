/*
 * Groups session analytics payloads; TimeSummaryData carries one Long for the whole session and
 * one for each tracked activity, serialized by a generated Moshi adapter.
 */
package com.ixtenix.felis.core.session.analytics

import com.squareup.moshi.JsonClass

internal class SessionAnalyticsEvents {
    internal class TimeSummary {
        @JsonClass(generateAdapter = true)
        data class TimeSummaryData(
            val session: Long,
            val video: Long,
            val interstitial: Long,
            val videoGallery: Long,
            val crossPromo: Long,
            val gameplay: Long,
            val splashAd: Long
        )
    }
}
