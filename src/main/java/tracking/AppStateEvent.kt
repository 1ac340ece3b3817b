package tracking

/**
 * What the app is doing, as the app-state metadata records it.
 *
 * Other names (typealiases): performance.AppStateEvent, performance.AppState.
 */
enum class AppStateEvent {
    APP_LOADING,
    APP_STARTED,
    APP_RESUMED,
    APP_PAUSED,
    APP_STOPPED,

    /** A rewarded ad was closed or failed to show. */
    REWARDED_CLOSED,

    /** An interstitial ad was closed or failed to show. */
    INTERSTITIAL_CLOSED
}
