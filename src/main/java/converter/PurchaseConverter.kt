package converter

import com.ixtenix.felis.billing.core.database.Purchase
import purchase.InAppPurchase

/** Turns a kept purchase into the purchase the app hands out. */
object PurchaseConverter {
    /** [verified] tells whether verification passed (history keeps only verified purchases). */
    fun convert(purchase: Purchase, verified: Boolean): InAppPurchase =
        InAppPurchase(purchase.productId, purchase.purchaseToken, 0.0, purchase.originalJson, verified)
}
