package logging

import java.util.concurrent.ConcurrentHashMap

/** Hands out one [LogMarker] per name, made on first request. */
object LogMarkers {
    private val markers = ConcurrentHashMap<String, LogMarker>()

    @JvmStatic
    fun getMarker(name: String): LogMarker = markers.getOrPut(name) { LogMarker(name) }
}
