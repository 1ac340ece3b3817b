package core

import di.FelisComponents

/**
 * Hands out the process's graph as its [CoreComponent]. FelisInitProvider builds the graph at
 * process start, before any activity or screen asks. Also named di.CoreComponentHolder and
 * app.core.CoreComponentProvider (typealiases).
 */
object CoreComponentAccess {
    @JvmStatic
    fun get(): CoreComponent = FelisComponents.get() as CoreComponent
}
