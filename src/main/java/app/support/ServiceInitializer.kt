package app.support

/** The compiled code's merged service initializer; [kind] selects which one (0 when not given). */
class ServiceInitializer(val kind: Int = 0)
