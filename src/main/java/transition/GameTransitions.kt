package transition

import android.app.Activity
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import logging.AppLogger

/**
 * Follows the engine's scene transitions (onGameTransition): while one runs, the game screen does
 * not tell the foreground listeners that it resumed. The engine sends the id of the transition
 * that starts, and 0 when the transition is over.
 */
class GameTransitions private constructor() {
    private val state = MutableStateFlow(false)

    /** The id of the transition running now; 0 when none. */
    @Volatile
    var currentTransition: Int = 0
        private set

    /** Records the engine's transition message [id] from [activity]. */
    fun onGameTransition(activity: Activity, id: Int) {
        currentTransition = id
        state.value = id != 0
        AppLogger.log("GameTransitions", "transition $id in ${activity.javaClass.simpleName}")
    }

    /** Whether a transition is running. */
    fun transitionState(): StateFlow<Boolean>? = state

    companion object {
        /** The process's transitions. */
        @JvmField
        val instance = GameTransitions()
    }
}
