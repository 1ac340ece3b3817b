package di

/** Another name of [core.CoreComponentAccess], the accessor of the graph's core. */
typealias CoreComponentHolder = core.CoreComponentAccess

/** Another name of [FelisComponentImpl], the app graph. */
typealias CoreComponentImpl = FelisComponentImpl
