package foreground

import java.util.concurrent.CopyOnWriteArrayList

/**
 * Whether the game's activity has been resumed: MainActivity sets [resumed] when it resumes and
 * then calls [onResumed] (unless a game transition is under way), whose listeners hear of each
 * resume.
 */
object ForegroundState {
    /** Whether the game's activity is resumed. */
    @JvmField
    @Volatile
    var resumed: Boolean = false

    private val listeners = CopyOnWriteArrayList<() -> Unit>()

    /** Adds [listener], called each time the game comes to the foreground. */
    @JvmStatic
    fun addListener(listener: () -> Unit) {
        listeners.add(listener)
    }

    /** Removes a listener added with [addListener]. */
    @JvmStatic
    fun removeListener(listener: () -> Unit) {
        listeners.remove(listener)
    }

    /** Tells the listeners the game came to the foreground. */
    @JvmStatic
    fun onResumed() {
        listeners.forEach { it() }
    }
}
