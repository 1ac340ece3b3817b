package wrappers

import dagger.internal.Providers

/**
 * A javax.inject provider as a dagger one (dagger.internal.Providers.asDaggerProvider), so that
 * DoubleCheck can make it lazy under dagger's own type.
 */
class ProviderWrapper<T>(provider: javax.inject.Provider<T>) : dagger.internal.Provider<T> {
    private val delegate: dagger.internal.Provider<T> = Providers.asDaggerProvider(provider)

    override fun get(): T = delegate.get()
}
