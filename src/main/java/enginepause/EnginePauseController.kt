package enginepause

/**
 * Pausing and resuming the engine, as the engine asks for it. Pauses are counted: the engine runs
 * again only once every pause has been matched by a resume.
 */
interface EnginePauseController {
    /** True while at least one pause has no matching resume. */
    fun isEnginePaused(): Boolean

    /** Adds one pause; the first one stops the engine. */
    fun pauseEngine()

    /** Releases one pause; the engine runs again when none is left. */
    fun resumeEngine()
}
