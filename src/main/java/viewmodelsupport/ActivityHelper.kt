package viewmodelsupport

import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import java.lang.ref.WeakReference

/**
 * What the activity's view models may do with their activity: run blocking work on [dispatcher]
 * and reach the activity while it lives. The activity is held weakly, so a view model that
 * outlives it does not keep it.
 */
class ActivityHelper(activity: FragmentActivity, val dispatcher: CoroutineDispatcher) {
    private val activity = WeakReference(activity)

    /** The activity, or null once it is gone or finishing. */
    fun activity(): FragmentActivity? = activity.get()?.takeUnless { it.isFinishing || it.isDestroyed }

    /** Runs [block] on [dispatcher] and returns its result. */
    suspend fun <T> inBackground(block: suspend () -> T): T = withContext(dispatcher) { block() }
}
