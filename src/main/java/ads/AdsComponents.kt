package ads

import components.ActivityComponentStore

/** The ads components of the activities, one per activity (adsdi.AdsComponent). */
object AdsComponents {
    @JvmField
    val store = ActivityComponentStore()
}
