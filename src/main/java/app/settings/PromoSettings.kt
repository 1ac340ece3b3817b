package app.settings

import app.promo2.BasePromoManager
import org.json.JSONObject

/**
 * How a promo manager starts: whether it clears its creative cache ([clearCache]), the promo
 * response kept from before ([cachedResponse], a JSONObject) and whether that response came from
 * the cache ([fromCache]). The managers [attach]ed to it hear of later responses.
 */
class PromoSettings(
    var clearCache: Boolean = false,
    var cachedResponse: Any? = null,
    var fromCache: Boolean = false,
) {
    /** The managers that take this setting's responses. */
    val managers: MutableList<BasePromoManager> = ArrayList()

    /** A new promo response from the server: kept, and handed to each attached manager. */
    fun deliver(response: JSONObject) {
        cachedResponse = response
        fromCache = false
        synchronized(managers) { managers.toList() }.forEach { it.onPromoResponse(response, false) }
    }

    /** Adds [manager] to those that take responses. */
    fun attach(manager: BasePromoManager) {
        synchronized(managers) { if (manager !in managers) managers.add(manager) }
    }
}
