package windowstate

/** Whether the activity is in multi-window mode, as a multi-window change reported it. */
class HostState(@JvmField val value: Boolean)
