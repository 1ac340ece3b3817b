package appevents

/** Something that happened to the game that other parts of the app hear of through [AppEventBus]. */
enum class AppEvent {
    /** The engine adjusted the player's state (onAdjustmentChange). */
    UserStateAdjusted,

    /** The engine restored the player's state (onUserStateRestore). */
    UserStateRestored
}
