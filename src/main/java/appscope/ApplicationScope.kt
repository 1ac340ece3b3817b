package appscope

import core.CoreComponentAccess
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.CoroutineContext

/**
 * The app-wide coroutine scope: work that outlives any one activity. It is the app graph's
 * shared scope (core.CoreComponent.sharedState), on the main dispatcher.
 */
object ApplicationScope : CoroutineScope {
    override val coroutineContext: CoroutineContext
        get() = CoreComponentAccess.get().sharedState().coroutineContext
}
