package di

import dagger.internal.DelegateFactory
import analytics.Analytics
import analytics.AnalyticsTracker
import analytics.AnalyticsTrackerImpl
import analytics.TrackerRegistryImpl
import analytics.TrackerSettings
import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.view.View
import api.RestApiProvider
import app.antiaddiction.AntiAddictionSource
import app.baseurl.BaseUrlLists
import app.country.CountryCodeSource
import app.session2.RequestSender
import app.session2.SessionApi
import app.session2.SessionRepository
import app.session2.SessionTrigger
import app.device.AdvertisingIdInfoManager
import app.device.AppSessionInfo
import app.device.DeviceInfo
import app.device.EnvironmentInfo
import app.deviceparams.ParamsBuilder
import app.deviceparams.RestApi
import app.deviceparams.RestClient
import app.deviceparams.RestClientFactory
import app.deviceparams.SignatureGeneratorFactory
import app.di.AppComponent
import app.environment.EnvironmentSource
import app.headers.CacheHeaderInterceptor
import app.headers.LocalhostRewriteInterceptor
import app.headers.TrafficStatsInterceptor
import app.identity.UidRetriever
import app.network.BaseUrlSelector
import app.promo.AudioVolumeMonitor
import app.promo.VolumeLevelSupplierFactory
import app.remoteconfig.BillingConfig
import app.remoteconfig.ConfigComponents
import app.remoteconfig.InstalledAppsProvider
import app.remoteconfig.PostBodyFactory
import app.remoteconfig.QueryParamsBuilder
import app.requests.RequestStore
import app.sessionmanager.SessionManager
import app.state.ApplicationState
import app.state.ApplicationStateImpl
import bootstrap.SessionInitializerImpl
import callbacks.ActivityTracker
import compliance.ComplianceRepository
import compliance.ConsentManager
import config.ConfigLoaderImpl
import config.ConfigReaderImpl
import core.CoreComponentImpl
import dagger.internal.DoubleCheck
import dagger.internal.Provider
import felis.services.DispatcherHolder
import felis.services.NetworkMonitor
import gamelifecycle.GameLifecycleObserverImpl
import heartbeat.HeartbeatImpl
import http.RemoteConfigService
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asCoroutineDispatcher
import lifecycle.LifecycleTracker
import listeners.ConfigCacheListener
import module.ApplicationModule
import okhttp3.OkHttpClient
import performance.AppStateMetadataTrackerImpl
import performance.PerformanceTrackerImpl
import retrofit2.Retrofit
import session.SessionManagerImpl
import app.uid.UidRecovery
import java.io.File
import java.util.concurrent.Executors

/**
 * The app's object graph: one object of each kind for the process, made on first use. It is also
 * [AppComponent], the graph as the Java code reads it, and sets [AppComponent.instance]; its core
 * (context, dispatchers, JSON parser, shared scope) is [CoreComponentImpl], core.CoreComponent.
 * Other names: di.CoreComponentImpl, app.core.CoreComponentImpl, app.core.di.CoreComponentImpl
 * (typealiases).
 */
class FelisComponentImpl(
    val module: ApplicationModule,
    context: Context,
    val application: Application
) : CoreComponentImpl(context), FelisComponent {
    /** The app-wide scope: the shared state's scope (core.CoreComponent.sharedState), one object. */
    val appScopeProvider: Provider<CoroutineScope> = Provider { sharedStateProvider.get() }
    val preferencesProvider: Provider<SharedPreferences> =
        single { context.getSharedPreferences("felis", Context.MODE_PRIVATE) }
    /** The app's settings, over its preferences. */
    val settingsRepositoryProvider: Provider<settings.SettingsRepository> =
        single { settings.SettingsRepository(preferencesProvider.get()) }

    val applicationStateProvider: Provider<ApplicationState> = single { ApplicationStateImpl() }
    val performanceTrackerProvider: Provider<PerformanceTrackerImpl> =
        single { app.performance.PerformanceTrackerImpl() }
    @JvmField
    val appStateMetadataTrackerProvider: Provider<AppStateMetadataTrackerImpl> =
        single { AppStateMetadataTrackerImpl() }
    /** The analytics pipeline: its events kept in the app's database and sent through the app's HTTP client. */
    val analyticsProvider: Provider<AnalyticsTracker> = single {
        AnalyticsTrackerImpl(
            context, jsonParserProvider.get(), DoubleCheck.lazy(remoteSettingsProvider),
            DoubleCheck.lazy(okHttpClientProvider), externalTrackerListProvider.get()
        )
    }
    /** The game activity's lifecycle, followed for the whole process. */
    val gameLifecycleObserverProvider: Provider<GameLifecycleObserverImpl> = single { GameLifecycleObserverImpl() }

    /** The device's network, watched for whoever listens. */
    val connectivityObserverProvider: Provider<network.ConnectivityObserver> =
        single { network.ConnectivityObserver(context) }

    /** One thread for work that must run in order, such as releasing the splash's audio player. */
    val singleThreadDispatcher: Provider<CoroutineDispatcher> =
        single { Executors.newSingleThreadExecutor().asCoroutineDispatcher() }

    /**
     * The DispatcherHolder: the network monitor, which follows the process lifecycle (its network
     * callback registered while the app is resumed) and tells its listeners when the network comes back.
     */
    val dispatcherHolderProvider: Provider<DispatcherHolder> = single {
        NetworkMonitor(context, applicationStateProvider.get(), appScopeProvider.get(), scopeDispatcherProvider.get())
    }

    /** The app's UID, kept under "uid": recovered from a sibling app, or made, when the graph first gives it. */
    val uidRetrieverProvider: Provider<UidRetriever> = single {
        UidRetriever(preferencesProvider.get()).also { retriever ->
            UidRecovery(context, retriever, analyticsProvider.get(), applicationStateProvider.get()).start(appScopeProvider.get())
        }
    }
    val sessionInfoProvider: Provider<AppSessionInfo> = single {
        AppSessionInfo(
            applicationStateProvider.get(),
            context,
            uidRetrieverProvider.get(),
            AdvertisingIdInfoManager(),
            RestApiProvider { preferencesProvider.get() },
            DeviceInfo(context),
            dispatcherProvider.get()
        )
    }
    val environmentInfoProvider: Provider<EnvironmentInfo> = Provider { sessionInfoProvider.get() }
    /** The session info, as the crash reporter waits on its uid. */
    val syncProvider: Provider<AppSessionInfo> = sessionInfoProvider
    val sessionManagerProvider: Provider<SessionManagerImpl> =
        single { SessionManagerImpl(RestApiProvider { preferencesProvider.get() }, sessionInfoProvider.get()) }
    val lifecycleTrackerProvider: Provider<LifecycleTracker> = single { LifecycleTracker() }
    val activityTrackerProvider: Provider<ActivityTracker> = single { ActivityTracker() }
    val sessionInitializerProvider: Provider<SessionInitializerImpl> =
        single { SessionInitializerImpl(sessionManagerProvider.get(), lifecycleTrackerProvider.get()) }
    /** Picks the handler of a URL that the engine opens (openUrl): app.deeplink's. */
    val urlHandlerFactoryProvider: Provider<app.deeplink.UrlHandlerFactory> = single {
        app.deeplink.UrlHandlerFactory(videogallery.VideoGallery.component.value.trackerProvider.get(), sessionManagerProvider.get())
    }

    /** A new volume reader on each get, as its factory makes it. */
    @Suppress("UNCHECKED_CAST")
    val audioVolumeMonitorProvider: Provider<AudioVolumeMonitor> = VolumeLevelSupplierFactory(
        pa.d_2.a(context),
        DoubleCheck.provider(dispatcherProvider),
        RestApiProvider { appScopeProvider.get() }
    ) as Provider<AudioVolumeMonitor>

    val configReaderProvider: Provider<ConfigReaderImpl> = single { ConfigReaderImpl() }
    val configLoaderProvider: Provider<ConfigLoaderImpl> = single {
        ConfigLoaderImpl(
            configReaderProvider.get(),
            applicationStateProvider.get(),
            CoroutineScope(kotlinx.coroutines.SupervisorJob() + dispatcherProvider.get()),
            DoubleCheck.lazy(configComponentsProvider),
            DoubleCheck.lazy(configCacheProvider)
        )
    }
    val remoteSettingsProvider: Provider<SharedPreferences> =
        single { context.getSharedPreferences("remote_settings", Context.MODE_PRIVATE) }
    val configCacheProvider: Provider<File> = single { config.ConfigStorage(context).file }
    val configListenerProvider: Provider<ConfigCacheListener> =
        single { ConfigCacheListener(DoubleCheck.lazy(configCacheProvider)) }

    /** The base URL of the app's servers (the one the remote config was last loaded from). */
    val baseUrlSelectorProvider: Provider<BaseUrlSelector> =
        single { BaseUrlSelector(context, preferencesProvider.get(), applicationStateProvider.get()) }
    /** The app's one HTTP client: requests to localhost go to the selected base URL. */
    val okHttpClientProvider: Provider<OkHttpClient> = single {
        OkHttpClient.Builder()
            .addInterceptor(CacheHeaderInterceptor(paramsBuilderProvider.get()))
            .addInterceptor(LocalhostRewriteInterceptor(baseUrlSelectorProvider.get()))
            .addNetworkInterceptor(TrafficStatsInterceptor())
            .build()
    }
    /** The REST API of the game's servers, over the app's client (addressed to localhost). */
    override fun restApi(): RestApi =
        Retrofit.Builder().baseUrl("http://localhost/").client(okHttpClientProvider.get()).build()
            .create(RestApi::class.java)
    val remoteConfigServiceProvider: Provider<RemoteConfigService> =
        single { RemoteConfigService(okHttpClientProvider.get()) }
    val requestStoreProvider: Provider<RequestStore> = single { RequestStore() }
    /** The common and signed request parameters' builder, made once by its factory. */
    val paramsBuilderProvider: Provider<ParamsBuilder> = single {
        SignatureGeneratorFactory(
            pa.d_2.a(context),
            DelegateFactory<ConfigReaderImpl>().also { DelegateFactory.setDelegate(it, DoubleCheck.provider(configReaderProvider)) },
            DoubleCheck.provider(complianceManagerProvider),
            EnvironmentSource { environmentInfoProvider.get() },
            DoubleCheck.provider(requestStoreProvider)
        ).get() as ParamsBuilder
    }
    /**
     * The once-per-session trigger request to the game's servers (app.session2): sent, through the
     * app's HTTP client, when a session stops; a session listener from process start.
     */
    val sessionTriggerProvider: Provider<SessionTrigger> = single {
        SessionTrigger(
            sessionManagerProvider.get(),
            UidRetriever(preferencesProvider.get()),
            RequestSender(
                RestApiProvider { SessionApi() },
                configReaderProvider.get(),
                complianceManagerProvider.get(),
                paramsBuilderProvider.get(),
                environmentInfoProvider.get(),
                okHttpClientProvider.get()
            ),
            SessionRepository(preferencesProvider.get()),
            RestApiProvider { appScopeProvider.get() }
        ).also { it.started = true }
    }
    /** The REST client of the game's servers, made by its factory. */
    val restClientProvider: Provider<RestClient> = single {
        RestClientFactory(DoubleCheck.provider(restApiProvider), DoubleCheck.provider(paramsBuilderProvider), DoubleCheck.provider(dispatcherProvider)).get()
            as RestClient
    }
    /**
     * What the remote-config load works with; the config servers' base URLs come from the resources.
     * Made on the main thread (see config.ConfigLoaderImpl), with the objects that follow the process
     * lifecycle.
     */
    internal val configComponentsProvider: Provider<ConfigComponents> = single {
        val environment = environmentInfoProvider.get()
        val compliance = complianceManagerProvider.get()
        val params = paramsBuilderProvider.get()
        BaseUrlLists.validUrls = context.resources.getStringArray(com.ixtenix.felis.R.array.config_base_urls).toList()
        BaseUrlLists.defaultUrls =
            context.resources.getStringArray(com.ixtenix.felis.R.array.config_default_base_urls).toList()
        ConfigComponents(
            baseUrlSelectorProvider,
            dispatcherHolderProvider.get(),
            Provider {
                QueryParamsBuilder(compliance, environment, params, dispatcherProvider.get())
            },
            Provider {
                PostBodyFactory(
                    context, environment, configReaderProvider.get(),
                    CountryCodeSource(context, configReaderProvider.get()), InstalledAppsProvider(context),
                    analyticsProvider.get(), compliance, AntiAddictionSource(), dispatcherProvider.get()
                )
            },
            analyticsProvider,
            remoteConfigServiceProvider
        )
    }

    val complianceRepositoryProvider: Provider<ComplianceRepository> = single { ComplianceRepository(context) }
    val consentManagerProvider: Provider<ConsentManager> = single { ConsentManager() }
    /** The compliance manager (this build's NOIMPL one: no consent asked, checks by the defaults), loaded with the context. */
    val complianceManagerProvider: Provider<ads.config.ComplianceManager> =
        single { app.compliance.ComplianceManager(context).also { it.load(context) } }
    /** The consent (GDPR) manager, as the game activity's startup reads it. */
    val gdprProvider: Provider<ConsentManager> = consentManagerProvider

    /** The app's heartbeat, started by the game activity's setup outside China. */
    val heartbeatProvider: Provider<HeartbeatImpl> = single {
        HeartbeatImpl(
            analyticsProvider.get(),
            applicationStateProvider.get(),
            CoroutineScope(kotlinx.coroutines.SupervisorJob() + scopeDispatcherProvider.get())
        )
    }

    val trackerRegistryProvider: Provider<TrackerRegistryImpl> = single {
        TrackerRegistryImpl(CoroutineScope(kotlinx.coroutines.SupervisorJob() + dispatcherProvider.get()))
    }
    val trackerSettingsProvider: Provider<TrackerSettings> =
        single { TrackerSettings(!util.isRestricted(context)) }
    val externalTrackerListProvider: Provider<List<Any>> = single { emptyList<Any>() }

    /** Release builds have no debug view. */
    val debugViewProvider: Provider<View?> = Provider { null }

    init {
        AppComponent.instance = this
    }

    override fun configReader(): BillingConfig = configReaderProvider.get()

    override fun applicationState(): ApplicationState = applicationStateProvider.get()

    override fun getAnalytics() = analyticsProvider.get()

    override fun getApplicationState() = applicationStateProvider.get()

    override fun getBillingConfig() = configReaderProvider.get()

    override fun getDispatcherHolder() = dispatcherHolderProvider.get()

    override fun getAppScope() = appScopeProvider.get()

    override fun getIoDispatcher() = dispatcherProvider.get()

    override fun getEnvironmentInfo() = environmentInfoProvider.get()

    override fun getJsonParser() = jsonParserProvider.get()

    override fun createCoroutineScope(): Za.d_2 = app.util.Outlines.supervisorScope(null, 1, null, dispatcherProvider.get())

    override fun getMainDispatcher() = mainDispatcherProvider.get()

    override fun getSessionManager(): SessionManager = sessionManagerProvider.get()

    override fun getComputeDispatcher() = scopeDispatcherProvider.get()

    override fun analytics(): Analytics = analyticsProvider.get()

    override fun settingsRepository(): settings.SettingsRepository = settingsRepositoryProvider.get()

    override fun appStateTracker(): appstate.AppStateTracker = applicationStateProvider.get() as appstate.AppStateTracker

    /** The dispatcher for blocking work, as the activity's startup reads it. */
    fun dispatcher(): CoroutineDispatcher = dispatcherProvider.get()

    /** The process lifecycle's state, as the activity's startup reads it. */
    fun appState(): ApplicationState = applicationStateProvider.get()

    /** The app's one connectivity observer, as the activity's startup reads it. */
    fun connectivity(): network.ConnectivityObserver = connectivityObserverProvider.get()
}
