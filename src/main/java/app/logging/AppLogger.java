package app.logging;

/**
 * The name {@code app.logging.AppLogger} for {@link logging.AppLogger}; its static methods are
 * called through this class.
 */
public class AppLogger extends logging.AppLogger {
}
