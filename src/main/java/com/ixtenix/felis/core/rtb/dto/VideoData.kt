/*
 * Video fields with a generated Moshi adapter; the key w maps to width, which defaults to 0.
 */
package com.ixtenix.felis.core.rtb.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VideoData(
    val mimes: List<String>? = null,
    val protocols: IntArray? = null,
    @Json(name = "w") val width: Int = 0,
)
