/*
 * Moshi-generated result of an inventory call, with an optional message and success flag.
 */
package com.ixtenix.engine.inventory

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class InventoryResult(
    val result: String,
    val message: String? = null,
    val success: Boolean? = null
)
