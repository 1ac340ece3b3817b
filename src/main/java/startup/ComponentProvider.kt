package startup

import di.FelisComponent

/** Holds the app graph for the code that runs at process start. */
object ComponentProvider {
    lateinit var component: FelisComponent
}
