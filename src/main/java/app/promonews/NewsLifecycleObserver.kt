package app.promonews

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * androidx.lifecycle.DefaultLifecycleObserver with its six callbacks under their obfuscated names,
 * as PromoNewsManager overrides them (taking a plain LifecycleOwner). Each real callback hands on to the obfuscated one: l =
 * onResume, C = onPause, m = onDestroy, G = onStart, Z = onCreate, o = onStop.
 */
interface NewsLifecycleObserver : DefaultLifecycleObserver {
    fun C(owner: LifecycleOwner)
    fun G(owner: LifecycleOwner)
    fun Z(owner: LifecycleOwner)
    fun l(owner: LifecycleOwner)
    fun m(owner: LifecycleOwner)
    fun o(owner: LifecycleOwner)

    override fun onCreate(owner: LifecycleOwner) = Z(owner)
    override fun onStart(owner: LifecycleOwner) = G(owner)
    override fun onResume(owner: LifecycleOwner) = l(owner)
    override fun onPause(owner: LifecycleOwner) = C(owner)
    override fun onStop(owner: LifecycleOwner) = o(owner)
    override fun onDestroy(owner: LifecycleOwner) = m(owner)
}
