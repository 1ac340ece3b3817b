package loadingimpl

import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.CoroutineScope
import loadingviews.LoadingBinding

/**
 * The loading screen's views in the game activity. LoadingScreenBindingImpl.attach sets every field
 * (the inflated layout, its background, the activity's content container and the container the
 * layout is added to); the updates run in [scope], the activity's, on the main thread.
 */
class LoadingImplementationImpl : LoadingImplementation {
    /** The activity showing the loading screen. */
    lateinit var activity: FragmentActivity

    /** The activity's scope, where the view updates run. */
    lateinit var scope: CoroutineScope

    /** The inflated layout's views. */
    lateinit var binding: LoadingBinding

    /** The background image, whose aspect ratio follows the configuration. */
    lateinit var imgBackground: ImageView

    /** The activity's content under the loading screen. */
    lateinit var contentContainer: ViewGroup

    /** The container the loading screen's layout is added to. */
    lateinit var loadingContainer: FrameLayout

    /** Takes the loading screen out of its container, uncovering the game. */
    fun hide() {
        loadingContainer.removeView(binding.root)
    }

    /** Moves the progress bar to [progress] (0 to 1). */
    fun updateProgressValue(progress: Float) {
        binding.progressBar.setProgress(progress)
    }

    /** Shows [text] filled in [color] and outlined in [outline]. */
    fun updateText(text: String, color: Int, outline: Int) {
        with(binding.text) {
            this.text = text
            outlineColor = outline
            setTextColor(color)
            invalidate()
        }
    }
}
