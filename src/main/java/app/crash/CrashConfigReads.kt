package app.crash

import androidx.lifecycle.LiveData
import app.remoteconfig.BillingConfig
import app.remoteconfig.ConfigReaderImpl

/*
 * What the crash reporter reads of the remote config: the player's country and whether the game
 * runs as a hybrid build. The config this build loads has no locale or hybrid section yet, so each
 * read gives null (the country then falls back to the device's locale).
 */

/** The config's locale section. */
class LocaleInfo(val countryCode: String?)

/** The config's hybrid-build section. */
class HybridInfo(val isHybrid: Boolean)

/** The config's locale section; null while the config has none. */
suspend fun ConfigReaderImpl.fetchLocaleInfo(): LocaleInfo? = null

/** The country the config gives, as its locale section; null while the config has none. */
suspend fun ConfigReaderImpl.fetchCountry(): LocaleInfo? = fetchLocaleInfo()

/** The config's hybrid-build section; null while the config has none. */
suspend fun ConfigReaderImpl.fetchHybridInfo(): HybridInfo? = null

/** The country that [read] gives from the config, as a LiveData (read again when observed). */
@Suppress("UNCHECKED_CAST")
fun ConfigReaderImpl.countryLiveData(read: suspend (BillingConfig) -> String?): LiveData<String?> =
    getLiveData(read) as LiveData<String?>
