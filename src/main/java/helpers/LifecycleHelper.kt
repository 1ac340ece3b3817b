package helpers

import androidx.lifecycle.DefaultLifecycleObserver

/**
 * A helper that follows the game activity's lifecycle. MainActivity only declares a field of this
 * type; nothing in the app makes one.
 */
interface LifecycleHelper : DefaultLifecycleObserver
