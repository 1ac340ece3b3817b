package activitystate

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleCoroutineScope

/**
 * The events side of a game activity's [ActivityStore]: the activity's shared store, the activity
 * and its lifecycle scope (work in it ends with the activity). di.activity.ActivityEventsProvider
 * makes one on each call, all of an activity's around the same store.
 */
class ActivityEvents(
    @JvmField val store: ActivityStore,
    @JvmField val activity: FragmentActivity,
    @JvmField val scope: LifecycleCoroutineScope
)
