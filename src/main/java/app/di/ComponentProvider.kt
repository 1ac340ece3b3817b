package app.di

/** A provider of one of billing's objects, with the billing graph ([component]) it comes from. */
internal class ComponentProvider(
    @JvmField val component: app.billing.di.AppComponentImpl,
    private val create: () -> Any?,
) : pa.e_2<Any?> {
    override fun get(): Any? = create()
}
