package app.remoteconfig

import java.util.concurrent.CopyOnWriteArrayList

/**
 * Reads the remote config and tells its listeners about it. The listeners are registered at
 * process start (compliance, config analytics, the reached-level trigger); the reading itself comes
 * with the remote-config request.
 *
 * Other names (typealiases): config.ConfigReaderImpl.
 */
class ConfigReaderImpl : BillingConfig {
    /** Who hears of each new config. */
    val listeners: MutableList<Any> = CopyOnWriteArrayList()

    /** The value that [read] gives from this config, as a LiveData; see [ConfigLiveData]. */
    fun getLiveData(read: suspend (BillingConfig) -> Any?): ConfigLiveData = ConfigLiveData(this, read)
}
