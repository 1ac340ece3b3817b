/*
 * Feeds activity starts and stops from the application's lifecycle callbacks into a counting
 * tracker, so the app counts as in the foreground while any activity is started.
 */
package lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle

/** Reports each activity's start and stop to the [LifecycleTracker]. */
class LifecycleCallbacks(
    val tracker: LifecycleTracker,
    val application: Application
) : Application.ActivityLifecycleCallbacks {
    override fun onActivityStarted(activity: Activity) = tracker.activityStarted(activity)

    override fun onActivityStopped(activity: Activity) = tracker.activityStopped(activity)

    /**
     * The other events are left empty, so creating, resuming or destroying an activity never
     * changes the started count.
     */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
