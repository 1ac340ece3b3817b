package startup

/**
 * Holds the logger of the app's start-up, tagged "Startup".
 */
object StartupLogger {
    val logger = a7.b_2.a("Startup")
}
