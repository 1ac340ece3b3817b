package app.lifecycle;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.ixtenix.engine.exception.EngineException;

import java.util.Map;

import reporting.BreadcrumbType;

/**
 * A crash-reporter client: loaded once with {@code T} (the application context), it keeps
 * metadata, breadcrumbs and non-fatal errors for the crash reports and sends the logs on request.
 * It receives activity events as a {@link logging.LifecycleListener} of
 * {@link logging.AppLogger#listeners}, and {@link reporting.ErrorReporting} hands the engine's
 * reports to every such client. app.crash.CrashReporterImpl is the Bugly client.
 */
public interface LifecycleListener<T> extends logging.LifecycleListener {

    /** Starts the client with its argument, before any other call. */
    void load(T arg);

    /** Keeps each entry of the map as metadata of the section. */
    void putCustomData(String section, Map<?, ?> map);

    /** Keeps one metadata entry of a section. */
    void putMetadata(String section, String key, Object metadata);

    /** Leaves a plain breadcrumb. */
    void reportBreadcrumb(String message);

    /** Leaves a breadcrumb of a kind, with its metadata (may be null). */
    void logBreadcrumb(String message, Map<?, ?> metadata, BreadcrumbType type);

    /** Reports an error the app survived. */
    void reportNonFatalError(Throwable error);

    /** Whether the previous run of the app ended in a crash. */
    boolean wasLastSessionCrashed();

    /** Sends the logs, with the engine's error if there is one, from the activity (may be null). */
    void sendLogs(EngineException error, FragmentActivity activity);

    /** The engine's stack trace, to be saved and sent with the logs. */
    default void saveAndSendStackTrace(EngineException error, Activity activity) {
        sendLogs(error, activity instanceof FragmentActivity ? (FragmentActivity) activity : null);
    }

    /** Same as {@link #putCustomData}. */
    default void addMetadata(String section, Map<?, ?> map) {
        putCustomData(section, map);
    }

    /** The request to send the logs: the event is the engine's error, if any. */
    @Override
    default void onActivityEvent(Object event, Activity activity) {
        saveAndSendStackTrace(event instanceof EngineException ? (EngineException) event : null, activity);
    }
}
