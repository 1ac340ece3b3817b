/*
 * Loads purchases and then product details for a list of billing products, logging a start event
 * and a timed success or failure event to analytics. The loader is also a lifecycle and foreground
 * observer, though its foreground callback has an empty body.
 */
package app.billing3

import android.os.SystemClock
import androidx.lifecycle.DefaultLifecycleObserver
import app.billing.history.PurchaseRepository
import app.billing.history.ProductRepository
import app.billing.history.fetchProductDetails
import app.billing.BillingProduct
import app.billing.SubscriptionProduct
import app.device.AnalyticsEvent
import felis.services.ForegroundObserver
import felis.services.DispatcherHolder
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.ensureActive

class ProductLoader(
    private val purchaseRepository: PurchaseRepository,
    private val productRepository: ProductRepository,
    private val stateHolder: DispatcherHolder,
    private val settings: ApplicationState,
    private val analytics: AnalyticsProvider,
    private val dispatcher: CoroutineDispatcher
) : DefaultLifecycleObserver, ForegroundObserver {

    suspend fun load(products: List<BillingProduct>): List<SubscriptionProduct> {
        analytics.log(AnalyticsEvent("iap", "load-products-start"))

        val startTime = SystemClock.elapsedRealtime()

        return try {
            purchaseRepository.fetchPurchases(products)
            // Stops here if the calling coroutine was cancelled while purchases loaded, so no
            // product details are fetched.
            coroutineContext.ensureActive()

            val productDetails = productRepository.fetchProductDetails(products)
            // The duration uses the elapsed-realtime clock, which keeps counting through deep
            // sleep.
            analytics.log(AnalyticsEvent((SystemClock.elapsedRealtime() - startTime), true, null, 9))

            productDetails
        } catch (throwable: Throwable) {
            // Any failure, cancellation included, is logged with its elapsed milliseconds and
            // message, then rethrown unchanged.
            analytics.log(AnalyticsEvent((SystemClock.elapsedRealtime() - startTime), false, throwable.message, 9))
            throw throwable
        }
    }

    override fun onForeground() {
    }
}
