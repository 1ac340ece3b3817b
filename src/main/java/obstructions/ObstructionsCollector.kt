package obstructions

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull

/**
 * Keeps [DisplayObstructionsImpl.info] up to date: collects each new obstructions value the
 * activity observed and stores its text, which the engine reads. Runs in the activity's scope until
 * the activity is destroyed. [continuation] is always null.
 */
class ObstructionsCollector(
    private val obstructions: DisplayObstructionsImpl,
    private val continuation: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        obstructions.state.filterNotNull().distinctUntilChanged().collect { value ->
            obstructions.info = value.toJson()
        }
    }
}
