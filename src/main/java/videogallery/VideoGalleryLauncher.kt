package videogallery

import android.app.Activity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.CoroutineScope
import starter.ActivityStarter
import kotlin.coroutines.Continuation

/**
 * Makes [starter] (the game screen's) the way the video gallery starts its screens for as long as
 * [owner] lives; launched by the game screen's creation (RunnableTask op 0). [activity] is the
 * screen the starter starts from; the continuation argument is not used.
 */
class VideoGalleryLauncher(
    val owner: LifecycleOwner,
    val activity: Activity,
    val starter: ActivityStarter,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val lifecycle = owner.lifecycle
        if (lifecycle.currentState == Lifecycle.State.DESTROYED) return
        VideoGallery.activeStarter = starter
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                if (VideoGallery.activeStarter === starter) VideoGallery.activeStarter = null
            }
        })
    }
}
