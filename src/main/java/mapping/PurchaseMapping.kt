package mapping

import app.billing.BillingProduct
import app.billing.SubscriptionProduct
import app.ext.toBillingPurchase
import billing.china.ChinaProductDetails
import com.ixtenix.felis.billing.core.database.Purchase
import com.ixtenix.felis.billing.core.domain.InAppProductDetails
import org.json.JSONObject
import purchase.InAppPurchase

/** A product's details with its purchase, if there is one: a loaded product as its listeners get it. */
class PurchaseDetails(@JvmField val data: InAppProductDetails, @JvmField val purchase: InAppPurchase?) :
    SubscriptionProduct, BillingProduct by data

fun toPurchaseDetails(details: InAppProductDetails, purchase: Purchase?): PurchaseDetails =
    PurchaseDetails(details, purchase?.toBillingPurchase())

/** The purchase that the UC pay SDK's success gives for this order; its JSON is the order's. */
fun ChinaProductDetails.mapToInAppPurchase(): InAppPurchase {
    val json = JSONObject().put("productId", product.getSku()).put("orderId", transactionId)
        .put("price", amount.toDouble()).put("currency", details.priceCurrencyCode).toString()
    return InAppPurchase(product.getSku(), transactionId, amount.toDouble(), json)
}
