/*
 * Stores the requested products on the loader, then returns SDK details only for those it has
 * locally, skipping the rest.
 */
package billing.china

import app.billing.BillingProduct
import com.ixtenix.felis.billing.core.domain.SdkProductDetails

internal suspend fun collectProductsCoroutine(
    loader: ChinaProductLoader,
    products: List<BillingProduct>
): List<SdkProductDetails> {
    loader.requestedProducts = products
    return products.mapNotNull {
        loader.getLocalProduct(it)?.details
    }
}
