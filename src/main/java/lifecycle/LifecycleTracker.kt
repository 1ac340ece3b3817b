package lifecycle

import android.app.Activity
import felis.services.ForegroundObserver

/**
 * Counts the started activities, and tells its listeners when the first starts (the app comes to
 * the foreground) and when the last stops (it goes to the background).
 */
class LifecycleTracker {
    val listeners: MutableList<ForegroundObserver> = ArrayList()
    var startedActivities = 0
        private set

    fun activityStarted(activity: Activity) {
        if (startedActivities++ == 0) notifyListeners { it.onForeground() }
    }

    fun activityStopped(activity: Activity) {
        if (startedActivities == 0) return
        if (--startedActivities == 0) notifyListeners { it.onBackground() }
    }

    private fun notifyListeners(event: (ForegroundObserver) -> Unit) {
        synchronized(listeners) { listeners.toList() }.forEach(event)
    }
}
