/*
 * Looks up one locally loaded product and throws IllegalArgumentException naming its SKU when it
 * is absent.
 */
package billing.china

import app.billing.BillingProduct

internal suspend fun getProductCoroutine(
    loader: ChinaProductLoader,
    product: BillingProduct
): ChinaProductDetails {
    return loader.getLocalProduct(product)
        ?: throw IllegalArgumentException("Product '${product.getSku()}' is not loaded")
}
