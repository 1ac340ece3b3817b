package startup

import androidx.fragment.app.FragmentActivity
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The start of one game activity in the process: [isColdStart] is true for the first game activity
 * the process makes (the app was launched), false for later ones (recreated after a configuration
 * change, or reopened while the process lived). The activity graph makes one per activity.
 */
class StartupHandler(val activity: FragmentActivity) {
    /** Whether this is the process's first game activity. */
    val isColdStart: Boolean = started.compareAndSet(false, true)

    private companion object {
        val started = AtomicBoolean(false)
    }
}
