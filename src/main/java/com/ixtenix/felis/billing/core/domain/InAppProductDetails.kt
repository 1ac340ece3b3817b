package com.ixtenix.felis.billing.core.domain

import app.billing.BillingProduct
import app.billing.PurchaseVerificationData
import com.ixtenix.felis.billing.api.InAppProduct.InAppProductType

/**
 * A product's details as the store gives them, with the type and consumable flag of the product
 * they were asked for. Also named app.billing3.domain.InAppProductDetails (a typealias).
 */
data class InAppProductDetails(
    val productId: String,
    val productType: InAppProductType,
    val consumable: Boolean,
    val priceText: String,
    val title: String,
    val description: String?,
    val subscriptionDetails: String?,
    val priceCurrencyCode: String,
    val oneTimePriceAmountMicros: Double?,
) : BillingProduct {
    override fun getSku(): String = productId

    override fun isConsumable(): Boolean = consumable

    override fun getType(): InAppProductType = productType
}

/** A product's details as the store's product query answers them. */
data class SdkProductDetails(
    val productId: String,
    val priceText: String,
    val oneTimePriceAmountMicros: Double?,
    val description: String?,
    val subscriptionDetails: String?,
    val priceCurrencyCode: String,
    val title: String,
)

/**
 * The verification server's answer for a purchase: whether it verified it, whether the purchase
 * is valid now, and when a subscription expires.
 */
data class PurchaseVerificationDataImpl(
    val verified: Boolean,
    val expiryDateMillis: Long? = null,
    val isValid: Boolean,
) : PurchaseVerificationData
