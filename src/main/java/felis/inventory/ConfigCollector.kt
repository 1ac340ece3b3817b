package felis.inventory

import app.remoteconfig.BillingConfig
import app.remoteconfig.ConfigReaderImpl

/** Reads the current value from the config whenever the observed config is evaluated. */
class ConfigCollector : suspend (BillingConfig) -> Any? {

    /**
     * Throws ClassCastException when config is not a ConfigReaderImpl.
     */
    override suspend fun invoke(config: BillingConfig): Any? {
        val impl = config as ConfigReaderImpl
        return impl.read()
    }
}
