package foreground

import status.ForegroundStatus

/**
 * Whether the game's activity has been resumed, as MainActivity names it: it sets [resumed] when it
 * resumes and then calls [onResumed] (unless a game transition is under way). The state and its
 * listeners are [status.ForegroundStatus]'s (its other name, which the pause step clears and
 * refreshes from Java).
 */
object ForegroundState {
    /** Whether the game's activity is resumed: ForegroundStatus.inForeground. */
    var resumed: Boolean
        get() = ForegroundStatus.inForeground
        set(value) {
            ForegroundStatus.inForeground = value
        }

    /** Adds [listener], called with the foreground state on each resume and pause. */
    @JvmStatic
    fun addListener(listener: (Boolean) -> Unit) = ForegroundStatus.addListener(listener)

    /** Removes a listener added with [addListener]. */
    @JvmStatic
    fun removeListener(listener: (Boolean) -> Unit) = ForegroundStatus.removeListener(listener)

    /** Tells the listeners the game came to the foreground. */
    @JvmStatic
    fun onResumed() = ForegroundStatus.refresh()
}
