package app.billing.history

import app.analytics.AnalyticsProvider
import app.billing.BillingProduct
import app.billing3.BillingResultListener
import app.billing3.BillingServiceConnection
import callback.ProductDetailsCallback
import com.ixtenix.felis.billing.core.domain.InAppProductDetails

/** The product repository under the billing engine's names; see [ProductDetailsRepository]. */
typealias ProductRepository = ProductDetailsRepository
typealias ProductRepositoryImpl = ProductDetailsRepository

/**
 * The products the engine asked for ([cachedItems]) and their details as the store last gave them
 * ([productDetails]); [fetchProductDetails] queries the store through [loader].
 */
class ProductDetailsRepository(
    val connection: BillingServiceConnection,
    val analytics: AnalyticsProvider,
    val purchaseRepository: PurchaseRepository,
) {
    val cachedItems: MutableList<BillingProduct> = ArrayList()
    val productDetails: MutableList<InAppProductDetails> = ArrayList()

    /** The store's product query, by product id; the billing core sets it. */
    lateinit var loader: (List<String>, BillingResultListener) -> Unit

    val dataSource: (List<BillingProduct>, ProductDetailsCallback) -> Unit =
        { products, callback -> loader(products.map { it.sku }, callback) }

    /** The products last asked for. */
    val products: List<BillingProduct> get() = synchronized(cachedItems) { cachedItems.toList() }

    /** The store's details of the product, once loaded. */
    fun fetch(sku: String): InAppProductDetails? =
        synchronized(productDetails) { productDetails.firstOrNull { it.productId == sku } }

    /** The product, as it was last asked for. */
    fun fetchProduct(sku: String): BillingProduct? = products.firstOrNull { it.sku == sku }
}
