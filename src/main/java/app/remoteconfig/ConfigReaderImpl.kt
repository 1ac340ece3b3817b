package app.remoteconfig

import java.util.concurrent.CopyOnWriteArrayList

/**
 * Reads the remote config and tells its listeners about it. The listeners are registered at
 * process start (compliance, config analytics, the reached-level trigger, the config cache); the
 * config comes from the app's remote-config load (config.ConfigLoaderImpl), which holds the cached
 * config until the server answers.
 *
 * Other names (typealiases): config.ConfigReaderImpl, remoteconfig.ConfigReaderImpl, ConfigReader.
 */
class ConfigReaderImpl : BillingConfig {
    /** Who hears of each new config ([ConfigListener]s among them). */
    val listeners: MutableList<Any> = CopyOnWriteArrayList()

    /** The config now held: the last one loaded, or the cached one until then; null before either. */
    @Volatile
    var config: ConfigOrBlock? = null
        internal set

    /** Loads the config again (set by the remote-config loader that fills this reader). */
    internal var fetcher: (suspend () -> Unit)? = null

    override fun currentConfig(): ConfigOrBlock? = config

    /** The packages whose installation the config request reports. */
    fun readValidPkgs(): List<String>? = config?.validPkgs

    /** The config that tells the user's country (the one held now). */
    suspend fun loadConfig(): ConfigOrBlock? = config

    /** Loads the config from the server again; throws when the load fails. */
    suspend fun fetchConfig() {
        fetcher?.invoke()
    }

    /** Holds [config], which the server just gave, and tells the listeners. */
    internal fun update(config: ConfigOrBlock) {
        this.config = config
        listeners.forEach { (it as? ConfigListener)?.onConfigUpdated(config) }
    }

    /** The value that [read] gives from this config, as a LiveData; see [ConfigLiveData]. */
    fun getLiveData(read: suspend (BillingConfig) -> Any?): ConfigLiveData = ConfigLiveData(this, read)
}
