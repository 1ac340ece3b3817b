package loading

import android.os.StatFs
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import app.state.ApplicationState
import app.state.ApplicationStateImpl
import connectivity.ConnectivityObserver
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import logging.Logs

/**
 * The checks made when the game activity starts, before the game loads, as the startup feature's
 * [config] sets them: a network when the start needs one ([NETWORK]), enough free storage in the
 * app's files ([STORAGE], read on [dispatcher]), and whether the app was in the foreground
 * ([BACKGROUND]). [run] gives the names of the checks that failed; loading.StartupController reports
 * them. [isChina] is the region they were made in, logged with them.
 */
class StartupChecks(
    val activity: FragmentActivity,
    val config: Config,
    val connectivity: ConnectivityObserver,
    val appState: ApplicationState,
    val dispatcher: CoroutineDispatcher,
    val isChina: Boolean
) {
    /** What the checks ask for. */
    data class Config(
        /** Whether the start needs a network. */
        val requiresNetwork: Boolean,
        /** The free storage, in bytes, below which the start is low on space. */
        val minFreeStorageBytes: Long
    )

    /** Makes the checks; returns the names of those that failed, in order. */
    suspend fun run(): List<String> {
        val failed = ArrayList<String>()
        if (config.requiresNetwork && !connectivity.isNetworkAvailable()) {
            failed.add(NETWORK)
        }
        val freeBytes = withContext(dispatcher) { freeStorageBytes() }
        if (freeBytes < config.minFreeStorageBytes) {
            failed.add(STORAGE)
        }
        val state = (appState as ApplicationStateImpl).lifecycle.currentState
        if (!state.isAtLeast(Lifecycle.State.STARTED)) {
            failed.add(BACKGROUND)
        }
        Logs.log("Startup", "checks (china: $isChina, free: $freeBytes bytes): failed $failed")
        return failed
    }

    /** The bytes free where the app keeps its files. */
    fun freeStorageBytes(): Long = StatFs(activity.filesDir.path).availableBytes

    companion object {
        const val NETWORK = "network"
        const val STORAGE = "storage"
        const val BACKGROUND = "background"
    }
}
