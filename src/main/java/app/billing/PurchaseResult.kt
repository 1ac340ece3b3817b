package app.billing

import events.PurchaseEvent

/**
 * What a purchase came to, as the purchase listeners hear of it ([PurchaseSuccess],
 * [PurchasePending], [PurchaseRejected], [PurchaseRestored]). Only a success is paid for, so only
 * a success has a price.
 */
abstract class PurchaseResult(@JvmField val product: BillingProduct, marker: Any?) :
    app.billing.api.PurchaseResult, PurchaseEvent {
    override fun getPrice(): Double = (this as? PurchaseSuccess)?.receipt?.price ?: 0.0
}

/** The store's record of a purchase: its order, what was paid and the store's own JSON of it. */
data class PurchaseReceipt(val orderId: String, val price: Double, val originalJson: String?)

/** Why a purchase was rejected. */
enum class PurchaseReason { Cancelled, Error, NotVerified, Expired }

/** A product bought before, found again (restored) with its details. */
class PurchaseItemData(@JvmField val details: BillingProduct) : BillingProduct by details

/** A price: the amount in a currency. */
data class PurchasePrice(val amount: Double, val currency: String)

/** What verification said of a purchase. */
interface PurchaseVerificationData

/** A product rebuilt from what a background worker was handed: its id, type and consumable flag. */
class ProductDetailsResult(
    private val sku: String,
    private val type: com.ixtenix.felis.billing.api.InAppProduct.InAppProductType,
    private val consumable: Boolean,
) : BillingProduct {
    override fun getSku(): String = sku

    override fun getType() = type

    override fun isConsumable(): Boolean = consumable
}
