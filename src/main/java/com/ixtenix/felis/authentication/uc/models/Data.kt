/*
 * Moshi-generated JSON model holding the sid string nested under AcquireUserReq's data field.
 */
package com.ixtenix.felis.authentication.uc.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class Data(
    val sid: String
)
