package app.dispatch

import com.ixtenix.felis.MainActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * A block that onCreate (RunnableTask op 0) launches in the activity's lifecycle scope, after the
 * startup job. It has nothing to collect in this app, so it ends at once.
 */
class ActivityCollector(
    @JvmField val activity: MainActivity,
    @Suppress("unused") completion: Continuation<Any?>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
    }
}
