/*
 * Keeps a purchase history as one JSON array in shared preferences and reads or writes it on the
 * storage dispatcher. The add and remove extensions take the mutex, load the whole list, change it
 * and write all of it back. Every change is therefore a full read-modify-write and must stay under
 * the lock.
 */
package app.billing.history

import api.RestApiProvider
import com.ixtenix.felis.billing.core.database.Purchase
import com.ixtenix.felis.billing.core.domain.InAppProductDetails
import com.ixtenix.felis.billing.core.repository.HistoryRepository
import json.JsonParser
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext

class PurchaseHistoryRepository(
	private val storageDispatcher: CoroutineDispatcher,
	private val jsonParser: JsonParser,
	private val cloudPreferences: RestApiProvider<android.content.SharedPreferences>,
) {
	/**
	 * Guards each read-modify-write of the stored list. The coroutine Mutex is not reentrant, so
	 * code already holding it must not call a function that locks it again.
	 */
	internal val mutex = Mutex()
	internal suspend fun getHistoryFromPrefs() = withContext(storageDispatcher) {
		return@withContext loadHistory ()
	}
	/**
	 * Replaces the whole stored array with the given list. apply() writes asynchronously.
	 */
	internal suspend fun saveHistoryToPrefs(list: MutableList<HistoryRepository.PrefsEntry>) = withContext(storageDispatcher) {
		saveHistory (list)
	}

	/** The history, newest first, as JSON under "PurchaseHistory" in the cloud preferences. */
	private fun loadHistory(): List<HistoryRepository.PrefsEntry> =
		cloudPreferences.get().getString(KEY, null)
			?.let { jsonParser.fromJson(Array<HistoryRepository.PrefsEntry>::class.java, it)?.toList() } ?: emptyList()

	private fun saveHistory(list: MutableList<HistoryRepository.PrefsEntry>) {
		cloudPreferences.get().edit().putString(KEY, jsonParser.toJson(Array<HistoryRepository.PrefsEntry>::class.java, list.toTypedArray())).apply()
	}

	/** A verified purchase goes into the history. */
	suspend fun insertVerified(details: InAppProductDetails, purchase: Purchase) = recordPurchaseHistory(details, purchase)

	/** A purchase that verification did not pass leaves the history. */
	suspend fun insertUnverified(details: InAppProductDetails, purchase: Purchase) = updatePurchaseHistory(details, purchase)

	private companion object {
		const val KEY = "PurchaseHistory"
	}
}
