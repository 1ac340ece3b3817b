package core

import analytics.AnalyticsEvent
import app.analytics.AnalyticsProvider
import java.util.concurrent.ConcurrentHashMap

/**
 * Records the player's clicks on other games of the publisher (cross-promotion): when each app was
 * last clicked, and a "cross-promo"/"click" event in the app's analytics.
 */
class CrossPromoTracker(private val analytics: () -> AnalyticsProvider?) {
    /** Each clicked app id with the time of its last click (ms since the epoch). */
    val clicks: MutableMap<String, Long> = ConcurrentHashMap()

    /** Records a click on the app [appId]. */
    fun onAppClicked(appId: String) {
        clicks[appId] = System.currentTimeMillis()
        analytics()?.log(AnalyticsEvent("cross-promo", "click"))
    }
}
