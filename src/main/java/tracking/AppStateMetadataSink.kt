package tracking

/** Receives what the app is doing; see [performance.AppStateMetadataTrackerImpl]. */
interface AppStateMetadataSink {
    /** Records [event] as the app's state now. */
    fun track(event: AppStateEvent)

    /** Same as [track], as the inventory binding names it. */
    fun record(event: AppStateEvent) = track(event)
}
