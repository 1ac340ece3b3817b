package app.remoteconfig

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * A value read from the remote config, as a LiveData: [read] runs on the main thread when the
 * LiveData gains an active observer and each time the reader hears of a new config.
 */
class ConfigLiveData(
    private val config: ConfigReaderImpl,
    private val read: suspend (BillingConfig) -> Any?,
) : LiveData<Any?>() {
    private var job: Job? = null
    private val listener: () -> Unit = { update() }

    /** Observes this LiveData for as long as the app runs (LiveData.observeForever). */
    fun e(observer: Observer<Any?>) = observeForever(observer)

    private fun update() {
        job?.cancel()
        job = CoroutineScope(Dispatchers.Main.immediate).launch { value = read(config) }
    }

    override fun onActive() {
        config.listeners.add(listener)
        update()
    }

    override fun onInactive() {
        config.listeners.remove(listener)
        job?.cancel()
        job = null
    }
}
