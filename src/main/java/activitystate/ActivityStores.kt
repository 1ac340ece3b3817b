package activitystate

import components.ActivityComponentStore

/** The [ActivityStore] of each game activity, made on first use and dropped when it is destroyed. */
object ActivityStores {
    @JvmField
    val store = ActivityComponentStore()
}
