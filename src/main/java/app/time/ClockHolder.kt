package app.time

/** The graph's service holder under its app.time name; see [app.services.ClockHolder]. */
typealias ClockHolder = app.services.ClockHolder
