/*
 * Builds the compliance objects in declaration order. One persistence controller over
 * compliance.json is made first and shared by the checks, the web app updater and the vendor list
 * source. The init block then fills the fresh controller's fields with these and its own helpers,
 * and sets isInitialized last. It then makes the controller the preference collector's listener
 * and publishes the component through instance. Each createRendererController call makes a new
 * renderer over the same parser, preferences, WebView manager and connectivity observer.
 */
package di

import advertising.AdvertisingIdInfoManager
import agerange.AgeRangeManager
import android.content.Context
import app.compliance.controller.ComplianceController
import app.compliance.controller.ComplianceSettingsRepository
import checker.CheckerFactory
import com.a11.compliance.core.data.internal.persistence.model.DynamicJsonAdapter
import com.a11.compliance.core.data.internal.sharedpreferences.SharedPreferencesDataProvider
import com.squareup.moshi.Moshi
import compliance.api.AnalyticsTracker
import compliance.di.RestApiProvider
import compliance.networking.NetworkingService
import compliance.persistence.JsonParserImpl
import compliance.persistence.PersistenceDataControllerImpl
import compliance.renderer.ComplianceRendererController
import compliance.renderer.WebViewManager
import compliance.webapp.GlobalVendorListLoader
import compliance.webapp.VendorListSource
import compliance.webapp.WebAppUpdater
import connectivity.ConnectivityObserver
import iab.IabVisibilityState
import iab.IabVisibilityUpdater
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import preference.PreferenceCollectorController
import preference.PreferenceStateController
import preference.PreferenceUpdater
import java.io.File

/**
 * The compliance module's object graph: its JSON parser (Moshi with [DynamicJsonAdapter]), data,
 * checks, web app updater, vendor list loader, WebView and [controller]. Made by
 * compliance.ComplianceCoordinator at process start; [instance] is the one the web app's activity
 * reads.
 */
internal class ComplianceAppComponent(
    val context: Context,
    val sharedPreferencesDataProvider: SharedPreferencesDataProvider,
    analytics: AnalyticsTracker,
    dispatcher: CoroutineDispatcher,
    scope: CoroutineScope,
    val connectivityObserver: ConnectivityObserver,
    networkingService: NetworkingService = NetworkingService(),
) {
    /**
     * Moshi.Builder.add places DynamicJsonAdapter ahead of Moshi's built-in adapters, so it is
     * consulted first for the types it handles.
     */
    val jsonParser = JsonParserImpl(Moshi.Builder().add(DynamicJsonAdapter.INSTANCE).build())

    /** Where downloaded web bundles are unpacked, served to the WebView as /storage/. */
    val dataDir = RestApiProvider { File(context.filesDir, "compliance") }
    /**
     * The single store behind compliance.json, running on the given dispatcher. Property
     * initializers run top to bottom, so it must stay above everything that takes it.
     */
    val persistenceDataController = PersistenceDataControllerImpl(File(context.filesDir, "compliance.json"), jsonParser, dispatcher)
    val checkerFactory = CheckerFactory(persistenceDataController, sharedPreferencesDataProvider)
    /**
     * WebView work runs on the main thread; the bundles unpacked under dataDir are what the
     * manager serves.
     */
    val webViewManager = WebViewManager(Dispatchers.Main, dataDir)
    val webAppUpdater = WebAppUpdater(
        context, analytics, jsonParser, networkingService, sharedPreferencesDataProvider, persistenceDataController, dataDir
    )
    val vendorListLoader = GlobalVendorListLoader(VendorListSource(context, jsonParser, persistenceDataController))

    /**
     * Made empty here; the init block fills its fields, and it runs after every property above has
     * been assigned.
     */
    val controller = ComplianceController()

    init {
        val preferenceCollectorController =
            PreferenceCollectorController(checkerFactory, sharedPreferencesDataProvider, persistenceDataController, jsonParser)
        val visibility = IabVisibilityState()
        controller.also {
            it.scope = scope
            it.defaultDispatcher = dispatcher
            it.sharedPreferenceDataProvider = sharedPreferencesDataProvider
            it.checkerFactory = checkerFactory
            it.preferenceCollectorController = preferenceCollectorController
            // The preference updater drives only the web app updater.
            it.preferenceUpdater = PreferenceUpdater(listOf(webAppUpdater))
            it.visibilityRepository = visibility
            it.advertisingIdInfoManager = AdvertisingIdInfoManager()
            it.processLifecycle = androidx.lifecycle.ProcessLifecycleOwner.get().lifecycle
            // This receives the component while it is still being constructed; every property is
            // already set, but instance is not yet.
            it.preferenceStateController = PreferenceStateController(this, checkerFactory)
            it.iabDataVisibilityUpdater = IabVisibilityUpdater(visibility, checkerFactory)
            it.complianceSettingsRepository = ComplianceSettingsRepository(sharedPreferencesDataProvider)
            it.complianceAppComponent = this
            // Set after all fields, so a controller marked initialized is fully wired.
            it.isInitialized = true
        }
        preferenceCollectorController.listener = controller
        // Published last, and volatile, so any thread that reads a non-null instance sees a
        // controller that is already wired.
        instance = this
    }

    fun createRendererController() = ComplianceRendererController(
        jsonParser, sharedPreferencesDataProvider, webViewManager, connectivityObserver, context, AgeRangeManager()
    )

    companion object {
        @Volatile
        var instance: ComplianceAppComponent? = null
    }
}
