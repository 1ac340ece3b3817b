package com.ixtenix.felis.billing.core.database

import app.billing.state.PurchaseState
import app.billing.state.PurchaseVerificationState
import com.ixtenix.felis.billing.core.domain.PurchaseVerificationDataImpl

/**
 * A purchase as billing keeps it (app.billing.history.PurchaseRepository): the store's order
 * ([purchaseToken], [originalJson]), how far it got and what verification said of it.
 */
data class Purchase(
    val id: Long,
    val productId: String,
    val purchaseToken: String,
    val originalJson: String?,
    val purchaseState: PurchaseState,
    val verificationState: PurchaseVerificationState = PurchaseVerificationState.Unverified,
    val purchaseVerificationData: PurchaseVerificationDataImpl? = null,
) {
    /** The product id under the name the purchase manager reads. */
    val sku: String get() = productId
}
