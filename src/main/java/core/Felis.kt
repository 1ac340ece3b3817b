package core

import appevents.AppEventBus
import di.FelisComponent
import di.FelisComponentImpl
import di.FelisComponents
import performance.PerformanceTracker

/**
 * The service locator the game screen reads the app's services from. Each comes from the process's
 * graph (di.FelisComponentImpl, built by FelisInitProvider); those the graph does not provide yet
 * (the app info, networking, event bus and cross-promo tracker) are
 * made here once per graph; networking uses the graph's one connectivity observer.
 */
object Felis {
    private class Services(graph: FelisComponentImpl) {
        val appInfo = AppInfo(graph.context.applicationContext ?: graph.context,
            graph.environmentInfoProvider.get() as app.device.SessionInfo)
        val networking = Networking(
            appInfo.context, appInfo, graph.connectivityObserverProvider.get(), graph.paramsBuilderProvider.get()
        )
        val eventBus = AppEventBus()
        val crossPromoTracker = CrossPromoTracker { graph.analyticsProvider.get() }
    }

    @Volatile
    private var services: Pair<FelisComponent, Services>? = null

    private fun graph(): FelisComponentImpl = FelisComponents.get() as FelisComponentImpl

    private fun services(): Services {
        val graph = graph()
        services?.let { (owner, held) -> if (owner === graph) return held }
        synchronized(this) {
            services?.let { (owner, held) -> if (owner === graph) return held }
            return Services(graph).also { services = graph to it }
        }
    }

    /** The process's graph. */
    @JvmStatic
    val component: FelisComponent
        get() = FelisComponents.get()

    /** The app's facts. */
    @JvmStatic
    fun appInfo(): AppInfo = services().appInfo

    /** The servers' base URL and query parameters. */
    @JvmStatic
    fun networking(): Networking = services().networking

    /** The app's event bus. */
    @JvmStatic
    fun eventBus(): AppEventBus = services().eventBus

    /** The cross-promotion click tracker. */
    @JvmStatic
    fun crossPromoTracker(): CrossPromoTracker = services().crossPromoTracker

    /** The performance tracker of the process. */
    @JvmStatic
    fun performanceTracker(): PerformanceTracker = graph().performanceTrackerProvider.get()
}
