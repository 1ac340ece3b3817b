package app.di.providers

import dagger.internal.Provider
import app.core.di.CoreComponent
import app.core.di.CoreComponentImpl

/** One of the core's objects, by the compiled graph's number: 4 and 24 are the app's context. */
class CoreDependencyProvider(private val core: CoreComponent, private val id: Int) : Provider<Any> {
    override fun get(): Any = when (id) {
        4, 24 -> (core as CoreComponentImpl).context
        else -> throw IllegalArgumentException("no core dependency $id")
    }
}
