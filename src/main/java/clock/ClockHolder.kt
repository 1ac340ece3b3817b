package clock

/** Another name of [app.services.ClockHolder]. */
typealias ClockHolder = app.services.ClockHolder
