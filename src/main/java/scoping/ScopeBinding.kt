package scoping

import androidx.fragment.app.FragmentActivity

/**
 * Makes the scoped object [ScopeProvider] keeps for [activity], chosen by [mode]; 0 (the only one)
 * is the activity's [ScopeFactory].
 */
class ScopeBinding(
    @JvmField val activity: FragmentActivity,
    @JvmField val mode: Int,
) : () -> Any {
    override fun invoke(): Any = ScopeFactory(activity)
}
