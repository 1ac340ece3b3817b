package app.di.providers

import app.core.di.CoreComponent
import app.core.di.CoreComponentImpl

/** One of the core's objects, by the compiled graph's number: 4 and 24 are the app's context. */
class CoreDependencyProvider(private val core: CoreComponent, private val id: Int) : pa.e_2<Any> {
    override fun get(): Any = when (id) {
        4, 24 -> (core as CoreComponentImpl).context
        else -> throw IllegalArgumentException("no core dependency $id")
    }
}
