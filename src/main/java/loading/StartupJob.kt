package loading

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The first part of the game activity's start, run in the activity's scope: the
 * [controller]'s start (checks, the config load begun), then [onStarted] (the activity lays out its
 * views again). The continuation argument is unused (null).
 */
class StartupJob(
    private val controller: StartupController,
    private val onStarted: () -> Any?,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        controller.start()
        onStarted()
    }
}
