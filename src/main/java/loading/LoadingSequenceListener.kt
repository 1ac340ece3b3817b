package loading

import kotlinx.coroutines.CoroutineScope

/**
 * What the loading screen is bound to (LoadingScreenBinding.attach or bind): the startup sequence
 * of the game's activity. When the engine asks for the post-loading dialog, the loading screen runs
 * [runOnFinish] in [scope]: the sequence's last steps, reporting their progress (0 to 1) to
 * onProgress and calling onFinished once done, which hides the loading screen.
 */
interface LoadingSequenceListener {
    /** The scope the post-loading steps run in. */
    val scope: CoroutineScope

    /** Runs the post-loading steps, reporting progress, then calls [onFinished]. */
    suspend fun runOnFinish(onFinished: () -> Unit, onProgress: (Float) -> Unit)
}
