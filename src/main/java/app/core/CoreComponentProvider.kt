package app.core

/** Another name of [core.CoreComponentAccess], the accessor of the graph's core. */
typealias CoreComponentProvider = core.CoreComponentAccess

/** Another name of di.FelisComponentImpl, the app graph. */
typealias CoreComponentImpl = di.FelisComponentImpl
