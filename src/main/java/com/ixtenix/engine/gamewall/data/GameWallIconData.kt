/*
 * One game-wall icon ad, read and written by Moshi under the short JSON keys aId, icU and n.
 */
package com.ixtenix.engine.gamewall.data

import annotations.DataModel
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@DataModel
data class GameWallIconData(
    @Json(name = "aId") var adId: String,
    @Json(name = "icU") val iconUrl: String,
    @Json(name = "n") val name: String
)
