package performance

/** What the app is doing, as the app-state metadata records it. */
enum class AppStateEvent {
    APP_LOADING
}
