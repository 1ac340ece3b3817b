package viewmodelsupport

import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.CoroutineDispatcher
import java.lang.ref.WeakReference

/**
 * What the activity's view models may do with their activity: reach it while it lives, and the
 * [dispatcher] for their blocking work. The activity is held weakly, so a view model that outlives
 * it does not keep it.
 */
class ActivityHelper(activity: FragmentActivity, val dispatcher: CoroutineDispatcher) {
    private val activity = WeakReference(activity)

    /** The activity, or null once it is gone or finishing. */
    fun activity(): FragmentActivity? = activity.get()?.takeUnless { it.isFinishing || it.isDestroyed }
}
