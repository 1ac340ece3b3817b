/*
 * Starts the intent for a result on the source's dispatcher. When the result is RESULT_OK with
 * data, it reads a file from that data. Only a non-empty read is returned, and it also sets the
 * caller's installed flag; every other outcome gives null.
 */
package app.uid

import android.app.Activity
import android.content.Intent
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.withContext

internal suspend fun FileIntentSource.readFileProvider(intent: Intent, step: Int, isLast: Boolean, isPromoInstalled: Ref.BooleanRef): String? {
    val result = withContext(dispatcher) { provider.startForResult(context, intent) }
    if (result.resultCode != Activity.RESULT_OK) {
        return null
    }
    return when (val data = result.data) {
        null -> null
        else -> readFile(data, step, isLast)
            ?.ifEmpty { null }
            ?.also {
                // The caller checks this flag in its finally block to log a success event.
                isPromoInstalled.element = true
            }
    }
}
