package app.dispatch

import com.ixtenix.felis.MainActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The last block that onCreate (RunnableTask op 0) launches in the activity's lifecycle scope. It has
 * nothing to monitor in this app, so it ends at once.
 */
class ActivityMonitor(
    @JvmField val activity: MainActivity,
    @Suppress("unused") completion: Continuation<Any?>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
    }
}
