package config

import dagger.Lazy
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * The remote config as the game activity's startup asks for it: [refresh] waits for the app's
 * remote-config load ([ConfigLoaderImpl], given lazily by the app graph) on [dispatcher], joining
 * the load in progress or making one.
 */
class ConfigRepository(
    private val dispatcher: CoroutineDispatcher,
    private val loader: Lazy<*>
) {
    /** The app's remote-config loader. */
    val configLoader: ConfigLoaderImpl
        get() = loader.get() as ConfigLoaderImpl

    /** Loads the remote config, or waits for the load in progress; returns once it is done. */
    suspend fun refresh() = withContext(dispatcher) {
        val impl = configLoader
        val running = impl.job
        if (running != null && running.isActive) {
            running.join()
        } else {
            impl.load()
        }
    }
}
