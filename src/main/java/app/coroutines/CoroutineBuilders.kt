package app.coroutines

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Launches the compiled coroutine bodies of the Java code (SuspendLambda jobs such as
 * app.billing3.StartSessionJob, which are two-argument functions of a scope and a continuation)
 * as kotlinx.coroutines' [launch] would launch a `suspend CoroutineScope.() -> Unit`.
 */
object CoroutineBuilders {
    /** Starts [block] in [scope], with [context] added to the scope's context. */
    @JvmStatic
    @JvmOverloads
    fun launch(
        scope: CoroutineScope,
        context: CoroutineContext = EmptyCoroutineContext,
        block: Function2<*, *, *>,
    ): Job {
        @Suppress("UNCHECKED_CAST")
        val body = block as suspend CoroutineScope.() -> Unit
        return scope.launch(context, block = body)
    }
}
