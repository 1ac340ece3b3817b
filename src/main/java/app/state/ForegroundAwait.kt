package app.state

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleDestroyedException
import androidx.lifecycle.withStarted

/** Suspends until the app is in the foreground (this process lifecycle started) or it is destroyed. */
suspend fun Lifecycle.awaitForegroundOrDestroyed() {
    try {
        withStarted { }
    } catch (destroyed: LifecycleDestroyedException) {
    }
}
