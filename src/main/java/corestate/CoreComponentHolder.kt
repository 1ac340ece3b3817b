package corestate

import core.CoreComponent

/**
 * Holds the process's [CoreComponent] for the Java providers that read it as a field; the graph
 * sets it when it is made (core.CoreComponentImpl). Null until FelisInitProvider has run.
 */
object CoreComponentHolder {
    @JvmField
    var component: CoreComponent? = null
}
