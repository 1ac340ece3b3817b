package app.promo2

/**
 * One news list: its pages as the promo response gives them ([items], each naming its creative by
 * [Item.key]), and how the overlay shows them. No promo response carries display options, so each
 * keeps the value given here.
 */
open class NewsConfig(
    @JvmField val items: List<Item> = emptyList(),
) {
    /** The news is a game's: closing it does not close the engine's native dialog. */
    val isGame: Boolean = false

    /** The current page starts again when the app resumes. */
    val restartOnResume: Boolean = false

    /** The overlay moves on one page when the app resumes on a page that asked for it. */
    val advanceOnResume: Boolean = false

    /** The overlay does not dim the game behind it. */
    val dimmingDisabled: Boolean = false

    /** The player may swipe between pages. */
    val swipeEnabled: Boolean = true

    /** The close button shows. */
    val closeVisible: Boolean = true

    /** Milliseconds before the overlay starts moving on by itself. */
    val autoAdvanceDelay: Int = 2000

    /** Closing the overlay stops its video. */
    val pauseVideoOnClose: Boolean = true

    /** One page of news: its creative's file name. */
    class Item(@JvmField val key: String?)
}
