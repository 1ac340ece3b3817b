/*
 * Moshi model of one legacy analytics event with a generated adapter. gid and eid must be present
 * in the JSON; every other field may be absent and then defaults to null.
 */
package com.ixtenix.felis.core.analytics

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class LegacyAnalyticsEventJson(
    val gid: String,
    val eid: String,
    val rts: Long? = null,
    val res: Long? = null,
    val usid: Long? = null,
    val data: String? = null,
    val p1: String? = null,
    val p2: String? = null,
    val p3: Long? = null,
    val p4: Long? = null,
    val p5: String? = null,
    @Suppress("CanBeParameter") val ode: Any? = null
)
