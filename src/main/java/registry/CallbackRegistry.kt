package registry

import app.dispatch.RegistryCallback
import java.util.concurrent.CopyOnWriteArraySet

/**
 * Callbacks registered for a while and removed again (app.dispatch.RunnableTask op 2, and
 * app.tasks.ObserverBinding when its lifecycle ends). Also named utils.CallbackRegistry (a typealias).
 */
class CallbackRegistry {
    @JvmField
    val callbacks: MutableCollection<RegistryCallback> = CopyOnWriteArraySet()
}
