package activity

import app.dispatch.AppInfoHolder
import app.dispatch.WindowStateLogger
import com.ixtenix.felis.MainActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The name MainActivity gives [WindowStateLogger], as the block it launches at the end of onCreate:
 * the screen metadata of crash reports (multi-window mode, app resolution, default display).
 */
@Suppress("FunctionName")
fun ScreenMetadataInitTask(
    activity: MainActivity,
    tracker: AppInfoHolder,
    completion: Continuation<Any?>?,
): suspend CoroutineScope.() -> Unit = asScopeBlock(WindowStateLogger(activity, tracker, completion))
