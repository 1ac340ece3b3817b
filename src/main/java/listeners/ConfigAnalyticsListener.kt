package listeners

import analytics.AnalyticsTracker
import dagger.Lazy
import felis.services.DispatcherHolder
import json.JsonParser

/**
 * Listens to the remote config for what the analytics pipeline is to take from it; registered with
 * the config reader at process start. What it takes is the remote-config code's.
 */
class ConfigAnalyticsListener(
    val configReader: Any,
    val analytics: AnalyticsTracker,
    val jsonParser: JsonParser,
    val dispatcherHolder: DispatcherHolder?,
    val remoteSettings: Lazy<*>,
    val configCache: Lazy<*>
)
