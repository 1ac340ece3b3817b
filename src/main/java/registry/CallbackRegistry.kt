package registry

import app.dispatch.RegistryCallback
import java.util.concurrent.CopyOnWriteArraySet

/** Callbacks registered for a while and removed again (app.dispatch.RunnableTask op 2). */
class CallbackRegistry {
    @JvmField
    val callbacks: MutableCollection<RegistryCallback> = CopyOnWriteArraySet()
}
