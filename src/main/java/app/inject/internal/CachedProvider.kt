package app.inject.internal

import dagger.internal.DoubleCheck
import javax.inject.Provider

/** Providers that make their value once and hand out the same one after (Dagger's DoubleCheck). */
object CachedProvider {
    @JvmStatic
    fun <T> wrap(provider: Provider<T>): Provider<T> = DoubleCheck.provider(provider)
}
