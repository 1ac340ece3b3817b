package compliance

import util.addSynchronized

/** Keeps who is to hear of the user's consent choices; [ComplianceCoordinator] registers here. */
class ConsentManager {
    val listeners: MutableList<ComplianceCoordinator> = ArrayList()

    fun addListener(listener: ComplianceCoordinator) {
        listeners.addSynchronized(listener)
    }
}
