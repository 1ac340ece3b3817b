package com.ixtenix.felis.core.rtb.dto

import com.squareup.moshi.Json
import java.util.UUID

/** A bid request to the RTB exchange (OpenRTB's bid request): its id, the impressions on offer and the player. */
data class RtbBodyData(
    @Json(name = "id") val id: String = UUID.randomUUID().toString(),
    @Json(name = "imp") val impressions: List<ImpressionData>,
    @Json(name = "user") val user: UserData? = null,
)

/** A banner slot of an impression: its size, position, accepted sizes ([format]) and API frameworks. */
data class BannerData(
    @Json(name = "w") val width: Int,
    @Json(name = "h") val height: Int,
    @Json(name = "pos") val pos: Int,
    @Json(name = "format") val format: List<BannerFormat>,
    @Json(name = "api") val api: IntArray,
)

/** One accepted banner size. */
data class BannerFormat(
    @Json(name = "w") val width: Int,
    @Json(name = "h") val height: Int,
)
