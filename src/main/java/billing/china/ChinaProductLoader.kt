package billing.china

import android.content.SharedPreferences
import app.billing.BillingProduct
import com.ixtenix.felis.billing.china.repository.ChinaPendingPurchase
import com.ixtenix.felis.billing.china.repository.ChinaProductInfo
import json.JsonParser

/**
 * The China products kept locally: their infos as JSON under "ChinaProducts" in the billing
 * preferences ("BillingChinaSP"), and the UC order whose pay has not answered yet
 * ("PendingPurchase").
 */
internal class ChinaProductLoader(private val preferences: SharedPreferences, private val jsonParser: JsonParser) {
    /** The products last asked for. */
    var requestedProducts: List<BillingProduct> = emptyList()

    /** The product's local details; null when no local info has its id. */
    fun getLocalProduct(product: BillingProduct): ChinaProductDetails? =
        preferences.getString("ChinaProducts", null)
            ?.let { jsonParser.fromJson(Array<ChinaProductInfo>::class.java, it) }
            ?.firstOrNull { it.id == product.getSku() }
            ?.let { ChinaProductDetails(product, it) }

    var pending: ChinaPendingPurchase?
        get() = preferences.getString("PendingPurchase", null)?.let { jsonParser.fromJson(ChinaPendingPurchase::class.java, it) }
        set(value) {
            preferences.edit().apply {
                if (value == null) remove("PendingPurchase")
                else putString("PendingPurchase", jsonParser.toJson(ChinaPendingPurchase::class.java, value))
            }.apply()
        }
}
