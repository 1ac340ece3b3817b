package manualnews

import com.ixtenix.engine.promo.PromoNewsManager

/** Opens the player's news for [placement] on the UI thread (kind 13). */
class ManualNewsPlacementTask(
    private val manager: PromoNewsManager,
    private val kind: Int,
    private val placement: String,
) : Runnable {
    override fun run() {
        when (kind) {
            13 -> manager.openNews(auto = false, placement = placement)
            else -> throw IllegalArgumentException("Unknown placement task $kind")
        }
    }
}
