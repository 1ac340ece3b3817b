package largescreen

/**
 * Whether a device that can be folded is folded: its screen then is phone-sized. A device that
 * cannot be folded counts as [FOLDED] when its screen is phone-sized and as [UNFOLDED] when it is
 * large, so only large screens rotate freely.
 */
enum class FoldState {
    /** A phone-sized screen: the game's orientation is applied as it asks. */
    FOLDED,

    /** A large screen (at least 600 dp on its shorter side): the screen may rotate freely. */
    UNFOLDED,
}
