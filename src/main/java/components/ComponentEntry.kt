package components

/** One activity's component in an [ActivityComponentStore]. */
class ComponentEntry(@JvmField val value: Any)
