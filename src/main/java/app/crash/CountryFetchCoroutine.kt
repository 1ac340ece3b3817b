/*
 * Casts the billing config to ConfigReaderImpl and returns its fetched country code, or null.
 */
package app.crash

import app.remoteconfig.BillingConfig
import app.remoteconfig.ConfigReaderImpl

object CountryFetchCoroutine {
    suspend fun execute(
        config: BillingConfig
    ): String? {
        return (config as ConfigReaderImpl).fetchCountry()?.countryCode
    }
}
