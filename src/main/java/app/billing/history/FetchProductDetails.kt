package app.billing.history

import android.os.SystemClock
import app.billing.BillingProduct
import client.BillingException
import events.AnalyticsEvent

/**
 * Fetches product details for the given products and returns them together with their purchases.
 * @param products List of products to fetch details for
 */
suspend fun ProductDetailsRepository.fetchProductDetails(products: List<BillingProduct>) = run {
    // elapsedRealtime is monotonic, so durations ignore wall-clock changes. The same clock is used
    // for the success event.
    val startMillis = SystemClock.elapsedRealtime()
    synchronized(cachedItems) {
        // Replaced before the query runs, so it holds the requested products even if the query
        // fails.
        cachedItems.clear()
        cachedItems.addAll(products)
    }
    runCatching {
        // Keyed by SKU. If SKUs repeat, the last product wins.
        val params = products.map { Pair(it.getSku(), it) }.toMap()
        connection.runWithConnection {
            queryProductDetails(products, params,startMillis)
        }
    }.onFailure { throwable ->
        when (throwable) {
            is BillingException -> {}

            is Exception -> {
                // BillingException is not logged here. Every failure, logged or not, is rethrown
                // by getOrThrow.
                analytics.logEvent(
                    AnalyticsEvent(duration = SystemClock.elapsedRealtime() - startMillis, isSuccess = false, failureMessage = throwable.message)
                )
            }
        }
    }.getOrThrow()
}
