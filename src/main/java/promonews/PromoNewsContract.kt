package promonews

import com.ixtenix.engine.inventory.InventoryBinding

/**
 * Promo news as the engine drives it (the engine's PromoNewsPlugin calls these by name); it is the
 * engine's promo news manager (InventoryBinding.PromoNewsBinding) with the calls that open and
 * close news. com.ixtenix.engine.promo.PromoNewsManager is the implementation. Also named
 * news.PromoStateListener.
 */
interface PromoNewsContract : InventoryBinding.PromoNewsBinding {
    /** News is not to be shown this time: a hide waits until news would open. */
    fun markNewsHidden()

    /** Prepares news (loads what is to be shown). */
    fun initNews()

    /** The back button: closes open news. */
    fun onBackPressed()

    /** Opens the news that opens by itself at start, when there is some. */
    fun openAutoNews()

    /** Opens the news list that the player asked for. */
    fun openManualNews()

    /** Opens the player's news for [placement], a place in the game that shows news. */
    fun openManualNewsOnPlacement(placement: String)

    /** The first room scene has loaded: news may now be shown, starting with the automatic news. */
    override fun afterFirstRoomSceneLoad() = openAutoNews()
}
