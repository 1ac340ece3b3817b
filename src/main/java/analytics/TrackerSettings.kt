package analytics

/** Settings the external trackers are started with: whether tracking is allowed at all. */
class TrackerSettings(val trackingEnabled: Boolean)
