/*
 * Reads the stored history under the repository mutex and converts each stored record into a
 * history item, keeping the stored newest-first order.
 */
package app.billing.history

import converter.PurchaseConverter
import kotlinx.coroutines.sync.withLock
import model.BillingHistoryItem

/**
 * Returns purchases history
 *
 * @return list of [BillingHistoryItem] objects.
 */
suspend fun PurchaseHistoryRepository.loadPurchaseHistory (): List<BillingHistoryItem> {
    // Holding the lock keeps a concurrent add or removal from interleaving with this read.
    val prefsHistory = mutex.withLock { getHistoryFromPrefs() }

    return if (prefsHistory.isEmpty()) {
        emptyList()
    } else {
        prefsHistory.map { record ->
            BillingHistoryItem(record.productDetails, PurchaseConverter.convert (record.purchase, true))
                .also { it.toString() }
        }
    }
}
