package app.billing3

import app.billing.BillingProduct
import app.billing.ProductListListener
import app.billing.PurchaseItemData
import app.billing.PurchasePending
import app.billing.PurchaseReason
import app.billing.PurchaseReceipt
import app.billing.PurchaseRejected
import app.billing.PurchaseRestored
import app.billing.PurchaseResult
import app.billing.PurchaseSuccess
import app.logging.AppLogger
import com.ixtenix.felis.billing.core.database.Purchase
import com.ixtenix.felis.billing.core.domain.InAppProductDetails
import events.PurchaseEventListener
import purchase.InAppPurchase

/**
 * Keeps billing's purchase and product listeners and the one product whose purchase flow is
 * pending, and tells the purchase listeners what each purchase came to.
 */
class PurchaseNotifier {
    /** Guards [pendingProductId]. */
    val lock = Any()

    /** The product whose purchase flow runs; null when none does. */
    @Volatile
    var pendingProductId: String? = null

    val purchaseListeners: MutableList<PurchaseEventListener> = ArrayList()
    val productListeners: MutableList<ProductListListener> = ArrayList()

    fun notifyPurchasePending(product: BillingProduct, purchase: InAppPurchase) =
        notify(PurchasePending(product, purchase.receipt()))

    /** A completed purchase that no purchase flow of this run is waiting for was bought before. */
    fun notifyPurchaseCompleted(details: InAppProductDetails, purchase: Purchase, billingPurchase: InAppPurchase) {
        if (pendingProductId != purchase.productId) {
            notify(PurchaseRestored(PurchaseItemData(details), billingPurchase.receipt()))
        }
    }

    /** The flow of [sku] got its answer from the store, so another flow may start. */
    fun notifyPurchaseConfirmation(sku: String) {
        synchronized(lock) {
            if (pendingProductId == sku) pendingProductId = null
        }
    }

    fun notifyPurchaseConfirmed(product: BillingProduct, purchase: InAppPurchase) =
        AppLogger.log(TAG, "confirmed ${product.sku} ${purchase.orderId}")

    /** Verification is over: a purchase it passed is a success, any other is rejected. */
    fun notifyPurchaseSucceeded(product: BillingProduct, purchase: InAppPurchase) = notify(
        if (purchase.verified) PurchaseSuccess(product, purchase.receipt())
        else PurchaseRejected(product, PurchaseReason.NotVerified)
    )

    fun notifyPurchaseExpired(product: BillingProduct, purchase: InAppPurchase) =
        notify(PurchaseRejected(product, PurchaseReason.Expired))

    /** A failure is told once, on the first attempt; retries are not told again. */
    fun notifyConfirmationFailed(product: BillingProduct, purchase: InAppPurchase, isRetry: Boolean) {
        if (!isRetry) notify(PurchaseRejected(product, PurchaseReason.Error))
    }

    fun notifyVerificationFailed(details: InAppProductDetails, purchase: InAppPurchase, isRetry: Boolean) {
        if (!isRetry) notify(PurchaseRejected(details, PurchaseReason.Error))
    }

    /** Tells each purchase listener, on a copy of the list so that listeners may come and go. */
    fun notify(result: PurchaseResult) {
        AppLogger.log(TAG, "${result.javaClass.simpleName} ${result.product.sku}")
        synchronized(purchaseListeners) { purchaseListeners.toList() }.forEach { it.onPurchase(result) }
    }

    private fun InAppPurchase.receipt() = PurchaseReceipt(orderId, price, originalJson)

    private companion object {
        const val TAG = "PurchaseNotifier"
    }
}
