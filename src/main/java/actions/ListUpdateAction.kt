package actions

import com.ixtenix.engine.promo.PromoNewsManager

/** Applies a new remote config to the promo news (kind 10): the engine hears whether news is ready. */
class ListUpdateAction(private val kind: Int, private val manager: PromoNewsManager) : (Any?) -> Unit {
    override fun invoke(config: Any?) {
        when (kind) {
            10 -> manager.onNewsConfig(config)
            else -> throw IllegalArgumentException("Unknown list update $kind")
        }
    }
}
