package tracking

/** Receives what the app is doing; see [performance.AppStateMetadataTrackerImpl]. */
interface AppStateMetadataSink {
    /** Records [event] as the app's state now. */
    fun track(event: AppStateEvent)
}
