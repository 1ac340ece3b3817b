/*
 * Puts a purchase at the front of the stored history unless the same product id and purchase token
 * are already there. The history is capped at 1000 entries.
 */
package app.billing.history

import com.ixtenix.felis.billing.core.database.Purchase
import com.ixtenix.felis.billing.core.domain.InAppProductDetails
import com.ixtenix.felis.billing.core.repository.HistoryRepository
import kotlinx.coroutines.sync.withLock

suspend fun PurchaseHistoryRepository.recordPurchaseHistory (
	inAppProductDetails: InAppProductDetails,
	purchase: Purchase
) = mutex.withLock {
	val list = getHistoryFromPrefs().toMutableList ()
	val contains = list.any {
		it.productDetails.productId == inAppProductDetails.productId && it.purchase.purchaseToken == purchase.purchaseToken
	}
	if (!contains) {
		list.add( 0, HistoryRepository.PrefsEntry (inAppProductDetails, purchase.copy (originalJson = null)))
		// Adding to a full list of 1000 gives 1001, so dropping the oldest entry at the end brings
		// it back to 1000.
		if (list.size > 1000) {
			list.removeAt (list.lastIndex)
		}
		saveHistoryToPrefs (list)
	}
}
