package app.promo

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager
import dagger.Lazy
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Reads the music stream's volume as a percentage of its maximum ([VolumeLevelSupplier]) on its
 * dispatcher, and reports each change of the system volume, read in the app scope.
 */
class AudioVolumeMonitor(
    private val context: Context,
    private val dispatcher: CoroutineDispatcher,
    private val scope: Lazy<CoroutineScope>
) {
    @JvmField
    val audioManager: AudioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager

    @Suppress("UNCHECKED_CAST")
    suspend fun volume(): Long =
        withContext(dispatcher, VolumeLevelSupplier(this, null) as suspend CoroutineScope.() -> Long)

    /** Calls [onChange] with the volume each time the system reports a volume change. */
    fun observe(onChange: (Long) -> Unit) {
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                scope.get().launch { onChange(volume()) }
            }
        }
        context.registerReceiver(receiver, IntentFilter(VOLUME_CHANGED_ACTION))
    }

    companion object {
        /** The broadcast the system sends when a stream's volume changes. */
        const val VOLUME_CHANGED_ACTION = "android.media.VOLUME_CHANGED_ACTION"
    }
}
