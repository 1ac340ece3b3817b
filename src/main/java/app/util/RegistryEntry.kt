package app.util

/**
 * One entry of a registry of per-object components, such as app.orientation.OrientationComponents:
 * the component kept for a key.
 */
class RegistryEntry(
    /** The component. */
    val value: Any,
)
