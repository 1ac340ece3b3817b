package app.di;

import app.analytics.AnalyticsProvider;
import app.device.EnvironmentInfo;
import app.json.JsonParser;
import app.remoteconfig.BillingConfig;
import felis.services.DispatcherHolder;
import app.sessionmanager.SessionManager;
import app.state.ApplicationState;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

/**
 * Each accessor is chosen by its return type. Three return CoroutineDispatcher, so only the method name tells
 * those apart.
 */
public abstract class AppComponent {
    /**
     * Static and non-final, so it stays null until an instance is assigned.
     */
    public static AppComponent instance;
    public static final Companion factory = new Companion(null);

    /** The component set when the graph is made; fails when it is not made yet. */
    public static AppComponent instance() {
        if (instance == null) {
            throw new IllegalStateException("The app graph is not built");
        }
        return instance;
    }

    public abstract AnalyticsProvider getAnalytics();

    public abstract ApplicationState getApplicationState();

    public abstract BillingConfig getBillingConfig();

    public abstract DispatcherHolder getDispatcherHolder();

    public abstract CoroutineScope getAppScope();

    public abstract CoroutineDispatcher getIoDispatcher();

    public abstract EnvironmentInfo getEnvironmentInfo();

    public abstract JsonParser getJsonParser();

    public abstract Za.d_2 createCoroutineScope();

    public abstract CoroutineDispatcher getMainDispatcher();

    public abstract SessionManager getSessionManager();

    public abstract CoroutineDispatcher getComputeDispatcher();
}
