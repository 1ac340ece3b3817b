package app.promonews

import app.remoteconfig.BillingConfig
import com.ixtenix.engine.promo.PromoNewsManager

/**
 * The promo news manager's work on the UI thread, one [kind] each: 0 opens the automatic news, 1
 * the player's news, 2 handles the back button, 3 prepares news.
 */
class PromoNewsTask(private val manager: PromoNewsManager, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> manager.openNews(auto = true, placement = null)
            1 -> manager.openNews(auto = false, placement = null)
            2 -> manager.closeOpenNews()
            3 -> manager.prepareNews()
            else -> throw IllegalArgumentException("Unknown promo news task $kind")
        }
    }
}

/**
 * Reads what the promo news needs from the remote config, one [kind] each: 2 gives the config
 * itself. [capture] is what the read needs besides the config (nothing for kind 2).
 */
class PromoStateLambda(private val kind: Int, private val capture: Any?) : suspend (BillingConfig) -> Any? {
    override suspend fun invoke(config: BillingConfig): Any? = when (kind) {
        2 -> config
        else -> throw IllegalArgumentException("Unknown promo state read $kind")
    }
}
