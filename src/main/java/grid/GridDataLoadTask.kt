package grid

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads the grid for the engine (MainActivity.loadGridData blocks on it): runs [fetch] on the IO
 * dispatcher and gives its result as text.
 */
class GridDataLoadTask(
    @JvmField val fetch: suspend (CoroutineScope) -> Any?,
    @Suppress("unused") completion: Continuation<Any?>?,
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? =
        withContext(Dispatchers.IO) { fetch(this).toString() }
}
