package app.news.ui

import android.content.Context
import android.view.TextureView
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import media.MediaPlayerBase
import player.BaseKeyframes
import java.io.File

/** A news page's video ([file]); [isAvailable] when it is downloaded. */
class VideoAvailability(@JvmField val file: File) {
    fun isAvailable(): Boolean = file.isFile
}

/** One page of a news list: its creative ([key], [file]) and its video, when the creative is one. */
class NewsPageItem(@JvmField val key: String, @JvmField val file: File) {
    /** The page's video: creatives ending in .mp4 are videos. */
    @JvmField
    val videoAvailability: VideoAvailability? =
        if (key.endsWith(".mp4", ignoreCase = true)) VideoAvailability(file) else null

    /** A fullscreen page hides the arrows (creatives named *_fs.*). */
    val fullscreen: Boolean get() = key.substringBeforeLast('.').endsWith("_fs")
}

/** media3's ExoPlayer as the news pages use it. */
class NewsVideoPlayer(@JvmField val exoPlayer: ExoPlayer) : BaseKeyframes, MediaPlayerBase {
    override fun seekTo(positionMs: Long, mediaItemIndex: Int, isRepeatingCurrentItem: Boolean) =
        exoPlayer.seekTo(mediaItemIndex, positionMs)

    override val currentPosition: Int get() = exoPlayer.currentMediaItemIndex
}

/** The video view of a news page: an ExoPlayer drawing into a TextureView. */
class NewsVideoView(context: Context) : TextureView(context) {
    /** The page's player, made on first use. */
    val player: NewsVideoPlayer by lazy {
        NewsVideoPlayer(ExoPlayer.Builder(context).build().also { it.setVideoTextureView(this) })
    }

    /** Loads [file] into the player. */
    fun setVideo(file: File) {
        player.exoPlayer.setMediaItem(MediaItem.fromUri(android.net.Uri.fromFile(file)))
        player.exoPlayer.prepare()
    }

    fun setPlayWhenReady(play: Boolean) {
        player.exoPlayer.playWhenReady = play
    }

    /** Stops the video and lets the player go. */
    fun stopPlayback() {
        player.exoPlayer.stop()
    }
}
