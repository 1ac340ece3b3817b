package app.device

import android.content.Context

/**
 * The process's device and session values as the graph hands them out
 * ([app.di.AppComponent.getRepository]); [AppSessionInfo] is the implementation.
 */
interface EnvironmentInfo {
    /** The application context the values are read from (LazyProvider's boot-count branch reads it). */
    val context: Context
}
