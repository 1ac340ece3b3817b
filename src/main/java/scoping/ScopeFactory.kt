package scoping

import androidx.fragment.app.O_2
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope

/** The coroutine scope of one activity's objects: the activity's lifecycle scope. */
class ScopeFactory(@JvmField val activity: O_2) {
    val scope: CoroutineScope get() = activity.lifecycleScope
}
