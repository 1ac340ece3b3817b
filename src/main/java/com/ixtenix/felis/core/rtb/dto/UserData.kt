/*
 * Holds the user's birth year, extension map and gender, named in JSON as yob, ext and gender.
 */
package com.ixtenix.felis.core.rtb.dto

import com.squareup.moshi.Json
import gender.Gender

data class UserData(
    @Json(name = "yob") val yearOfBirth: Int?,
    @Json(name = "ext") val extensionMap: Map<String, @JvmSuppressWildcards Any>? = null,
    @Json(name = "gender") private val gender: Gender? = null,
)
