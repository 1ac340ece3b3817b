/*
 * Collects the process status flow in the activity's scope and passes each emitted ProcessStatus
 * to an EventDispatcher over the binding, suspending until the scope is cancelled.
 */
package felis.inventory

import app.promo.EventDispatcher
import app.session.ProcessStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

/** Forwards every process status update to the binding. */
class InitialLoader(
    private val status: StateFlow<ProcessStatus>,
    private val binding: FelisInventoryBinding,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(coroutineScope: CoroutineScope) {
        val event = EventDispatcher(9, this.binding)
        this.status.collect(event)
    }
}
