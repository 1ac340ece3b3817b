package app.geometry

/** The value app.support.ValueConverter kinds 0 and 22 take. */
class TimeSpec
