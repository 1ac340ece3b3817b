/*
 * Removes every stored entry with this product id and purchase token. It writes back only when
 * something was removed, so an absent entry leaves the preferences untouched.
 */
package app.billing.history

import com.ixtenix.felis.billing.core.database.Purchase
import com.ixtenix.felis.billing.core.domain.InAppProductDetails
import kotlinx.coroutines.sync.withLock

suspend fun PurchaseHistoryRepository.updatePurchaseHistory (
	inAppProductDetails: InAppProductDetails,
	purchase: Purchase
) = mutex.withLock {
	val history = getHistoryFromPrefs().toMutableList ()
	val elementsWereRemoved = history.removeAll {
		it.productDetails.productId == inAppProductDetails.productId && it.purchase.purchaseToken == purchase.purchaseToken
	}
	if (elementsWereRemoved) {
	 	saveHistoryToPrefs (history)
	}
}
