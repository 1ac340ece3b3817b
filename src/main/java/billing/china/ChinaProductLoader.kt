package billing.china

import android.content.SharedPreferences
import android.content.res.AssetManager
import app.billing.BillingProduct
import com.ixtenix.felis.billing.china.repository.ChinaPendingPurchase
import com.ixtenix.felis.billing.china.repository.ChinaProductInfo
import json.JsonParser

/**
 * The China products kept locally: their infos as the app ships them (the asset china_products.json:
 * each product's id, UC product id, name and price in yuan), and the UC order whose pay has not
 * answered yet ("PendingPurchase" in the billing preferences, "BillingChinaSP").
 */
internal class ChinaProductLoader(private val preferences: SharedPreferences, private val jsonParser: JsonParser, assets: AssetManager) {
    /** The products last asked for. */
    var requestedProducts: List<BillingProduct> = emptyList()

    /** The shipped products' infos, read once. */
    private val infos: Array<ChinaProductInfo> by lazy {
        assets.open("china_products.json").bufferedReader().use { jsonParser.fromJson(Array<ChinaProductInfo>::class.java, it.readText()) }
            ?: emptyArray()
    }

    /** The product's local details; null when no local info has its id. */
    fun getLocalProduct(product: BillingProduct): ChinaProductDetails? =
        infos.firstOrNull { it.id == product.getSku() }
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
