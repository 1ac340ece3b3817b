package suspension

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.withStarted

/** Suspending waits on a lifecycle. */
object SuspendHelper {

    /** Suspends until [lifecycle] is at least started; throws CancellationException if it is destroyed first. */
    @JvmStatic
    suspend fun await(lifecycle: Lifecycle) {
        lifecycle.withStarted { }
    }
}
