package scoping

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope

/** The coroutine scope of one activity's objects: the activity's lifecycle scope. */
class ScopeFactory(@JvmField val activity: FragmentActivity) {
    val scope: CoroutineScope get() = activity.lifecycleScope
}
