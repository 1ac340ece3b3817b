/*
 * Builds the application's dependency graph by hand-wiring Dagger providers, then hands selected
 * objects out through the AppComponent accessors. The constructor creates each provider from the
 * Context, the Application, the AppModule and CoreModule's static providers, passing earlier
 * providers into later ones. Most are wrapped in DoubleCheck, so the wrapped factory runs on the
 * first get() and later calls return the same cached instance. Four DelegateFactory placeholders
 * let providers that depend on each other in a cycle be built before their targets exist; the same
 * constructor binds them afterwards. The accessors at the bottom mostly just call get() on these
 * fields and cast the result.
 */
package app.di;

import kotlin.jvm.internal.Intrinsics;
import app.adsettings.AdSettingsFactory;
import app.analytics.AnalyticsInitializer;
import app.analytics.AnalyticsProvider;
import app.analytics.AnalyticsSender;
import app.analytics.ConfigReaderImpl;
import app.banner.BannerDataFactory;
import app.billing.BillingFactory;
import app.consent.ConsentHandlerFactory;
import app.consent.ConsentSourceFactory;
import app.cookies.CookieStoreFactory;
import app.device.DeviceDetector;
import app.device.DeviceInfoFactory;
import app.device.DeviceLocaleProvider;
import app.device.DeviceTypeResolver;
import app.device.EnvironmentInfo;
import app.device.SystemInfo;
import app.deviceparams.ComplianceEnvironmentFactory;
import app.deviceparams.RestClientFactory;
import app.deviceparams.SignatureGeneratorFactory;
import app.eventloop.EventLoopFactory;
import app.events.AppEventsFactory;
import app.features.FeatureDefaults;
import app.features.FeatureResolver;
import app.interstitial.InterstitialFactory;
import app.json.JsonParser;
import app.json.JsonParserFactory;
import app.network.JsonConverterFactory;
import app.network.RemoteConfigFactory;
import app.promo.VolumeLevelSupplierFactory;
import app.providers.AdModule;
import app.providers.AnalyticsModule;
import app.providers.AppInfoModule;
import app.providers.AppModule;
import app.providers.BindingModule;
import app.providers.ConfigModule;
import app.providers.CoreModule;
import app.providers.DeviceInfoModule;
import app.providers.EnvironmentModule;
import app.providers.EnvironmentSource;
import app.providers.EventModule;
import app.providers.FlowEventsModule;
import app.providers.FlowModule;
import app.providers.FlowSourceModule;
import app.providers.FlowStateModule;
import app.providers.InstalledAppsProvider;
import app.providers.IoDispatcherModule;
import app.providers.LoggerModule;
import app.providers.NetworkDispatcherModule;
import app.providers.NetworkModule;
import app.providers.PaidUserChecker;
import app.providers.PaidUserCheckerImpl;
import app.providers.PurchaseModule;
import app.providers.PurchasePrice;
import app.providers.PurchaseReceipt;
import app.providers.PurchaseResult;
import app.providers.RouterModule;
import app.providers.ServiceModule;
import app.providers.SessionModule;
import app.purchase.PurchaseTracker;
import app.reducer.ActionReducer;
import app.reducer.ReducerFactory;
import app.reducer.ReducerRegistry;
import app.remoteconfig.BillingConfig;
import app.remoteconfig.FlowProvider;
import app.remoteconfig.NavigationController;
import app.remoteconfig.NavigatorFactory;
import app.remoteconfig.ProductProvider;
import app.remoteconfig.PurchaseHandler;
import app.remoteconfig.SceneRouter;
import app.remoteconfig.SceneStateTracker;
import app.remoteconfig.SessionStateTracker;
import app.rtb.RtbFactory;
import app.services.ConnectionHolder;
import felis.services.DispatcherHolder;
import app.session2.SessionController;
import app.session2.SessionEventsFactory;
import app.session2.SessionRepository;
import app.sessionmanager.SessionEvents;
import app.sessionmanager.SessionFactory;
import app.sessionmanager.SessionManager;
import app.sessionmanager.SessionManagerFactory;
import app.state.ApplicationState;
import app.state.ApplicationStateProvider;
import app.sync.SyncProvider;
import app.tasks.TaskFactory;
import app.tracking.TrackerModule;
import app.uid.ActionModule;
import app.uid.InAppFactory;
import app.uid.UidSource;
import app.ui.NotificationFactory;
import app.ui.RatingFactory;

import android.app.Application;
import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import pa.d_2;
import dagger.internal.Provider;
import pa.f_2;

/**
 * Every provider is a final field so the accessors and later constructor steps can reach it;
 * fields typed as a concrete factory class rather than Provider are not wrapped in DoubleCheck, so
 * this component caches nothing for them.
 */
public final class GeneratedAppComponent extends AppComponent {
    public final Context context;
    public final Application application;
    /**
     * These five fields wrap CoreModule's static providers in DoubleCheck, so every consumer wired
     * in this component shares one instance of each.
     */
    public final Provider computeDispatcher;
    public final Provider ioDispatcher;
    public final Provider networkDispatcher;
    public final Provider clockProvider;
    public final Provider mainDispatcher;
    public final Provider loggerProvider;
    /**
     * Unscoped factory over the main-dispatcher provider; getAppScope returns its get() result,
     * and it is passed to many providers below, twice under the local name scopeProvider.
     */
    public final PurchaseReceipt sceneRouter;
    public final Provider configProvider;
    public final Provider httpClientProvider;
    public final ConfigReaderImpl retrofitHolder;
    public final PurchaseResult cookieStore;
    /**
     * Result of d_2.a over the Context; nearly every factory below that needs the Context is given
     * this same holder instead of the raw Context.
     */
    public final d_2 prefsProvider;
    public final Provider adManagerProvider;
    public final Provider timerProvider;
    public final DeviceDetector sessionFactory;
    public final Provider clockSource;
    /**
     * The four DelegateFactory fields are placeholders that consumers receive first; a get() on
     * one before its setDelegate call would throw, so they only work once the constructor has
     * finished.
     */
    public final DelegateFactory adSessionProvider;
    public final DelegateFactory routerHolder;
    public final Provider eventLoopProvider;
    public final DeviceInfoFactory requestBuilder;
    public final Provider syncProvider;
    public final EnvironmentSource repositoryFactory;
    public final Provider sceneFactory;
    public final JsonConverterFactory loaderProvider;
    public final Provider mediatorProvider;
    public final Provider purchaseProvider;
    public final SessionModule purchaseFacade;
    public final DelegateFactory navigatorHolder;
    public final Provider trackerProvider;
    public final Provider uiProvider;
    public final Provider reducerProvider;
    public final EventModule actionHandler;
    public final Provider storageProvider;
    public final DelegateFactory sceneRegistry;
    public final SceneRouter sceneRouterImpl;
    public final NavigationController navigationController;
    public final PurchaseTracker fragmentFactory;
    public final Provider gateProvider;
    public final Provider flowProvider;
    public final ActionReducer actionReducer;
    public final Provider stateProvider;
    public final Provider logProvider;
    public final Provider rewardProvider;
    public final Provider cryptoProvider;
    public final Provider jsonProvider;
    public final Provider eventBusProvider;
    public final Provider bannerProvider;
    public final Provider interstitialProvider;
    public final VolumeLevelSupplierFactory inAppProvider;
    public final Provider sessionTracker;
    public final Provider ratingProvider;
    public final Provider appInfoProvider;
    public final RouterModule deviceInfoProvider;
    public final Provider localeHolder;
    public final Provider consentHandler;
    public final Provider notificationProvider;
    public final Provider permissionProvider;
    public final Provider remoteConfigProvider;
    public final Provider appLifecycleProvider;

    /**
     * Order matters here: an argument must already be assigned when it is passed, so a provider
     * can only move below everything it takes. The four DelegateFactory holders are the exception: they are
     * passed to consumers first and bound later. The constructor binds all four before it returns.
     */
    public GeneratedAppComponent(AppModule appModule, Context context, Application application) {
        this.context = context;
        this.application = application;
        // DoubleCheck runs the wrapped factory at most once and returns the cached object on every
        // later get().
        this.computeDispatcher = DoubleCheck.provider(CoreModule.computeDispatcher);
        this.ioDispatcher = DoubleCheck.provider(CoreModule.ioDispatcher);
        this.networkDispatcher = DoubleCheck.provider(CoreModule.networkDispatcher);
        this.clockProvider = DoubleCheck.provider(CoreModule.clockProvider);
        this.mainDispatcher = DoubleCheck.provider(CoreModule.mainDispatcher);
        this.loggerProvider = DoubleCheck.provider(new PaidUserChecker(this.mainDispatcher));
        this.sceneRouter = new PurchaseReceipt(this.mainDispatcher);
        // configProvider wraps CoreModule.loggerProvider, and httpClientProvider is built on it;
        // getJsonParser later returns that shared instance.
        this.configProvider = DoubleCheck.provider(CoreModule.loggerProvider);
        this.httpClientProvider = DoubleCheck.provider(new JsonParserFactory(this.configProvider));
        this.retrofitHolder = new ConfigReaderImpl(this.httpClientProvider);
        this.cookieStore = new PurchaseResult(this.loggerProvider);
        this.prefsProvider = d_2.a(context);
        // The Application holder stays local because only adManagerProvider uses it;
        // getApplicationState returns that provider's cached instance.
        d_2 applicationHolder = d_2.a(application);
        this.adManagerProvider = DoubleCheck.provider(new ApplicationStateProvider(applicationHolder));
        this.timerProvider = DoubleCheck.provider(new PurchasePrice(this.prefsProvider));
        this.sessionFactory = new DeviceDetector(this.prefsProvider, this.timerProvider, this.mainDispatcher, this.ioDispatcher);
        this.clockSource = DoubleCheck.provider(UidSource.INSTANCE);
        // Delegating providers break dependency cycles and are bound further down
        this.adSessionProvider = new DelegateFactory();
        // These locals alias fields only to shorten long argument lists; they point to the same
        // provider objects as the fields.
        d_2 contextHolder = this.prefsProvider;
        Provider io = this.ioDispatcher;
        Provider compute = this.computeDispatcher;
        // AdModule receives adSessionProvider while it is still unbound, which works because
        // DelegateFactory only forwards get() to the provider bound further down.
        AdModule adModule = new AdModule(this.adManagerProvider, contextHolder, this.sessionFactory, this.clockSource, this.adSessionProvider, this.mainDispatcher, io, compute);
        // routerHolder is needed by ActionModule and SystemInfo before its BindingModule exists,
        // because BindingModule needs repositoryFactory, which wraps syncProvider, which in turn
        // needs eventLoopProvider and routerHolder itself.
        this.routerHolder = new DelegateFactory();
        ActionModule actionModule = new ActionModule(this.routerHolder, this.adSessionProvider);
        InAppFactory inAppFactory = new InAppFactory(this.adSessionProvider, contextHolder, compute);
        // One cached event loop built from the three modules above plus the unbound
        // adSessionProvider; syncProvider, flowProvider and eventBusProvider all reuse this same
        // provider.
        this.eventLoopProvider = DoubleCheck.provider(new EventLoopFactory(adModule, actionModule, inAppFactory, this.adSessionProvider, this.sceneRouter, io));
        d_2 deviceContext = this.prefsProvider;
        NetworkModule networkModule = new NetworkModule(deviceContext);
        this.requestBuilder = new DeviceInfoFactory(deviceContext, this.ioDispatcher, this.sceneRouter, networkModule);
        Provider serviceProvider = DoubleCheck.provider(new ServiceModule(deviceContext));
        d_2 localeContext = this.prefsProvider;
        DeviceLocaleProvider deviceLocaleProvider = new DeviceLocaleProvider(localeContext, serviceProvider);
        // syncProvider gathers the app-state, event-loop, request and locale providers together
        // with routerHolder; repositoryFactory wraps it, and getEnvironmentInfo returns
        // repositoryFactory.get().
        this.syncProvider = DoubleCheck.provider(new SystemInfo(this.adManagerProvider, localeContext, this.eventLoopProvider, this.requestBuilder, this.routerHolder, deviceLocaleProvider, this.computeDispatcher));
        this.repositoryFactory = new EnvironmentSource(this.syncProvider);
        this.sceneFactory = DoubleCheck.provider(AnalyticsInitializer.INSTANCE);
        this.loaderProvider = new JsonConverterFactory(this.httpClientProvider);
        d_2 emptySetFactory = f_2.c;
        // Five providers are added in a fixed order and passed with an empty list into f_2; the
        // list is sized for exactly these five entries.
        ArrayList arrayList = new ArrayList(5);
        List emptyList = Collections.emptyList();
        arrayList.add(this.sceneFactory);
        arrayList.add(ReducerRegistry.INSTANCE);
        arrayList.add(DeviceTypeResolver.INSTANCE);
        arrayList.add(this.loaderProvider);
        arrayList.add(SessionEvents.setElementProvider);
        f_2 providerSet = new f_2(arrayList, emptyList);
        // Closes the first cycle: routerHolder now forwards to one cached BindingModule built from
        // prefsProvider, repositoryFactory and the collected providers. setDelegate accepts only
        // one binding per DelegateFactory, and a second call throws.
        DelegateFactory.setDelegate(this.routerHolder, DoubleCheck.provider(new BindingModule(this.prefsProvider, this.repositoryFactory, providerSet)));
        Provider adSettingsProvider = DoubleCheck.provider(new AdSettingsFactory(this.routerHolder));
        // mediatorProvider combines retrofitHolder, cookieStore and ad settings that read through
        // the now-bound routerHolder.
        this.mediatorProvider = DoubleCheck.provider(new AnalyticsSender(this.retrofitHolder, this.cookieStore, adSettingsProvider));
        // Binds adSessionProvider to one cached AnalyticsModule over mediatorProvider; every
        // consumer built earlier with the placeholder now resolves to that object, and
        // getAnalytics returns it.
        DelegateFactory.setDelegate(this.adSessionProvider, DoubleCheck.provider(new AnalyticsModule(this.mediatorProvider)));
        this.purchaseProvider = DoubleCheck.provider(new CookieStoreFactory(this.routerHolder, this.prefsProvider, this.adManagerProvider));
        this.purchaseFacade = new SessionModule(this.purchaseProvider);
        // navigatorHolder must exist before uiProvider, PurchaseHandler and others, but its
        // NavigatorFactory needs flowProvider, which depends on sceneRouterImpl and uiProvider; it
        // is bound once flowProvider exists.
        this.navigatorHolder = new DelegateFactory();
        this.trackerProvider = DoubleCheck.provider(new TrackerModule(this.prefsProvider));
        this.uiProvider = DoubleCheck.provider(new SignatureGeneratorFactory(this.prefsProvider, this.navigatorHolder, this.timerProvider, this.repositoryFactory, this.trackerProvider));
        PaidUserCheckerImpl paidUserChecker = new PaidUserCheckerImpl(this.prefsProvider);
        Provider flowSourceProvider = DoubleCheck.provider(new FlowSourceModule(this.clockProvider, this.repositoryFactory, this.purchaseFacade, this.uiProvider, paidUserChecker));
        // reducerProvider feeds actionHandler, logProvider, FlowStateModule and FlowEventsModule,
        // so it is built once here and shared by all four.
        this.reducerProvider = DoubleCheck.provider(new FlowModule(flowSourceProvider, this.configProvider));
        this.actionHandler = new EventModule(this.reducerProvider);
        IoDispatcherModule ioDispatcherModule = new IoDispatcherModule(this.ioDispatcher);
        // getDispatcherHolder returns this ConnectionHolder instance; the same provider is given
        // to sceneRouterImpl, flowProvider, stateProvider, bannerProvider and the interstitial
        // factory.
        this.storageProvider = DoubleCheck.provider(new ConnectionHolder(this.prefsProvider, this.adManagerProvider, ioDispatcherModule, this.mainDispatcher));
        Provider timer = this.timerProvider;
        EnvironmentSource repository = this.repositoryFactory;
        Provider main = this.mainDispatcher;
        SceneStateTracker sceneStateTracker = new SceneStateTracker(timer, repository, this.uiProvider, main);
        // sceneRegistry is needed by PurchaseHandler, which feeds sceneRouterImpl and through it
        // flowProvider and navigatorHolder; its ReducerFactory needs navigatorHolder, so it can
        // only be bound after that one.
        this.sceneRegistry = new DelegateFactory();
        SessionStateTracker sessionStateTracker = new SessionStateTracker(this.sessionFactory, main);
        d_2 handlerContext = this.prefsProvider;
        DelegateFactory adSession = this.adSessionProvider;
        PurchaseHandler purchaseHandler = new PurchaseHandler(handlerContext, repository, this.navigatorHolder, this.sceneRegistry, sessionStateTracker, adSession, timer, main);
        // sceneRouterImpl is unscoped, so each get() through flowProvider's own first creation
        // reaches a SceneRouter built from the current providers.
        this.sceneRouterImpl = new SceneRouter(this.actionHandler, this.purchaseProvider, this.storageProvider, sceneStateTracker, purchaseHandler, adSession, repository, this.clockProvider);
        this.navigationController = new NavigationController(handlerContext, this.httpClientProvider);
        this.fragmentFactory = new PurchaseTracker(handlerContext);
        Provider environmentProvider = DoubleCheck.provider(new EnvironmentModule(repository));
        Provider computeDispatcher = this.computeDispatcher;
        FeatureResolver featureResolver = new FeatureResolver(environmentProvider, computeDispatcher);
        InstalledAppsProvider installedAppsProvider = new InstalledAppsProvider(computeDispatcher);
        this.gateProvider = DoubleCheck.provider(new PurchaseModule(environmentProvider, featureResolver, installedAppsProvider));
        NavigationController controller = this.navigationController;
        EnvironmentSource repository2 = this.repositoryFactory;
        Provider subscriptionState = this.purchaseProvider;
        ProductProvider productProvider = new ProductProvider(this.gateProvider, controller, repository2, subscriptionState);
        // flowProvider is the widest node in the graph: it takes fourteen providers, including the
        // still-unbound adSessionProvider is already bound here while navigatorHolder and
        // sceneRegistry are not.
        this.flowProvider = DoubleCheck.provider(new FlowProvider(this.adManagerProvider, this.sceneRouterImpl, controller, this.fragmentFactory, this.httpClientProvider, this.storageProvider, productProvider, this.eventLoopProvider, repository2, subscriptionState, this.adSessionProvider, this.sceneRouter, this.ioDispatcher, this.mainDispatcher));
        NetworkDispatcherModule networkDispatcherModule = new NetworkDispatcherModule(this.networkDispatcher);
        // Binds navigatorHolder to a cached NavigatorFactory over flowProvider and the network
        // dispatcher; getBillingConfig returns this instance.
        DelegateFactory.setDelegate(this.navigatorHolder, DoubleCheck.provider(new NavigatorFactory(this.flowProvider, networkDispatcherModule)));
        this.actionReducer = new ActionReducer(this.routerHolder, this.computeDispatcher);
        // Last binding: after this line all four placeholders forward to real providers, so any
        // get() made after construction resolves without error.
        DelegateFactory.setDelegate(this.sceneRegistry, DoubleCheck.provider(new ReducerFactory(this.adSessionProvider, this.navigatorHolder, this.actionReducer)));
        Provider featureDefaults = DoubleCheck.provider(FeatureDefaults.INSTANCE);
        this.stateProvider = DoubleCheck.provider(new TaskFactory(this.httpClientProvider, featureDefaults, this.gateProvider, this.adManagerProvider, this.storageProvider, this.uiProvider, this.clockProvider));
        this.logProvider = DoubleCheck.provider(new LoggerModule(this.reducerProvider));
        this.rewardProvider = DoubleCheck.provider(new RestClientFactory(this.logProvider, this.uiProvider, this.mainDispatcher));
        this.cryptoProvider = DoubleCheck.provider(SessionEvents.defaultProvider);
        DelegateFactory router = this.routerHolder;
        SessionManagerFactory sessionManagerFactory = new SessionManagerFactory(router, this.cryptoProvider);
        // jsonProvider builds the session manager from routerHolder, a SessionManagerFactory and
        // the sync, HTTP and analytics providers; getSessionManager returns this cached object.
        this.jsonProvider = DoubleCheck.provider(new SessionFactory(router, sessionManagerFactory, this.sceneRouter, this.httpClientProvider, this.adSessionProvider, this.syncProvider));
        FlowStateModule flowStateModule = new FlowStateModule(this.reducerProvider);
        SessionRepository sessionRepository = new SessionRepository(flowStateModule, this.navigatorHolder, this.timerProvider, this.uiProvider, this.repositoryFactory, this.stateProvider);
        SessionEventsFactory sessionEventsFactory = new SessionEventsFactory(this.routerHolder, this.computeDispatcher);
        // eventBusProvider combines the session manager, the shared event loop and a
        // SessionRepository that reads navigatorHolder, uiProvider and stateProvider.
        this.eventBusProvider = DoubleCheck.provider(new SessionController(this.jsonProvider, this.eventLoopProvider, sessionRepository, sessionEventsFactory, this.sceneRouter));
        Provider complianceProvider = DoubleCheck.provider(new ComplianceEnvironmentFactory(this.timerProvider, this.repositoryFactory));
        this.bannerProvider = DoubleCheck.provider(new BillingFactory(this.trackerProvider, this.purchaseFacade, this.uiProvider, complianceProvider, this.storageProvider, this.rewardProvider));
        this.interstitialProvider = DoubleCheck.provider(new SyncProvider(this.mainDispatcher));
        PurchaseReceipt scopeProvider = this.sceneRouter;
        this.inAppProvider = new VolumeLevelSupplierFactory(this.prefsProvider, this.mainDispatcher, scopeProvider);
        this.sessionTracker = DoubleCheck.provider(new RatingFactory(this.adSessionProvider, this.navigatorHolder, this.repositoryFactory, this.httpClientProvider, scopeProvider));
        this.ratingProvider = DoubleCheck.provider(new AppInfoModule(this.prefsProvider));
        this.appInfoProvider = DoubleCheck.provider(new DeviceInfoModule(this.prefsProvider));
        this.deviceInfoProvider = new RouterModule(this.clockProvider);
        Provider consentSourceProvider = DoubleCheck.provider(new ConsentSourceFactory(this.routerHolder, this.computeDispatcher));
        this.localeHolder = DoubleCheck.provider(new ConsentHandlerFactory(consentSourceProvider, this.adSessionProvider, this.navigatorHolder, this.cookieStore, this.loggerProvider, this.prefsProvider));
        this.consentHandler = DoubleCheck.provider(new NotificationFactory(this.repositoryFactory, this.sceneRouter));
        this.notificationProvider = DoubleCheck.provider(new ConfigModule(appModule, this.prefsProvider));
        this.permissionProvider = DoubleCheck.provider(new RemoteConfigFactory(this.adSessionProvider, this.prefsProvider, this.adManagerProvider));
        this.remoteConfigProvider = DoubleCheck.provider(new AppEventsFactory(this.prefsProvider, this.adSessionProvider, this.adManagerProvider, this.mainDispatcher));
        DelegateFactory navigator = this.navigatorHolder;
        BannerDataFactory bannerDataFactory = new BannerDataFactory(this.repositoryFactory, navigator, this.sessionFactory, this.routerHolder);
        FlowEventsModule flowEventsModule = new FlowEventsModule(this.reducerProvider);
        Provider interstitialFactoryProvider = DoubleCheck.provider(new InterstitialFactory(this.stateProvider, this.computeDispatcher, navigator, bannerDataFactory, flowEventsModule, this.httpClientProvider, this.purchaseProvider, this.storageProvider));
        // RtbFactory is the only user of interstitialFactoryProvider here, so that provider stays
        // a local and only appLifecycleProvider keeps it reachable.
        this.appLifecycleProvider = DoubleCheck.provider(new RtbFactory(interstitialFactoryProvider, this.mainDispatcher));
    }

    @Override
    public AnalyticsProvider getAnalytics() {
        // get() returns Object, so each accessor casts; a provider yielding another type fails
        // here with ClassCastException rather than at construction.
        return (AnalyticsProvider) this.adSessionProvider.get();
    }

    @Override
    public ApplicationState getApplicationState() {
        // Cached ApplicationStateProvider result built from the Application holder.
        return (ApplicationState) this.adManagerProvider.get();
    }

    @Override
    public BillingConfig getBillingConfig() {
        // Resolves through navigatorHolder to the cached NavigatorFactory object.
        return (BillingConfig) this.navigatorHolder.get();
    }

    @Override
    public DispatcherHolder getDispatcherHolder() {
        // Same ConnectionHolder instance that the flow and scene providers were given.
        return (DispatcherHolder) this.storageProvider.get();
    }

    @Override
    public CoroutineScope getAppScope() {
        // sceneRouter is unscoped, so the scope comes straight from PurchaseReceipt on each call.
        return (CoroutineScope) this.sceneRouter.get();
    }

    @Override
    public CoroutineDispatcher getIoDispatcher() {
        return (CoroutineDispatcher) this.mainDispatcher.get();
    }

    @Override
    public EnvironmentInfo getEnvironmentInfo() {
        // repositoryFactory is unscoped, but it reads the cached syncProvider underneath.
        return (EnvironmentInfo) this.repositoryFactory.get();
    }

    @Override
    public JsonParser getJsonParser() {
        // Cached result of JsonParserFactory over configProvider.
        return (JsonParser) this.httpClientProvider.get();
    }

    @Override
    public Za.d_2 createCoroutineScope() {
        // Reads the shared instance from the ioDispatcher field; Intrinsics throws, naming the
        // parameter dispatcher, if that provider yields null.
        CoroutineDispatcher dispatcher = (CoroutineDispatcher) this.ioDispatcher.get();
        Intrinsics.checkNotNullParameter(dispatcher, "dispatcher");
        // The scope is requested on every call and not stored, so a caller that needs one shared
        // scope must keep the result.
        return app.util.Outlines.supervisorScope(null, 1, null, dispatcher);
    }

    @Override
    public CoroutineDispatcher getMainDispatcher() {
        return (CoroutineDispatcher) this.ioDispatcher.get();
    }

    @Override
    public SessionManager getSessionManager() {
        // Cached SessionFactory result, shared with every consumer of jsonProvider.
        return (SessionManager) this.jsonProvider.get();
    }

    @Override
    public CoroutineDispatcher getComputeDispatcher() {
        // Cached CoreModule compute dispatcher, the same one passed to the many factories above.
        return (CoroutineDispatcher) this.computeDispatcher.get();
    }
}
