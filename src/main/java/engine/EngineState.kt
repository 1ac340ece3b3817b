package engine

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Whether the game engine has loaded in this process: one flag for the process, false until the
 * game activity's startup sequence (loading.StartupController) has finished its loading, true from
 * then on, across the activity's recreations. The activity's setup reads it to tell a launch from
 * a recreation and waits on it to time the launch (startup.StartupFlagCollector).
 */
object EngineState {
    private val initialized = MutableStateFlow(false)

    /**
     * The engine's initialized flag. Callers also handle a process without one (null); this build
     * always has it.
     */
    @JvmStatic
    fun initializedFlag(): MutableStateFlow<Boolean>? = initialized

    /** The engine has loaded; the flag stays true for the rest of the process. */
    @JvmStatic
    fun onInitialized() {
        initialized.value = true
    }
}
