package purchase

/**
 * A purchase as the store reports it: the product bought, the store's order id, the price paid
 * and the store's own JSON of it. Also named app.billing3.domain.InAppPurchase (a typealias).
 */
data class InAppPurchase(
    val productId: String,
    val orderId: String,
    val price: Double,
    val originalJson: String? = null,
    val verified: Boolean = false,
)
