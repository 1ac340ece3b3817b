package app.core.di

/** Another name of [core.CoreComponent], the core of the app graph. */
typealias CoreComponent = core.CoreComponent

/** Another name of di.FelisComponentImpl, the app graph. */
typealias CoreComponentImpl = di.FelisComponentImpl
