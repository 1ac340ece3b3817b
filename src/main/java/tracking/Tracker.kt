package tracking

/** Follows the player's visits to the video gallery and the web pages opened by deep link. */
interface Tracker

/** A [Tracker] told when a visit starts and stops (app.deeplink's handlers). */
interface TrackerSink : Tracker {
    /** A visit from [source] to [url] starts; [sessionId] is the engine's, when it gave one. */
    fun start(sessionId: String?, source: TrackerSource, url: String)

    fun stop()
}

/** Where a tracked visit happens. */
enum class TrackerSource { JwPlayer, WebView }
