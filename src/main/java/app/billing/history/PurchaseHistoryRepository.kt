package app.billing.history

import api.RestApiProvider
import com.ixtenix.felis.billing.core.repository.HistoryRepository
import json.JsonParser
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext

class PurchaseHistoryRepository(
	private val storageDispatcher: CoroutineDispatcher,
	private val jsonParser: JsonParser,
	private val cloudPreferences: RestApiProvider,
) {
	/**
	 * Guards the read-modify-write of stored history. The record, update and load extensions take
	 * it around their prefs access.
	 */
	internal val mutex = Mutex()
	/**
	 * Neither prefs accessor takes the mutex itself, so callers must hold it to avoid lost
	 * updates.
	 */
	internal suspend fun getHistoryFromPrefs() = withContext(storageDispatcher) {
		return@withContext loadHistory ()
	}
	internal suspend fun saveHistoryToPrefs(list: MutableList<HistoryRepository.PrefsEntry>) = withContext(storageDispatcher) {
		saveHistory (list)
	}
}
