package di.activity

import dagger.internal.Factory

/**
 * The activity graph's coroutine scope as the engine session asks for it: a new scope on the main
 * dispatcher on each get, as [CoroutineScopeProvider] makes it.
 */
class ActivityCoroutineScopeProvider : Factory<Any> {
    override fun get(): Any = CoroutineScopeProvider().get()
}
