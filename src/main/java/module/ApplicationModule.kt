package module

/** The module the app graph is built with; FelisInitProvider gives it the flags 0. */
class ApplicationModule(val flags: Int)
