package listeners

import analytics.AnalyticsTracker
import android.content.SharedPreferences
import app.remoteconfig.ConfigListener
import app.remoteconfig.ConfigOrBlock
import dagger.Lazy
import felis.services.DispatcherHolder
import json.JsonParser

/**
 * Listens to the remote config for what the analytics pipeline is to take from it; registered with
 * the config reader at process start. The config's "analytics" settings are kept in the remote
 * settings ([remoteSettings]), each value as its text, in place of the last config's.
 */
class ConfigAnalyticsListener(
    val configReader: Any,
    val analytics: AnalyticsTracker,
    val jsonParser: JsonParser,
    val dispatcherHolder: DispatcherHolder?,
    val remoteSettings: Lazy<*>,
    val configCache: Lazy<*>
) : ConfigListener {
    override fun onConfigUpdated(config: ConfigOrBlock) {
        val settings = config.json.getAsJsonObject("analytics") ?: return
        val editor = (remoteSettings.get() as SharedPreferences).edit().clear()
        settings.entrySet().forEach { (key, value) ->
            editor.putString(key, if (value.isJsonPrimitive) value.asString else value.toString())
        }
        editor.apply()
    }
}
