/*
 * Casts ClockHolder's config to ConfigReaderImpl and returns its fetchConfig result.
 */
package app.retry

import app.remoteconfig.ConfigReaderImpl
import app.time.ClockHolder

object RetryFetchCoroutine {
    suspend fun execute() = (ClockHolder.getConfig() as ConfigReaderImpl).fetchConfig()
}
