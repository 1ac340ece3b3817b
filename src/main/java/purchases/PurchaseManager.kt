package purchases

import purchaseevents.EmbeddedFragmentSource
import purchaseevents.PurchaseEventListener
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The purchase providers, embedded-screen sources and purchase-event listeners registered for a
 * lifecycle; app.tasks.ObserverBinding takes each off again when it ends.
 */
class PurchaseManager {
    @JvmField
    val providers: MutableList<PlatformPurchaseProvider> = CopyOnWriteArrayList()

    @JvmField
    val handler = Handler()

    @JvmField
    val eventListeners: MutableList<PurchaseEventListener> = CopyOnWriteArrayList()

    /** Where the embedded purchase screens come from. */
    class Handler {
        @JvmField
        val sources: MutableList<EmbeddedFragmentSource> = CopyOnWriteArrayList()
    }
}
