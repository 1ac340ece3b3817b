package session

import analytics.AnalyticsTracker
import app.remoteconfig.ConfigListener
import app.remoteconfig.ConfigOrBlock
import dagger.Lazy
import kotlinx.coroutines.CoroutineScope

/**
 * Listens to the remote config for the level counts at which an analytics event is due
 * ("reachedLevelCounts"); registered with the config reader at process start.
 */
class ReachedLevelCountTrigger(
    val analytics: AnalyticsTracker,
    val configReader: Any,
    val scope: Lazy<out CoroutineScope>
) : ConfigListener {
    /** The level counts of the last config, empty before one. */
    @Volatile
    var levelCounts: List<Int> = emptyList()
        private set

    override fun onConfigUpdated(config: ConfigOrBlock) {
        levelCounts = config.json.getAsJsonArray("reachedLevelCounts")?.map { it.asInt }.orEmpty()
    }
}
