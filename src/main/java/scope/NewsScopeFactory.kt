package scope

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.plus

/** Makes the scope the news overlay loads its creatives in. */
object NewsScopeFactory {
    /** Disk work tied to [activity]'s lifecycle. */
    @JvmStatic
    fun create(activity: FragmentActivity): CoroutineScope = activity.lifecycleScope + Dispatchers.IO
}
