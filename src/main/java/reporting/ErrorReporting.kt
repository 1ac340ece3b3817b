package reporting

import app.lifecycle.LifecycleListener
import logging.AppLogger

/**
 * The crash-reporting facade the game screen reports through: each call goes to the debug log and
 * to every crash-reporter client, which are the [LifecycleListener]s among
 * [AppLogger.listeners] (app.crash.CrashReporterImpl over Bugly). With no client registered, the
 * reports reach the debug log only.
 */
object ErrorReporting {

    /** The crash-reporter clients registered now; null when there are none. */
    @JvmStatic
    val clients: Iterable<LifecycleListener<*>>?
        get() = AppLogger.listeners.filterIsInstance<LifecycleListener<*>>().ifEmpty { null }

    /** Logs [message] under [tag] and leaves it as a breadcrumb in the crash reports. */
    @JvmStatic
    fun log(tag: String, message: String) {
        AppLogger.log(tag, message)
        clients?.forEach { it.reportBreadcrumb("$tag: $message") }
    }

    /** Reports an error the app survived. */
    @JvmStatic
    fun reportNonFatalError(error: Throwable) {
        AppLogger.reportException(error)
        clients?.forEach { it.reportNonFatalError(error) }
    }

    /** Leaves a breadcrumb of [type] with its [metadata]. */
    @JvmStatic
    fun reportBreadcrumb(message: String, metadata: Map<String, Any>?, type: BreadcrumbType) {
        AppLogger.log("Breadcrumb", "$type: $message $metadata")
        clients?.forEach { it.logBreadcrumb(message, metadata, type) }
    }

    /** Keeps [value] under [key] in [section] of the crash reports' metadata. */
    @JvmStatic
    fun addMetadata(section: String, key: String, value: String) {
        AppLogger.log(section, key, value)
        clients?.forEach { it.putMetadata(section, key, value) }
    }
}
