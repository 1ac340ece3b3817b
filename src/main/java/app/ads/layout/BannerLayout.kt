package app.ads.layout

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

/** Where the banner sits over the game; the engine names one by its index. */
enum class BannerPosition {
    TOP,
    BOTTOM
}

/**
 * The banner's place over the game of [activity]: where it sits and whether it shows. Changes run
 * in [scope] on [context] (the main thread), one at a time ([job] is the running one).
 */
class BannerLayout(val activity: FragmentActivity) {
    /** The activity's scope: changes stop with the activity. */
    val scope: CoroutineScope get() = activity.lifecycleScope

    /** Changes run on the main thread. */
    val context: CoroutineContext = Dispatchers.Main

    /** The change that runs now, or null. */
    @Volatile
    var job: Job? = null

    /** Where the banner sits. */
    @Volatile
    var position: BannerPosition = BannerPosition.BOTTOM

    /** Whether the banner is on screen. */
    @Volatile
    var visible: Boolean = false
}

/** Moves the banner of [layout] to [position]. */
class LayoutUpdateLambda(
    private val layout: BannerLayout,
    private val position: BannerPosition,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        layout.position = position
    }
}

/** Takes the banner of [layout] off the screen. */
class LayoutHideLambda(private val layout: BannerLayout) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        layout.visible = false
        layout.job = null
    }
}
