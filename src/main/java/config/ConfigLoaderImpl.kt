package config

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.state.ApplicationState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Loads the remote config at process start, in its own scope, and again each time the app comes
 * back to the foreground while no load is running. The request itself is the remote-config code's:
 * [load] is where it is made.
 */
class ConfigLoaderImpl(
    val configReader: ConfigReaderImpl,
    val applicationState: ApplicationState,
    val scope: CoroutineScope
) : DefaultLifecycleObserver {
    /** The load in progress or last made. */
    var job: Job? = null

    /** Loads the config into [configReader]. */
    suspend fun load() {
    }

    override fun onStart(owner: LifecycleOwner) {
        if (job?.isActive != true) {
            job = scope.launch { load() }
        }
    }
}
