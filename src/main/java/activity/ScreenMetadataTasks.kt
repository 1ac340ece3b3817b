package activity

import kotlinx.coroutines.CoroutineScope

/**
 * A suspend lambda class of app/dispatch (a Java SuspendLambda of arity 2, as Kotlin compiles
 * `suspend CoroutineScope.() -> Unit`) as the block that launch takes. Kotlin does not take a Java
 * class for a suspend function type, though at run time it is one.
 */
@Suppress("UNCHECKED_CAST")
internal fun asScopeBlock(lambda: Function2<*, *, *>): suspend CoroutineScope.() -> Unit =
    lambda as suspend CoroutineScope.() -> Unit
