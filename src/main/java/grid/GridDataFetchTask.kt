package grid

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Fetches the grid, chosen by [mode]; 2 (the only one) is the grid JSON of [GridData]. A suspend
 * block of a coroutine scope, as [GridDataLoadTask] runs it.
 */
class GridDataFetchTask(
    @JvmField val mode: Int,
    @Suppress("unused") completion: Continuation<Any?>?,
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? = GridData.json
}
