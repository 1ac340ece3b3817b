package iab

import checker.CheckerFactory

/** Hears that the compliance state was updated. */
interface StateObserver {
    fun onStateUpdated()
}

/** Whether the IAB consent data may be shown to vendors: once the user's preferences are collected. */
class IabVisibilityState {
    var visible: Boolean = false
}

/** Keeps [state] in step with the preferences collected. */
class IabVisibilityUpdater(private val state: IabVisibilityState, private val checkerFactory: CheckerFactory) {
    fun update() {
        state.visible = checkerFactory.createChecker().getStateSnapshot().state.isNotEmpty()
    }
}
