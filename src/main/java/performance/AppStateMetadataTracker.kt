package performance

import tracking.AppStateMetadataSink

/**
 * Keeps what the app is doing as metadata of the crash and debug logs; [AppStateMetadataTrackerImpl]
 * is the one tracker of the process. Other names: tracking.AppStateMetadataTracker (a
 * sub-interface, for Java).
 */
interface AppStateMetadataTracker : AppStateMetadataSink {
    /** The game screen's name for [track]. */
    fun onAppStateChanged(state: AppState) = track(state)
}
