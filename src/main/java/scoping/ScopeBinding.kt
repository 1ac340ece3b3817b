package scoping

import androidx.fragment.app.O_2

/**
 * Makes the scoped object [ScopeProvider] keeps for [activity], chosen by [mode]; 0 (the only one)
 * is the activity's [ScopeFactory].
 */
class ScopeBinding(
    @JvmField val activity: O_2,
    @JvmField val mode: Int,
) : () -> Any {
    override fun invoke(): Any = ScopeFactory(activity)
}
