package compliance

import listener.ComplianceCallback
import privacy.ConsentState
import util.addSynchronized

/**
 * The user's consent as the app reads it ([isConsentGiven]). It hears of changed preferences from
 * the compliance controller and tells those registered here; [ComplianceCoordinator] registers.
 */
class ConsentManager : ComplianceCallback, ConsentState {
    val listeners: MutableList<ComplianceCoordinator> = ArrayList()

    @Volatile
    var consentGiven = false

    fun addListener(listener: ComplianceCoordinator) {
        listeners.addSynchronized(listener)
    }

    override fun isConsentGiven() = consentGiven

    override fun load(arg: Any?) {}

    override fun onCollectionReady() {}

    override fun onPreferencesChanged(changes: List<*>) {
        synchronized(listeners) { listeners.toList() }.forEach { it.onConsentChanged(changes) }
    }

    override fun onCollectionFinished() {}
}
