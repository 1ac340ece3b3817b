package activity

import app.dispatch.AppInfoHolder
import app.dispatch.AppResolutionLogger
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The name MainActivity gives [AppResolutionLogger], as the block it launches on each
 * configuration change: the app resolution in the screen metadata of crash reports.
 */
@Suppress("FunctionName")
fun ScreenMetadataUpdateTask(
    tracker: AppInfoHolder,
    completion: Continuation<Any?>?,
): suspend CoroutineScope.() -> Unit = asScopeBlock(AppResolutionLogger(tracker, completion))
