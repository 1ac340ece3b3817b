package app.tracking

import app.analytics.AnalyticsProvider
import app.di.AppComponent

/** The app graph's analytics for code that is not injected, such as the splash screen. */
object TrackingProvider {
    /** The analytics pipeline of the app graph; the graph must be built (FelisInitProvider does it). */
    @JvmStatic
    fun analytics(): AnalyticsProvider =
        checkNotNull(AppComponent.instance) { "The app graph is not built" }.analytics
}
