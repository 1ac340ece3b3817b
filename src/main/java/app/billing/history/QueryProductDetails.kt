package app.billing.history

import android.os.SystemClock
import app.billing.BillingProduct
import callback.ProductDetailsCallback
import com.ixtenix.felis.billing.core.domain.InAppProductDetails
import com.ixtenix.felis.billing.core.domain.SdkProductDetails
import events.AnalyticsEvent
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import mapping.toPurchaseDetails

/**
 * Queries product details using the provided input data and stores them for further use.
 * @param products List of products to query details for
 * @param typeByProductId A map where keys are product IDs and values are the [BillingProduct] instances they belong to.
 * @param startMillis The start time of the query in milliseconds.
 */
internal suspend fun ProductDetailsRepository.queryProductDetails(
    products: List<BillingProduct>,
    typeByProductId: Map<String, BillingProduct>,
    startMillis: Long
) = suspendCancellableCoroutine<List<SdkProductDetails>> { continuation ->
    try {
        // The callback resumes the continuation. A synchronous throw from dataSource resumes with
        // that exception, so the caller fails instead of hanging.
        dataSource(products, ProductDetailsCallback(continuation))
    } catch (throwable: Throwable) {
        continuation.resumeWithException(throwable)
    }
}.map {
        // Every returned product must be in the input map. An unknown id fails the whole query
        // before the cache below is touched.
        val type = typeByProductId[it.productId]
            ?: throw IllegalStateException("Product with id ${it.productId} not found in input data")
    InAppProductDetails(
        it.productId,
        type.getType(),
        type.isConsumable(),
        it.priceText,
        it.title,
        it.description,
        it.subscriptionDetails,
        it.priceCurrencyCode,
        it.oneTimePriceAmountMicros
    )
}.also { inAppDetails ->
    synchronized(productDetails) {
        // The cache is replaced wholesale under its lock, so readers synchronizing on it never see
        // old and new entries mixed.
        productDetails.clear()
        productDetails.addAll(inAppDetails)
    }
}.let { inAppDetails ->
    val purchases = purchaseRepository.getPurchases(products)
    // Products with no stored purchase get a null purchase.
    inAppDetails.map { toPurchaseDetails(it, purchases[it.productId]) }
}.also {
    // Logged only after every step above succeeds. Duration uses the caller's elapsedRealtime
    // start.
    analytics.logEvent(
        AnalyticsEvent(
            duration = SystemClock.elapsedRealtime() - startMillis,
            isSuccess = true,
            failureMessage = null
        )
    )
}
