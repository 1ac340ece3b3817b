package di

import app.remoteconfig.BillingConfig
import app.state.ApplicationState

/**
 * The app's object graph, built once per process by FelisInitProvider. [FelisComponentImpl] is the
 * graph; app.di.AppComponent is the same graph under its Java accessors.
 */
interface FelisComponent {
    /** The remote-config reader. */
    fun configReader(): BillingConfig

    /** The process lifecycle's state. */
    fun applicationState(): ApplicationState

    companion object {
        /** The graph of this process; set once by FelisInitProvider. */
        var instance: FelisComponent? = null
    }
}
