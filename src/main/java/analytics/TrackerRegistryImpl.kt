package analytics

import kotlinx.coroutines.CoroutineScope
import logging.Logs

/**
 * Registers the external trackers with their settings, once, in its own scope. Which external
 * trackers there are is the graph's list; this build's list is empty.
 */
class TrackerRegistryImpl(val scope: CoroutineScope) {
    lateinit var trackerSettings: TrackerSettings
    var externalTrackers: List<*> = emptyList<Any>()

    /** The trackers registered by [initialize]; none while tracking is not allowed. */
    val registered: MutableList<Any?> = ArrayList()

    suspend fun initialize() {
        if (!trackerSettings.trackingEnabled) return
        for (tracker in externalTrackers) {
            registered.add(tracker)
            Logs.log("TrackerRegistry", "registered $tracker")
        }
    }
}
