package providers

import di.FelisComponentImpl

/**
 * One object of the app graph, chosen by [id], as a provider that the activity's startup can make
 * lazy (the compiled graph's switching provider): 21 the performance tracker the startup sequence
 * times its steps with, 22 the remote-config loader the startup's config repository waits on; for
 * the splash ad scene (app.session.SplashSceneFactory) 23 the remote config, 24 analytics, 25 the
 * network monitor, 26 the application state, 27 the IO dispatcher, 28 the session manager.
 * Other names: app.inject.ComponentProvider (a subclass, for Java).
 */
open class ComponentProvider(
    @JvmField val component: FelisComponentImpl,
    private val id: Int
) : dagger.internal.Provider<Any> {
    override fun get(): Any = when (id) {
        21 -> component.performanceTrackerProvider.get()
        22 -> component.configLoaderProvider.get()
        23 -> component.configReaderProvider.get()
        24 -> component.analyticsProvider.get()
        25 -> component.dispatcherHolderProvider.get()
        26 -> component.applicationStateProvider.get()
        27 -> component.getIoDispatcher()
        28 -> component.sessionManagerProvider.get()
        else -> throw AssertionError(id)
    }
}
