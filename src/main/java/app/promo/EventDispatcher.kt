package app.promo

import app.session.ProcessStatus
import felis.inventory.FelisInventoryBinding
import kotlinx.coroutines.flow.FlowCollector

/**
 * A flow collector of process status; [kind] selects what [owner] is. Kind 9: the inventory
 * binding, which loads a rewarded ad again each time the process comes back to the front.
 */
class EventDispatcher(val kind: Int, val owner: Any) : FlowCollector<ProcessStatus> {
    override suspend fun emit(value: ProcessStatus) {
        when (kind) {
            9 -> if (value == ProcessStatus.OPENED) (owner as FelisInventoryBinding).loadRewardedAd()
            else -> throw IllegalArgumentException("no collector of kind $kind")
        }
    }
}
