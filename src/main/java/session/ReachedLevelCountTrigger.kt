package session

import analytics.AnalyticsTracker
import dagger.Lazy
import kotlinx.coroutines.CoroutineScope

/**
 * Listens to the remote config for the level counts at which an analytics event is due; registered
 * with the config reader at process start. The counts are the remote-config code's.
 */
class ReachedLevelCountTrigger(
    val analytics: AnalyticsTracker,
    val configReader: Any,
    val scope: Lazy<out CoroutineScope>
)
