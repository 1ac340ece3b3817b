// Stand-in for the store's client (made for the app's environment): the purchases query answers
// the purchases a test's own call adds to [purchases], none otherwise; while a test sets
// [reachable] false, each call fails as a store that cannot be reached. Confirming asks nothing of
// the UC store, which has no acknowledgement, and makes nothing paid.
package app.billing.client

import android.content.Context
import app.billing3.BillingException
import kotlinx.coroutines.CoroutineDispatcher
import purchase.InAppPurchase
import java.util.concurrent.CopyOnWriteArrayList

class StoreClientFactory(context: Context, environment: Any, dispatcher: CoroutineDispatcher) {

    fun queryPurchases(productIds: List<String>): List<InAppPurchase> {
        check()
        return purchases.filter { it.productId in productIds }
    }

    fun confirm(purchase: InAppPurchase) = check()

    private fun check() {
        if (!reachable) throw BillingException("The store cannot be reached")
    }

    companion object {
        @JvmField
        val purchases = CopyOnWriteArrayList<InAppPurchase>()

        @Volatile
        @JvmField
        var reachable = true
    }
}
