/*
 * Moshi-generated JSON request body holding a session, a game, a numeric id and a sign string.
 */
package com.ixtenix.felis.authentication.uc.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class AcquireUserReq(
    val data: Data,
    val game: Game,
    val id: Long,
    val sign: String
)
