package externalevents

/** Who an event for the external analytics trackers comes from. */
enum class ExternalEventCategory {
    /** The game engine (logExternalAnalyticsEvent). */
    GAME
}
