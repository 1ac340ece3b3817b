package app.di

import dagger.internal.Provider

/** A provider of one of billing's objects, with the billing graph ([component]) it comes from. */
internal class ComponentProvider(
    @JvmField val component: app.billing.di.AppComponentImpl,
    private val create: () -> Any?,
) : Provider<Any?> {
    override fun get(): Any? = create()
}
