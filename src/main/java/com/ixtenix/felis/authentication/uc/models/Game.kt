/*
 * Moshi-generated JSON model holding the gameId string nested under AcquireUserReq's game field.
 */
package com.ixtenix.felis.authentication.uc.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class Game(
    val gameId: String
)
