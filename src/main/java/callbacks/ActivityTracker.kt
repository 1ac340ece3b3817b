package callbacks

import android.app.Activity
import java.lang.ref.WeakReference

/** Knows the activity in front: the last one resumed, until it pauses. */
class ActivityTracker {
    private var resumed: WeakReference<Activity>? = null

    val currentActivity: Activity?
        get() = resumed?.get()

    fun onResumed(activity: Activity) {
        resumed = WeakReference(activity)
    }

    fun onPaused(activity: Activity) {
        if (currentActivity === activity) resumed = null
    }
}
