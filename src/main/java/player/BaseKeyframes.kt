package player

/**
 * A video player as the news pages seek it: [seekTo] moves to [positionMs] of media item
 * [mediaItemIndex] (media3's BasePlayer.seekTo; [isRepeatingCurrentItem] as media3 passes it).
 */
interface BaseKeyframes {
    fun seekTo(positionMs: Long, mediaItemIndex: Int, isRepeatingCurrentItem: Boolean)
}
