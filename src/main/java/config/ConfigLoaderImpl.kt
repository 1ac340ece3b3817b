package config

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.cache.CacheInfo
import app.cache.RefreshReason
import app.remoteconfig.BaseUrlSelectionJob
import app.remoteconfig.ConfigComponents
import app.remoteconfig.toConfig
import app.state.ApplicationState
import com.google.gson.JsonParser
import dagger.Lazy
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logs
import java.io.File

/**
 * Loads the remote config at process start, in its own scope, and again each time the app comes
 * back to the foreground while no load is running. A load tries the config servers in turn
 * ([BaseUrlSelectionJob]), the cached config's base URLs first, and hands the config to
 * [configReader], which tells its listeners; until then the reader holds the cached config
 * ([cacheFile], kept by listeners.ConfigCacheListener).
 */
class ConfigLoaderImpl internal constructor(
    val configReader: ConfigReaderImpl,
    val applicationState: ApplicationState,
    scope: CoroutineScope,
    private val components: Lazy<ConfigComponents>,
    private val cacheFile: Lazy<File>,
) : DefaultLifecycleObserver {
    /** The loads' scope: a failed load is logged there (its caller, if any, hears of it too). */
    val scope: CoroutineScope = CoroutineScope(
        scope.coroutineContext + CoroutineExceptionHandler { _, e -> Logs.log(TAG, "load failed: $e") }
    )

    /** The load in progress or last made. */
    var job: Job? = null

    init {
        configReader.fetcher = { load(RefreshReason.ForceRefresh) }
    }

    /** Loads the config into [configReader]; throws when no server gives it. */
    suspend fun load() = load(null)

    private suspend fun load(reason: RefreshReason?) {
        val cacheInfo = readCache()
        if (configReader.config == null) {
            cacheInfo?.cachedSettings?.let { configReader.config = it }
        }
        // The components are made where the objects that follow the process lifecycle must be made.
        val components = withContext(Dispatchers.Main.immediate) { components.get() }
        val config = BaseUrlSelectionJob(components, cacheInfo, cacheInfo?.timestamp ?: 0L, reason).run()
        configReader.update(config)
    }

    /** The config kept by an earlier load, null when there is none (or it can't be read). */
    private fun readCache(): CacheInfo? {
        val file = cacheFile.get()
        if (!file.isFile) return null
        return runCatching {
            CacheInfo(JsonParser.parseString(file.readText()).asJsonObject.toConfig(), file.lastModified())
        }.getOrNull()
    }

    override fun onStart(owner: LifecycleOwner) {
        if (job?.isActive != true) {
            job = scope.launch { load(RefreshReason.Foreground) }
        }
    }

    private companion object {
        const val TAG = "RemoteConfig"
    }
}
