package app.time

/** The store core's clock, chosen by kind; kept by the store core. */
class ClockSource(kind: Int)
