package fragmentscope

import components.ActivityComponentStore

/** The fragment-scope components, one per activity (fragmentscopedi.FragmentScopeComponent). */
object FragmentScopes {
    @JvmField
    val store = ActivityComponentStore()
}
