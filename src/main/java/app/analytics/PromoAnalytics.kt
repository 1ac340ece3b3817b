package app.analytics

import android.util.Log

/**
 * The promo code's analytics switches and log: [getFlag] reads a switch (such as "promo-error"),
 * and [log] records a promo event. Neither the remote config nor the promo response carries these
 * switches, so each reads null (unset).
 */
object PromoAnalytics {
    /** The switch named [name]: null, as nothing sets one. */
    fun getFlag(name: String): Boolean? = null

    /** Records [event]. */
    fun log(event: Any) {
        Log.i("PromoAnalytics", event.toString())
    }
}

/** The promo code's analytics; see [PromoAnalytics]. */
fun analytics(): PromoAnalytics = PromoAnalytics
