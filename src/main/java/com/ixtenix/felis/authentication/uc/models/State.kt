/*
 * Moshi-generated JSON model of a numeric code and message; @JvmField exposes both as Java fields.
 */
package com.ixtenix.felis.authentication.uc.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class State(
    @JvmField
    val code: Int,
    @JvmField
    val msg: String
)
