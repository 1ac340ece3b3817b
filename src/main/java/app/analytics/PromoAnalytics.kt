package app.analytics

import android.util.Log
import java.util.concurrent.ConcurrentHashMap

/**
 * The promo code's analytics switches and log: [getFlag] reads a switch that the remote config
 * sets with [setFlag] (an unset switch reads null), and [log] records a promo event.
 */
object PromoAnalytics {
    private val flags: MutableMap<String, Boolean> = ConcurrentHashMap()

    /** The switch named [name], or null when the config did not set it. */
    fun getFlag(name: String): Boolean? = flags[name]

    /** Sets the switch named [name]. */
    fun setFlag(name: String, value: Boolean) {
        flags[name] = value
    }

    /** Records [event]. */
    fun log(event: Any) {
        Log.i("PromoAnalytics", event.toString())
    }
}

/** The promo code's analytics; see [PromoAnalytics]. */
fun analytics(): PromoAnalytics = PromoAnalytics
