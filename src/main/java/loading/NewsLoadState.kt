package loading

import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * The news overlay's creative loading: the scope the files are read in ([scope]), the lifecycle
 * the load runs in ([owner]), the running load ([job]) and what happens when nothing can be shown
 * ([onFailure]). The loaded pictures go to [images], by creative file name.
 */
class NewsLoadState(
    @JvmField val scope: CoroutineScope,
    @JvmField val owner: FragmentActivity,
    @JvmField val onFailure: (Any?) -> Unit,
) {
    @JvmField
    var job: Job? = null

    /** The decoded creatives, by file name. */
    @JvmField
    val images: MutableMap<String, android.graphics.Bitmap> = java.util.concurrent.ConcurrentHashMap()
}
