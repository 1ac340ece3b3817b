package app.di

import analytics.AnalyticsProvider
import app.device.EnvironmentInfo

/**
 * The app graph for the activity's Java code: [component] is the graph itself (set by
 * core.CoreComponentImpl when the graph is made, as [AppComponent.instance] is), and the
 * functions hand out its objects.
 */
object AppComponentHolder {
    @JvmField
    var component: AppComponent? = null

    private fun graph(): di.FelisComponentImpl =
        (component ?: throw IllegalStateException("The app graph is not made yet")) as di.FelisComponentImpl

    /** The analytics pipeline. */
    @JvmStatic
    fun analytics(): AnalyticsProvider = graph().analyticsProvider.get()

    /** The device and session values. */
    @JvmStatic
    fun environment(): EnvironmentInfo = graph().environmentInfoProvider.get()

    /** The network part: the app's one connectivity observer. */
    @JvmStatic
    fun connectivityModule(): ConnectivityModule = ConnectivityModule(graph().connectivityObserverProvider.get())

    /** The session clock (the session manager); see app.services.ClockHolder. */
    @JvmStatic
    fun clock(): session.SessionManagerImpl = graph().sessionManagerProvider.get()

    /** The remote config's reader. */
    @JvmStatic
    fun config(): app.remoteconfig.ConfigReaderImpl = graph().configReaderProvider.get()
}
