package app.promo2

/**
 * One news list as the promo response gives it: its pages ([items], each naming its creative by
 * [Item.key]) and how the overlay shows them.
 */
open class NewsConfig(
    @JvmField val items: List<Item> = emptyList(),
) {
    /** The news is a game's: closing it does not close the engine's native dialog. */
    var isGame: Boolean = false

    /** The current page starts again when the app resumes. */
    var restartOnResume: Boolean = false

    /** The overlay moves on one page when the app resumes on a page that asked for it. */
    var advanceOnResume: Boolean = false

    /** The overlay does not dim the game behind it. */
    var dimmingDisabled: Boolean = false

    /** The player may swipe between pages. */
    var swipeEnabled: Boolean = true

    /** The close button shows. */
    var closeVisible: Boolean = true

    /** Milliseconds before the overlay starts moving on by itself. */
    var autoAdvanceDelay: Int = 2000

    /** Closing the overlay stops its video. */
    var pauseVideoOnClose: Boolean = true

    /** One page of news: its creative's file name. */
    class Item(@JvmField val key: String?)
}
