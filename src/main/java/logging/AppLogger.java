package logging;

import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's log and crash-report facade: tagged messages and metadata entries go to the Android
 * log, caught exceptions are reported there too, and listeners receive activity events.
 * Also named {@code app.logging.AppLogger} (a subclass, for Java) and {@code applog.AppLogger}
 * (a Kotlin typealias).
 */
public class AppLogger {

    private static final String TAG = "AppLogger";

    /** Receivers of activity events, such as the request to send the logs. */
    public static final List<LifecycleListener> listeners = new CopyOnWriteArrayList<>();

    protected AppLogger() {
    }

    /** Logs a message under a tag. */
    public static void log(String tag, String message) {
        Log.d(tag, message);
    }

    /** Logs a metadata entry of a section as key=value. */
    public static void log(String section, String key, Object value) {
        Log.d(section, key + "=" + value);
    }

    /** Logs a debug message under a tag. */
    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    /** Logs an error. */
    public static void error(Throwable throwable) {
        Log.e(TAG, "error", throwable);
    }

    /** Logs a caught exception. */
    public static void logException(Throwable throwable) {
        Log.e(TAG, "exception", throwable);
    }

    /** Reports a non-fatal exception. */
    public static void reportException(Throwable throwable) {
        Log.e(TAG, "reported exception", throwable);
    }
}
