/*
 * Key under which a CoroutineName is found in a coroutine context.
 */
package app.coroutines

import kotlin.coroutines.CoroutineContext

internal object CoroutineNameKey : CoroutineContext.Key<CoroutineName>
