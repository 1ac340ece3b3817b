package fragmentstore

import components.ActivityComponentStore

/** The fragment-store components, one per activity (fragmentstoredi.FragmentStoreComponent). */
object FragmentStores {
    @JvmField
    val store = ActivityComponentStore()
}
