/*
 * Public Moshi-generated JSON model of a product's id, dashboard id, name and price, the price
 * kept as a String; @JvmField exposes each property as a Java field.
 */
package com.ixtenix.felis.billing.china.repository

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChinaProductInfo(
    @JvmField
    val id: String,
    @JvmField
    val dashboardId: String,
    @JvmField
    val productName: String,
    @JvmField
    val price: String
)
