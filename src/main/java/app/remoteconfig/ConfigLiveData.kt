package app.remoteconfig

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * A value read from the remote config, as a LiveData: [read] runs on the main thread each time the
 * LiveData gains an active observer (as felis.inventory's observeConfig does).
 */
class ConfigLiveData(
    private val config: ConfigReaderImpl,
    private val read: suspend (BillingConfig) -> Any?,
) : LiveData<Any?>() {
    private var job: Job? = null

    /** Observes this LiveData for as long as the app runs (LiveData.observeForever). */
    fun e(observer: Observer<Any?>) = observeForever(observer)

    override fun onActive() {
        job?.cancel()
        job = CoroutineScope(Dispatchers.Main.immediate).launch { value = read(config) }
    }

    override fun onInactive() {
        job?.cancel()
        job = null
    }
}
