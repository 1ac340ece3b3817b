/*
 * Holds the shared logger, tagged Splash, used by the splash jobs.
 */
package app.splash;

public abstract class SplashLog {
    public static final logging.TagLogger logger = logging.TagLoggerFactory.create("Splash");
}
