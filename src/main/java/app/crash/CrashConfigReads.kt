package app.crash

import androidx.lifecycle.LiveData
import app.remoteconfig.BillingConfig
import app.remoteconfig.ConfigReaderImpl

/*
 * What the crash reporter reads of the remote config: the player's country (the config's
 * "countryCode") and whether the game runs as a hybrid build. The config carries no hybrid value,
 * so that read gives null.
 */

/** The config's country. */
class LocaleInfo(val countryCode: String?)

/** Whether the game runs as a hybrid build. */
class HybridInfo(val isHybrid: Boolean)

/** The country of the config held now (its countryCode); null before a config is held. */
suspend fun ConfigReaderImpl.fetchLocaleInfo(): LocaleInfo? = config?.let { LocaleInfo(it.countryCode) }

/** The country the config gives, as [fetchLocaleInfo] reads it. */
suspend fun ConfigReaderImpl.fetchCountry(): LocaleInfo? = fetchLocaleInfo()

/** Whether the game runs as a hybrid build: null, as no config carries it. */
suspend fun ConfigReaderImpl.fetchHybridInfo(): HybridInfo? = null

/** The country that [read] gives from the config, as a LiveData (read again when observed). */
@Suppress("UNCHECKED_CAST")
fun ConfigReaderImpl.countryLiveData(read: suspend (BillingConfig) -> String?): LiveData<String?> =
    getLiveData(read) as LiveData<String?>
