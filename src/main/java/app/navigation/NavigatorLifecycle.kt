package app.navigation

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import navigator.Navigator

/** Unbinds [navigator] from its host when the host's lifecycle owner is destroyed. */
fun LifecycleHookObserver(navigator: Navigator<*>): LifecycleObserver = object : DefaultLifecycleObserver {
    override fun onDestroy(owner: LifecycleOwner) {
        navigator.host = null
    }
}
