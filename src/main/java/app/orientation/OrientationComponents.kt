package app.orientation

import app.util.RegistryEntry
import java.util.Collections

/**
 * The orientation components of the running activities, one for each activity, keyed by the
 * activity. An activity puts its [OrientationComponent] in when it is built and takes it out when
 * it is destroyed.
 */
object OrientationComponents {
    /** The components by activity. */
    @JvmField
    val registry = Registry()

    /** A map of components by key. */
    class Registry {
        /** The entries by key; safe to use from several threads. */
        val map: MutableMap<Any, RegistryEntry> = Collections.synchronizedMap(HashMap())
    }
}
