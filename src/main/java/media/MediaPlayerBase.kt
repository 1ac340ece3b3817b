package media

/** A video player as the news pages read it: [currentPosition] is the current media item's index. */
interface MediaPlayerBase {
    val currentPosition: Int
}
