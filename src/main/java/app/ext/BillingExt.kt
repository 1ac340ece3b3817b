package app.ext

import app.remoteconfig.BillingConfig
import com.ixtenix.felis.billing.core.database.Purchase
import di.AppComponents
import org.json.JSONObject
import purchase.InAppPurchase

/** The purchase as the app hands it out; the price is the one in the store's JSON of it. */
fun Purchase.toBillingPurchase(): InAppPurchase = InAppPurchase(
    productId,
    purchaseToken,
    originalJson?.let { JSONObject(it).optDouble("price", 0.0) } ?: 0.0,
    originalJson,
    purchaseVerificationData?.let { it.verified && it.isValid } ?: false,
)

/** Suspends until a remote config is held (a cached one counts), else until the load in progress has ended. */
suspend fun BillingConfig.awaitLoaded() {
    if (currentConfig() == null) AppComponents.get().configLoaderProvider.get().job?.join()
}
