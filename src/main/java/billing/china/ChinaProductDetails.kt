/*
 * Wraps a billing product with its China product info and derives, at construction, SDK details
 * priced in CNY plus the fields used for payment.
 */
package billing.china

import app.billing.BillingProduct
import com.ixtenix.felis.billing.china.repository.ChinaProductInfo
import com.ixtenix.felis.billing.core.domain.SdkProductDetails
import java.util.UUID

data class ChinaProductDetails(
    val product: BillingProduct,
    val productInfo: ChinaProductInfo
) {
    val details: SdkProductDetails = SdkProductDetails(
        product.getSku(),
        "¥${productInfo.price}",
        productInfo.price.toDouble(),
        null,
        null,
        "CNY",
        productInfo.productName
    )

    val productId: String = productInfo.dashboardId
    /**
     * Each instance draws a new random ID, and as a body property it is outside data class
     * equality.
     */
    val transactionId: String = UUID.randomUUID().toString()
    val amount: Int = productInfo.price.toInt()
    val title: String = productInfo.productName
}
