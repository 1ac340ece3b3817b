package felis.inventory

import androidx.lifecycle.LiveData
import app.billing.BillingListener
import app.billing.BillingService
import app.config.AdsSettings
import app.remoteconfig.BillingConfig
import app.remoteconfig.ConfigReaderImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import messaging.EventSink

/** Same as [EventSink.sendMessage], as the inventory's handlers name it. */
internal fun EventSink.send(target: String, method: String, message: String) = sendMessage(target, method, message)

/** Registers [listener] for billing's availability and the player's paid status. */
internal fun BillingService.addBillingListener(listener: BillingListener) = addAvailabilityListener(listener)

/**
 * The ads part of the remote config that this reader holds. The reader keeps no config values until
 * the remote-config request fills it, so there are no ads settings yet (null: the inventory keeps
 * its defaults).
 */
internal suspend fun ConfigReaderImpl.read(): AdsSettings? = null

/**
 * The value that [read] gives from this config, as a LiveData that observers on the activity see:
 * read on the main thread each time the LiveData gains an active observer.
 */
internal fun ConfigReaderImpl.observeConfig(read: suspend (BillingConfig) -> Any?): LiveData<Any?> {
    val config: BillingConfig = this
    return object : LiveData<Any?>() {
        private var job: Job? = null

        override fun onActive() {
            job = CoroutineScope(Dispatchers.Main.immediate).launch { value = read(config) }
        }

        override fun onInactive() {
            job?.cancel()
            job = null
        }
    }
}
