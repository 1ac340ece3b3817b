package app.remoteconfig

import androidx.lifecycle.LiveData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * A value read from the remote config, as a LiveData: [read] runs on the main thread each time the
 * LiveData gains an active observer (as felis.inventory's observeConfig does), and again for each new
 * config while it has one.
 */
class ConfigLiveData(
    private val config: ConfigReaderImpl,
    private val read: suspend (BillingConfig) -> Any?,
) : LiveData<Any?>() {
    @Volatile
    private var job: Job? = null
    private val listener = ConfigListener { readConfig() }

    override fun onActive() {
        config.listeners.add(listener)
        readConfig()
    }

    override fun onInactive() {
        config.listeners.remove(listener)
        job?.cancel()
        job = null
    }

    private fun readConfig() {
        job?.cancel()
        job = CoroutineScope(Dispatchers.Main.immediate).launch { value = read(config) }
    }
}
