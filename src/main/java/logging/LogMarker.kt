package logging

/** A named marker that tags the log lines of one part of the app, such as "MainActivity". */
class LogMarker(val name: String) {
    override fun toString(): String = name
}
