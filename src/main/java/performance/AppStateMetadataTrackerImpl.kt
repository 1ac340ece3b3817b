package performance

import reporting.ErrorReporting

/**
 * Keeps what the app is doing as metadata of the crash and debug logs: each event replaces the
 * last, under section "app" and key "state".
 */
class AppStateMetadataTrackerImpl : tracking.AppStateMetadataTracker {
    /** The last event tracked. */
    var state: AppStateEvent? = null
        private set

    override fun track(event: AppStateEvent) {
        state = event
        ErrorReporting.addMetadata("app", "state", event.name)
    }
}
