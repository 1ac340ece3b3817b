package app.news.ui

import android.content.Context
import android.graphics.BitmapFactory
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar

/**
 * One page of the news overlay: the creative of [item] as a picture, or as a video with its play
 * icon and progress. A tap on the page goes to [clickListener] (the overlay, id news_page_click).
 */
class NewsPageView(
    context: Context,
    @JvmField val item: NewsPageItem,
    clickListener: OnClickListener?,
) : FrameLayout(context) {
    /** The page fills the screen: the overlay hides its arrows. */
    @JvmField
    val fullscreen: Boolean = item.fullscreen

    /** The page's video view, when the creative is a video. */
    @JvmField
    var videoView: NewsVideoView? = null

    @JvmField
    val playIcon: ImageView = ImageView(context).apply { setImageResource(android.R.drawable.ic_media_play) }

    @JvmField
    val progress: ProgressBar = ProgressBar(context)

    init {
        id = 2131362266
        setOnClickListener(clickListener)
        if (item.videoAvailability != null) {
            videoView = NewsVideoView(context)
            addView(videoView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        } else {
            val image = ImageView(context)
            val cached = NewsOverlayController.bitmapCache?.get(item.key) as android.graphics.Bitmap?
            image.setImageBitmap(cached ?: BitmapFactory.decodeFile(item.file.path))
            addView(image, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
            playIcon.visibility = View.GONE
            progress.visibility = View.GONE
        }
        addView(playIcon, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        addView(progress, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }

    /** Loads the page's video into its player. */
    fun prepareVideo() {
        val video = item.videoAvailability ?: return
        videoView?.setVideo(video.file)
    }

    /** Stops the page's video and shows its play icon again. */
    fun stopVideo() {
        val view = videoView ?: return
        view.stopPlayback()
        playIcon.visibility = View.VISIBLE
    }
}
