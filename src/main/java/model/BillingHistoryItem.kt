package model

import com.ixtenix.felis.billing.core.domain.InAppProductDetails
import purchase.InAppPurchase

/** One purchase of the history: the product's details and the purchase. */
data class BillingHistoryItem(val productDetails: InAppProductDetails, val purchase: InAppPurchase)
