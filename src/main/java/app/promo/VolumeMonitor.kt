package app.promo

import dagger.Lazy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import session.SessionListener

/**
 * Logs the music volume ([VolumeEventLogger]): when it starts, at each new session and whenever the
 * volume changes, each time the read volume differs from [lastVolume].
 */
class VolumeMonitor(
    sessionManager: Any,
    @JvmField val analytics: Any,
    val applicationState: Any,
    private val audioVolumeMonitor: Lazy<AudioVolumeMonitor>,
    private val scope: Lazy<out CoroutineScope>
) : SessionListener {
    /** The session store ([session.SessionStore]) whose session start the events are timed from. */
    @JvmField
    val session: Any = sessionManager

    /** The volume last logged. */
    @JvmField
    @Volatile
    var lastVolume: Long? = null

    suspend fun start() {
        log(audioVolumeMonitor.get().volume())
        audioVolumeMonitor.get().observe(::log)
    }

    override fun onNewSession() {
        lastVolume = null
        scope.get().launch { log(audioVolumeMonitor.get().volume()) }
    }

    @Suppress("UNCHECKED_CAST")
    private fun log(volume: Long) {
        if (volume == lastVolume) return
        scope.get().launch(block = VolumeEventLogger(this, volume, null) as suspend CoroutineScope.() -> Unit)
    }
}
