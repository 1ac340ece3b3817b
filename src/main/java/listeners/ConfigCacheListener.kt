package listeners

import app.remoteconfig.ConfigListener
import app.remoteconfig.ConfigOrBlock
import dagger.Lazy
import java.io.File

/**
 * Listens to the remote config to keep each new config in the config cache, so that the next start
 * has it before its request returns; registered only where the context is not restricted.
 */
class ConfigCacheListener(val configCache: Lazy<File>) : ConfigListener {
    override fun onConfigUpdated(config: ConfigOrBlock) {
        configCache.get().writeText(config.json.toString())
    }
}
