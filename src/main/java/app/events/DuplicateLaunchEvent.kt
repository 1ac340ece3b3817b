package app.events

import analytics.AnalyticsEvent

/**
 * Sent when the launcher activity starts while the game is already running (a second instance, or
 * a launch as a new document), with the class names of the running task's base and top activities
 * when known ([baseActivity] is "NEW_DOCUMENT" for a launch as a new document).
 */
class DuplicateLaunchEvent(
    val baseActivity: String?,
    val topActivity: String?,
) : AnalyticsEvent("app-start", "duplicate-launch")
