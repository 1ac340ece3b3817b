package providers

import di.FelisComponentImpl

/**
 * One object of the app graph, chosen by [id], as a provider that the activity's startup can make
 * lazy (the compiled graph's switching provider): 21 the performance tracker the startup sequence
 * times its steps with, 22 the remote-config loader the startup's config repository waits on.
 */
class ComponentProvider(
    private val component: FelisComponentImpl,
    private val id: Int
) : dagger.internal.Provider<Any> {
    override fun get(): Any = when (id) {
        21 -> component.performanceTrackerProvider.get()
        22 -> component.configLoaderProvider.get()
        else -> throw AssertionError(id)
    }
}
