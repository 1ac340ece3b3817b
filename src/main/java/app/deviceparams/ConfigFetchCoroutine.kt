package app.deviceparams

import remoteconfig.ConfigReaderImpl

internal class ConfigFetchCoroutine(val owner: ParamsBuilder) {
    suspend fun run(): String? {
        // Null when no remote config is loaded; the cast throws for other config types.
        return (owner.config as ConfigReaderImpl).loadConfig()?.countryCode
    }
}
