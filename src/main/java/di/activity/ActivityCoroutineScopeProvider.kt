package di.activity

/**
 * The activity graph's coroutine scope as the engine session asks for it: a new scope on the main
 * dispatcher on each get, as [CoroutineScopeProvider] makes it.
 */
class ActivityCoroutineScopeProvider : pa.c_2<Any> {
    override fun get(): Any = CoroutineScopeProvider().get()
}
