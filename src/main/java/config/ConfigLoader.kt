package config

import analytics.AnalyticsEvent
import android.os.SystemClock
import androidx.fragment.app.FragmentActivity
import app.analytics.AnalyticsProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import logging.Logs

/**
 * Loads the remote config for one start of the game activity: [start] begins the load in the
 * activity's [scope] (once), [await] waits for it. The load goes through [repository] (the app's
 * remote-config request); [storage] tells whether an earlier start kept a config, and the outcome
 * is logged to [analytics] ("startup", "config-loaded" or "config-failed"). [navigation] is the
 * activity's navigation, for the config's own screens (such as a required update), which come with
 * the remote config.
 */
class ConfigLoader(
    val activity: FragmentActivity,
    val scope: CoroutineScope,
    val navigation: Any,
    val analytics: AnalyticsProvider,
    val repository: ConfigRepository,
    val storage: ConfigStorage
) {
    private var job: Job? = null

    /** Whether the last load ended without an error; null before one ended. */
    @Volatile
    var loaded: Boolean? = null
        private set

    /** Starts the load unless it was started already; returns its job. */
    @Synchronized
    fun start(): Job = job ?: scope.launch { load() }.also { job = it }

    /** Starts the load if needed and waits for it to end. */
    suspend fun await() {
        start().join()
    }

    private suspend fun load() {
        val cached = storage.hasConfig()
        val started = SystemClock.elapsedRealtime()
        val success = try {
            repository.refresh()
            true
        } catch (e: kotlinx.coroutines.CancellationException) {
            throw e
        } catch (e: Exception) {
            Logs.log("Startup", "config load failed: $e")
            false
        }
        loaded = success
        Logs.log(
            "Startup",
            "config ${if (success) "loaded" else "failed"} in ${SystemClock.elapsedRealtime() - started} ms (cached: $cached)"
        )
        analytics.log(AnalyticsEvent("startup", if (success) "config-loaded" else "config-failed"))
    }
}
