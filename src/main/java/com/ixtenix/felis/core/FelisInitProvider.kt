/*
 * Runs the library's startup from a content provider's onCreate, which Android calls while the app
 * process starts, before Application.onCreate. It builds the dependency graph once and stores it
 * in ComponentProvider. It then pulls objects from that graph and wires them together: listeners
 * go on the config reader, session manager and lifecycle tracker, activity callbacks go on the
 * application, and coroutines load config, initialize trackers and start volume monitoring. Most
 * steps only register something or launch a coroutine, so onCreate returns without waiting for
 * those loads. The data methods serve nothing.
 */
package com.ixtenix.felis.core

import analytics.TrackerRegistryImpl
import android.app.Application
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import appstate.ApplicationStateImpl
import bootstrap.SessionInitializerImpl
import callbacks.ActivityCallbacks
import app.tasks.CodecHolder
import compliance.ComplianceCoordinator
import config.ConfigLoaderImpl
import config.ConfigReaderImpl
import dagger.internal.DoubleCheck
import debug.DebugLog
import di.FelisComponent
import di.FelisComponentImpl
import di.FelisComponents
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import lifecycle.LifecycleCallbacks
import listeners.ConfigAnalyticsListener
import logging.LoggerImpl
import module.ApplicationModule
import performance.AppStateEvent
import performance.AppStateMetadataTrackerImpl
import performance.PerformanceTrackerImpl
import session.AnalyticsLifecycleObserver
import session.ReachedLevelCountTrigger
import session.SessionManagerImpl
import startup.ComponentProvider
import startup.StartupLogger
import util.addSynchronized
import util.isRestricted
import app.promo.VolumeMonitor
import app.compat.ObjectWrapper
import app.crash.CrashReporterImpl
import logging.AppLogger

public class FelisInitProvider : ContentProvider() {

    companion object {}

    override fun onCreate(): Boolean {
        // Start and end markers are logged under the startup logger's tag, bracketing the whole
        // wiring sequence.
        DebugLog.log((StartupLogger.logger as LoggerImpl).tag, "start")
        // Every step below needs the provider's context, so a missing one aborts startup with an
        // exception.
        val context = context ?: throw IllegalStateException("context is null")
        // The graph is created only when none is stored yet, so a graph already held in
        // FelisComponent.instance is reused rather than replaced.
        if (FelisComponent.instance == null) {
            val application = context.applicationContext as Application
            FelisComponent.instance = FelisComponentImpl(ApplicationModule(0), context, application)
        }
        // Every later lookup goes through ComponentProvider.component, so this assignment must
        // come first. Each cast to FelisComponentImpl below throws ClassCastException if
        // FelisComponents.get() returns another type.
        ComponentProvider.component = FelisComponents.get()
        // The crash reporter (Bugly), started with the graph, and a client of reporting.ErrorReporting
        AppLogger.listeners.add(CrashReporterImpl().apply { load(context) })
        val appLoadingTracker = (ComponentProvider.component as FelisComponentImpl)
            .performanceTrackerProvider
            .get() as PerformanceTrackerImpl
        // The AppLoading trace starts before the config, compliance and tracker work below, so
        // that work falls after its start.
        appLoadingTracker.startTrace("AppLoading", "AppLoading")

        val configLoader = (ComponentProvider.component as FelisComponentImpl)
            .configLoaderProvider
            .get() as ConfigLoaderImpl
        // The load runs in the loader's own scope, and its Job is kept on the loader. The loader
        // is also made an observer of the application lifecycle.
        configLoader.job = configLoader.scope.launch { configLoader.load() }
        (configLoader.applicationState as ApplicationStateImpl).lifecycle.addObserver(configLoader)

        // The compliance coordinator is built by hand from graph providers rather than taken from
        // the graph. It is then registered in three places: as a consent listener, inside a
        // ProvideCompliance performance trace, and as a config reader listener.
        val complianceComponent = ComponentProvider.component as FelisComponentImpl
        val complianceRepository = complianceComponent.complianceRepositoryProvider.get()
        val configReader = complianceComponent.configReaderProvider.get()
        val consentManager = complianceComponent.consentManagerProvider.get()
        val analytics = complianceComponent.analyticsProvider.get()
        val wrappedAnalytics = complianceComponent.analyticsProvider.get()
        val analyticsWrapper = ObjectWrapper()
        analyticsWrapper.value = wrappedAnalytics
        val codecHolder = CodecHolder(analytics, analyticsWrapper)
        val environmentInfo = complianceComponent.environmentInfoProvider.get()
        val performanceTracker = complianceComponent.performanceTrackerProvider.get()
        val dispatcher = complianceComponent.dispatcherProvider.get()
        val scopeDispatcher = complianceComponent.scopeDispatcherProvider.get()
        // Because of SupervisorJob, a failing child coroutine does not cancel its sibling
        // coroutines in the coordinator's scope.
        val complianceScope = CoroutineScope(SupervisorJob() + scopeDispatcher)
        val complianceCoordinator = ComplianceCoordinator(
            complianceComponent.context,
            complianceRepository,
            configReader,
            consentManager,
            codecHolder,
            environmentInfo,
            performanceTracker,
            dispatcher,
            complianceScope
        )
        consentManager.addListener(complianceCoordinator)
        (performanceTracker as PerformanceTrackerImpl).trace("ProvideCompliance") { complianceCoordinator }
        (configReader as ConfigReaderImpl).listeners.add(complianceCoordinator)

        val trackerRegistry = (ComponentProvider.component as FelisComponentImpl)
            .trackerRegistryProvider
            .get()
        val trackerSettings = (ComponentProvider.component as FelisComponentImpl)
            .trackerSettingsProvider
            .get()
        val externalTrackerList = (ComponentProvider.component as FelisComponentImpl)
            .externalTrackerListProvider
            .get()
        // Settings and the external tracker list are assigned before initialize() is launched, so
        // the coroutine sees both already set.
        val registry = trackerRegistry as TrackerRegistryImpl
        registry.trackerSettings = trackerSettings
        registry.externalTrackers = externalTrackerList
        registry.scope.launch { registry.initialize() }

        val appStateMetadataTracker = (ComponentProvider.component as FelisComponentImpl)
            .appStateMetadataTrackerProvider
            .get()
        (appStateMetadataTracker as AppStateMetadataTrackerImpl).track(AppStateEvent.APP_LOADING)

        // The session initializer is added to two lists, the session manager's and the lifecycle
        // tracker's. Both lists use addSynchronized, whereas the config reader's list uses a plain
        // add.
        val sessionInitializer = (ComponentProvider.component as FelisComponentImpl)
            .sessionInitializerProvider
            .get() as SessionInitializerImpl
        (sessionInitializer.sessionManager as SessionManagerImpl).listeners.addSynchronized(sessionInitializer)
        sessionInitializer.lifecycleTracker.listeners.addSynchronized(sessionInitializer)

        val volumeComponent = ComponentProvider.component as FelisComponentImpl
        val sessionManager = volumeComponent.sessionManagerProvider.get()
        val volumeAnalytics = volumeComponent.analyticsProvider.get()
        val applicationState = volumeComponent.applicationStateProvider.get()
        // DoubleCheck.lazy defers getting the provider's object until the first get(). After that
        // it returns the same object on every call.
        val localeHolder = DoubleCheck.lazy(volumeComponent.audioVolumeMonitorProvider)
        val appScope = DoubleCheck.lazy(volumeComponent.appScopeProvider)
        val volumeMonitor = VolumeMonitor(sessionManager, volumeAnalytics, applicationState, localeHolder, appScope)
        (sessionManager as SessionManagerImpl).listeners.addSynchronized(volumeMonitor)
        // start() is launched only after the monitor is already on the session manager's listener
        // list.
        appScope.get().launch { volumeMonitor.start() }

        val sessionTrigger = (ComponentProvider.component as FelisComponentImpl).sessionTriggerProvider.get()
        // The earlier as-cast of the local sessionManager smart-casts it to SessionManagerImpl, so
        // listeners is reachable here without another cast.
        sessionManager.listeners.addSynchronized(sessionTrigger)

        val lifecycleComponent = ComponentProvider.component as FelisComponentImpl
        val lifecycleTracker = lifecycleComponent.lifecycleTrackerProvider.get()
        val application = lifecycleComponent.application
        // Both activity callbacks are registered during provider startup, so they are in place
        // before any activity is created.
        application.registerActivityLifecycleCallbacks(LifecycleCallbacks(lifecycleTracker, application))
        val activityTracker = (ComponentProvider.component as FelisComponentImpl)
            .activityTrackerProvider
            .get()
        application.registerActivityLifecycleCallbacks(ActivityCallbacks(1, activityTracker))

        // Listeners are appended to the same list that already holds the compliance coordinator,
        // in this order: config analytics, level-count trigger, grid data, then possibly the
        // config listener.
        val configReaderImpl = ComponentProvider.component.configReader() as ConfigReaderImpl
        val analyticsListeners = configReaderImpl.listeners
        val listenerComponent = ComponentProvider.component as FelisComponentImpl
        // Remote settings and the config cache are passed as lazies, so each is created only when
        // the listener first calls get() on it.
        analyticsListeners.add(
            ConfigAnalyticsListener(
                listenerComponent.configReaderProvider.get(),
                listenerComponent.analyticsProvider.get(),
                listenerComponent.jsonParserProvider.get(),
                listenerComponent.dispatcherHolderProvider.get(),
                DoubleCheck.lazy(listenerComponent.remoteSettingsProvider),
                DoubleCheck.lazy(listenerComponent.configCacheProvider)
            )
        )
        val triggerListeners = configReaderImpl.listeners
        val triggerComponent = ComponentProvider.component as FelisComponentImpl
        triggerListeners.add(
            ReachedLevelCountTrigger(
                triggerComponent.analyticsProvider.get(),
                triggerComponent.configReaderProvider.get(),
                DoubleCheck.lazy(triggerComponent.appScopeProvider)
            )
        )
        // The engine's grid (loadGridData) is the config's grid section.
        configReaderImpl.listeners.add(grid.GridData)
        // The config listener is added only when isRestricted(context) is false. Otherwise the
        // config reader never notifies it.
        if (!isRestricted(context)) {
            val restrictedListeners = configReaderImpl.listeners
            restrictedListeners.add(
                (ComponentProvider.component as FelisComponentImpl)
                    .configListenerProvider
                    .get()
            )
        }

        // A provided debug view is rejected
        if ((ComponentProvider.component as FelisComponentImpl).debugViewProvider.get() != null) {
            // Throwing here ends onCreate, so the analytics lifecycle observer and the end log
            // below are never reached.
            throw ClassCastException()
        }

        val lifecycle = (ComponentProvider.component.applicationState() as ApplicationStateImpl).lifecycle
        val observerAnalytics = (ComponentProvider.component as FelisComponentImpl)
            .analyticsProvider
            .get()
        // This observer joins the same application lifecycle the config loader already observes.
        lifecycle.addObserver(AnalyticsLifecycleObserver(observerAnalytics))
        DebugLog.log((StartupLogger.logger as LoggerImpl).tag, "end")
        // Returning true reports to Android that the provider loaded.
        return true
    }

    /**
     * The provider holds no data, so every query returns a null cursor.
     */
    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?
    ): Cursor? {
        return null
    }

    override fun getType(uri: Uri): String? {
        return null
    }

    /**
     * Insert returns no Uri, and delete and update both report zero rows changed.
     */
    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        return null
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        return 0
    }

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<out String>?
    ): Int {
        return 0
    }

}
