package activitystate

import androidx.fragment.app.FragmentActivity

/**
 * The state the activity graph keeps for one game activity: one per activity, held in
 * [ActivityStores.store] from the activity's first use until it is destroyed
 * (di.activity.ActivityStoreProvider and ActivityEventsProvider make and share it).
 */
class ActivityStore(@JvmField val activity: FragmentActivity)
