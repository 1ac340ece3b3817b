package fragmentscopedi

import androidx.fragment.app.FragmentActivity
import core.CoreComponent
import scopestate.ScopeState

/** One activity's fragment-scope component: the app's core and the one [ScopeState] its scopes share. */
class FragmentScopeComponent(@JvmField val coreComponent: CoreComponent, @JvmField val activity: FragmentActivity) {
    private val scopeState by lazy { ScopeState() }

    fun scopeState(): ScopeState = scopeState
}
