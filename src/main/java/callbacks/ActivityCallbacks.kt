package callbacks

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Activity callbacks chosen by [kind]; kind 1, the one made at process start,
 * tells the [ActivityTracker] which activity is resumed.
 */
class ActivityCallbacks(
    val kind: Int,
    val tracker: ActivityTracker
) : Application.ActivityLifecycleCallbacks {
    override fun onActivityResumed(activity: Activity) = tracker.onResumed(activity)

    override fun onActivityPaused(activity: Activity) = tracker.onPaused(activity)

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
