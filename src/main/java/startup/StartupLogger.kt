package startup

/**
 * Holds the logger of the app's start-up, tagged "Startup".
 */
object StartupLogger {
    val logger = logging.TagLoggerFactory.create("Startup")
}
