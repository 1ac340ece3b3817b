package app.time

/** The store core's clock, by the compiled code's kind; kept by the store core. */
class ClockSource(kind: Int)
