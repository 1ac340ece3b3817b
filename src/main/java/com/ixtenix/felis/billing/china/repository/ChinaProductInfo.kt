package com.ixtenix.felis.billing.china.repository

import com.squareup.moshi.JsonClass

/**
 * All four fields are required, and price is held as text rather than a number.
 */
@JsonClass(generateAdapter = true)
internal data class ChinaProductInfo(
    val id: String,
    val dashboardId: String,
    val productName: String,
    val price: String
)
