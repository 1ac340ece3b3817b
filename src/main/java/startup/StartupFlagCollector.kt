package startup

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first

/**
 * Waits, in the game activity's scope, for the engine's initialized [flag] (engine.EngineState) to
 * turn true, and then tells [StartupState] that the engine is up. Ends with the activity's scope if
 * that comes first. The continuation argument is unused (null).
 */
class StartupFlagCollector(
    private val flag: StateFlow<Boolean>,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        flag.first { it }
        StartupState.onEngineInitialized()
    }
}
