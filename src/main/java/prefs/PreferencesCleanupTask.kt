package prefs

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/**
 * The cleanup the game screen runs as it is destroyed: every preferences file that
 * [PreferencesManager] knows is written to disk (commit), so no change applied asynchronously is
 * lost with the screen. [kind] is the compiled form's selector of this task (2); the continuation
 * argument is not used.
 */
class PreferencesCleanupTask(
    val kind: Int,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Nothing was opened through the manager when it was never made.
        val manager = PreferencesManager.current ?: return
        withContext(Dispatchers.IO) {
            manager.opened.values.forEach { it.edit().commit() }
        }
    }
}
