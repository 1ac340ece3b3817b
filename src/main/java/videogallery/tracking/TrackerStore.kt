package videogallery.tracking

import java.util.concurrent.ConcurrentHashMap

/** The gallery tracker's values kept for the process, so a recreated game screen picks them up. */
class TrackerStore {
    private val values = ConcurrentHashMap<TrackerKey, Any>()

    /** The value kept under [key]; null when none. */
    fun get(key: TrackerKey): Any? = values[key]

    /** Keeps [value] under [key]; null removes it. */
    fun put(key: TrackerKey, value: Any?) {
        if (value == null) values.remove(key) else values[key] = value
    }
}
