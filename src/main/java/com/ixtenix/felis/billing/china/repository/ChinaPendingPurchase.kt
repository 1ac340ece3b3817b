/*
 * Moshi-generated, module-internal JSON record pairing a product id with its transaction id,
 * exposed directly as Java fields.
 */
package com.ixtenix.felis.billing.china.repository

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class ChinaPendingPurchase(
    @JvmField
    val productId: String,
    @JvmField
    val transactionId: String
)
