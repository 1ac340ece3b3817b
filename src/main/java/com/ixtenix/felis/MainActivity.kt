/*
 * Hosts the game engine inside an Android activity and answers the engine's calls through
 * LegacyEngineBinding: app and device info, error reporting, navigation, orientation, URLs,
 * sharing, billing results and analytics. Each lifecycle callback wraps the engine's own super
 * call in a performance section with a unique key, then runs the app's part as a separately
 * measured task. Engine pausing is counted in enginePauseCount. A focus gain that arrives while
 * the engine is paused is held in focusResumePending and replayed by resumeEngine once the count
 * returns to zero. Orientation requests go through largeScreenHandler, which keeps the game's
 * wanted orientation whenever the device is not folded.
 */
package com.ixtenix.felis

import activity.ActivityRunnable
import activity.ActivityStateTask
import activity.ActivityTask
import activity.ConnectivityChangeListener
import activity.MultiWindowModeListener
import activity.NativeHtmlRunnable
import activity.ScreenMetadataInitTask
import activity.ScreenMetadataTracker
import activity.ScreenMetadataUpdateTask
import activityholder.ActivityHolderImpl
import analytics.Analytics
import analytics.AnalyticsImpl
import analytics.BqEventTask
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.net.Uri
import android.os.BatteryManager
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.Window
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import apicompat.Api34Compat
import appevents.AppEvent
import billing.Billing
import cn.gundam.sdk.shell.exception.AliLackActivityException
import cn.gundam.sdk.shell.exception.AliNotInitException
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ixtenix.engine.LegacyEngineBinding
import com.ixtenix.engine.authentication.AuthenticationBinding
import com.ixtenix.engine.billing.BillingBinding
import com.ixtenix.engine.changeableicon.ChangeableIconBinding
import com.ixtenix.engine.compliance.ComplianceBinding
import com.ixtenix.engine.countrymanager.CountryManagerBinding
import com.ixtenix.engine.exception.EngineException
import com.ixtenix.engine.filemanager.FileManagerBinding
import com.ixtenix.engine.gamecenter.GameCenterBinding
import com.ixtenix.engine.gamewall.GameWallBinding
import com.ixtenix.engine.inventory.InventoryBinding
import com.ixtenix.engine.loadingscreen.LoadingScreenBinding
import com.ixtenix.engine.notifications.NotificationBinding
import com.ixtenix.engine.obstructions.DisplayObstructionsBinding
import com.ixtenix.engine.permissions.PermissionsBinding
import com.ixtenix.engine.talkback.TalkbackBinding
import com.ixtenix.engine.userstate.UserStateBinding
import com.ixtenix.engine.usersupport.UserSupportBinding
import com.ixtenix.felis.core.info.AppGameEngine
import com.ixtenix.felis.core.info.BatteryInfo
import com.ixtenix.felis.core.info.systemfeature.SystemFeature
import compat.GooglePlayCheck
import compat.PackageManagerCompat
import connectivity.ConnectionType
import connectivity.ConnectivityObserver
import core.Felis
import deeplink.DeepLinks
import di.CoreComponentHolder
import di.CoreComponentImpl
import engine.EngineActivity
import enginepause.EnginePauseController
import externalevents.ExternalAnalyticsEvent
import externalevents.ExternalEventCategory
import foreground.ForegroundState
import gallery.GalleryCallback
import gamelifecycle.GameLifecycleObserverImpl
import grid.GridDataFetchTask
import grid.GridDataLoadTask
import helpers.LifecycleHelper
import immersive.ImmersiveMode
import inappreview.ReviewRequest
import inlineinstall.InlineInstall
import installcallback.InlineInstallCallback
import kotlin.math.roundToInt
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import largescreen.FoldState
import largescreen.LargeScreenHandler
import logging.LogMarker
import logging.LogMarkers
import messaging.EngineMessenger
import messaging.EngineMessengerImpl
import nav.NavigationImpl
import navigation.Navigation
import navigation.EngineComponent
import navigation.NavigationProvider
import navigation.impl.NavigationHandler
import di.activity.ActivityBindings
import inventory.InventoryController
import screen.ScreenBindings
import share.ShareSheet
import viewmodel.ViewModelFactory
import obstructions.DisplayObstructions
import obstructions.DisplayObstructionsFactory
import obstructions.DisplayObstructionsImpl
import org.json.JSONException
import org.json.JSONObject
import orientation.DefaultOrientation
import performance.AppState
import performance.AppStateMetadataTracker
import performance.PerformanceTracker
import performance.PerformanceTrackerImpl
import platform.PlatformSdk
import prefs.PreferencesCleanupTask
import prefs.PreferencesManager
import reporting.BreadcrumbType
import reporting.ErrorReporting
import review.ReviewClient
import review.ReviewTasks
import session.SessionTracker
import share.ShareRunnable
import systemui.SystemUi
import trackingevents.TrackingEvent
import transition.GameTransitions
import ui.UiRunnable
import util.toQueryString
import videogallery.EnterVideoGalleryTask
import videogallery.ExitVideoGalleryTask
import videogallery.VideoGallery
import windowcompat.Api28Compat

/**
 * Also acts as the EnginePauseController, so other code can pause and resume the engine through
 * the counted pauseEngine and resumeEngine below rather than touching the player directly.
 */
open class MainActivity : EngineActivity(), LegacyEngineBinding, EnginePauseController {
    /** The activity's graph (ActivityBindings), made on first use. */
    @JvmField val bindings = lazy(ActivityTask(this, 3))
    /**
     * Reading activityHolder forces the lazy graph to be built. onCreate casts the value to
     * ActivityHolderImpl and startupHelper casts it to ActivityBindings, so each of those casts
     * succeeds only if the graph's value is of that type.
     */
    private val activityHolder by bindings;
    /**
     * Filled by showNativeHtml from the native_html_links string array, mapping the text before
     * the comma to the text after it. Entries are only ever put and never removed, so a repeated
     * key keeps its latest value.
     */
    val nativeHtmlLinks = LinkedHashMap<String, String>();
    /**
     * Number of pauseEngine calls not yet matched by a resumeEngine call. The player is paused on
     * the step from 0 to 1 and resumed only when the count is back at 0. The count never goes
     * below zero.
     */
    var enginePauseCount = 0;
    /**
     * True while a focus gain has been held back from the engine because the engine was paused. It
     * is cleared by handlePause and by any later focus change, and it is replayed by resumeEngine.
     */
    var focusResumePending = false;

    /**
     * Looked up again on every read. Its name tags each ErrorReporting.log call in this class.
     */
    private val logMarker: LogMarker
        get() = LogMarkers.getMarker("MainActivity");

    lateinit var mainView: ConstraintLayout;
    lateinit var rootLayout: RelativeLayout;
    internal lateinit var widgets: ArrayList<Any?>;
    /**
     * Fetched from NavigationProvider on every read rather than cached. onSaveInstanceState casts
     * the result to NavigationImpl, so the provider has to return that type.
     */
    val navigation: Navigation get() = NavigationProvider.get(this);
    internal lateinit var immersiveMode: ImmersiveMode;
    /**
     * Delegates to the lateinit screenBindings. Any read before screenBindings is assigned throws
     * UninitializedPropertyAccessException, and the orientation methods read it.
     */
    val largeScreenHandler: LargeScreenHandler get() = screenBindings.largeScreenHandler;
    internal lateinit var performanceTracker: PerformanceTracker;
    internal lateinit var appStateMetadataTracker: AppStateMetadataTracker;
    internal lateinit var screenMetadataTracker: ScreenMetadataTracker;
    lateinit var analytics: Analytics;
    lateinit var engineMessenger: EngineMessenger;
    internal lateinit var displayObstructions: DisplayObstructions;
    internal lateinit var billing: Billing;
    internal lateinit var complianceBinding: ComplianceBinding;
    /**
     * These engine-facing getters return their lateinit binding as it stands. Within this class
     * only performanceTracker and displayObstructions are assigned (both in onCreate), so any
     * getter called before its binding has been assigned throws.
     */
    override fun getComplianceManagerWrapper() = complianceBinding;
    internal lateinit var loadingScreenBinding: LoadingScreenBinding;
    override fun getLoadingScreen() = loadingScreenBinding;

    internal lateinit var inventoryBinding: InventoryBinding;
    override fun getAdManager() = inventoryBinding;

    internal lateinit var billingBinding: BillingBinding
    override fun getPurchaseManagerWrapper() = billingBinding;

    internal lateinit var authenticationBinding: AuthenticationBinding
    override fun getAuthentication() = authenticationBinding;

    /**
     * Receives the engine's reminder calls in setReminders and clearReminders.
     */
    internal lateinit var notificationBinding: NotificationBinding

    internal lateinit var gameWallBinding: GameWallBinding;
    override fun getGameWallPlugin() = gameWallBinding;

    internal lateinit var talkbackBinding: TalkbackBinding
    override fun getAudioManager() = talkbackBinding;

    internal lateinit var permissionsBinding: PermissionsBinding
    override fun getPermissions() = permissionsBinding;

    internal lateinit var fileManagerBinding: FileManagerBinding;
    override fun getFileManager() = fileManagerBinding;

    internal lateinit var gameCenterBinding: GameCenterBinding;
    override fun getGameCenter() = gameCenterBinding;

    /**
     * Answers getDisplayObstructionsInfo. It is a separate object from displayObstructions, which
     * is the one built in onCreate.
     */
    internal lateinit var displayObstructionsBinding: DisplayObstructionsBinding

    /**
     * Backs the three country-code override calls, which forward to it unchanged.
     */
    internal lateinit var countryManagerBinding: CountryManagerBinding;

    internal lateinit var userSupportBinding: UserSupportBinding;

    internal lateinit var userStateBinding: UserStateBinding;

    internal lateinit var changeableIconBinding: ChangeableIconBinding
    override fun getChangeableIcon() = changeableIconBinding;

    private lateinit var sessionTracker: SessionTracker;
    private lateinit var lifecycleHelper: LifecycleHelper;

    /** The activity's screen bindings (orientation and large-screen handling), set with the graph. */
    internal lateinit var screenBindings: ScreenBindings
    /** The activity's navigation as the engine-facing code holds it, set with the graph. */
    lateinit var engineComponent: EngineComponent
    lateinit var inventoryController: InventoryController
    lateinit var viewModelFactory: ViewModelFactory
    /** The startup handler of the activity's graph (its one instance). */
    internal val startupHelper get() = (activityHolder as ActivityBindings).startupHandlerProvider.get()
    /** A further navigation handler for the engine side; this build has none. */
    internal var navigationEngineHandler: NavigationHandler? = null
    /** The system share sheet, used by the engine's share requests. */
    val share = ShareSheet(this)

    /**
     * These functions return the same values as the matching properties, so callers that use call
     * syntax get identical results.
     */
    fun navigation(): Navigation = navigation
    fun largeScreenHandler(): LargeScreenHandler = largeScreenHandler

    /** Applies the game's default orientation (see resetOrientation). */
    fun refreshUi() {
        // The Boolean from resetOrientation (whether the request changed) is dropped here.
        resetOrientation()
    }

    /** Hides the system bars again over the game's view, after startup and on each resume. */
    fun refreshLayout() {
        SystemUi.hideSystemBars(this, immersiveMode.contentView)
    }

    /** Drops a focus gain held back for the engine: the activity is pausing. */
    fun handlePause() {
        focusResumePending = false
    }
    /**
     * Each of the two user-state callbacks logs and then posts its event on the shared event bus.
     * Any reaction happens in the bus's subscribers, not here.
     */
    override fun onAdjustmentChange() {
        ErrorReporting.log(logMarker.name, "onAdjustmentChange");
        Felis.eventBus().post(AppEvent.UserStateAdjusted);
    }

    override fun onUserStateRestore() {
        ErrorReporting.log(logMarker.name, "onUserStateRestore");
        Felis.eventBus().post(AppEvent.UserStateRestored);
    }

    final override fun onEnterParentalMode() {
        ErrorReporting.log(logMarker.name, "onEnterParentalMode");
        // The cast requires analytics to be an AnalyticsImpl. When the tracker list is empty, the
        // call does nothing beyond the log line.
        val iterator = (analytics as AnalyticsImpl).externalTrackerList.iterator();
        // The tracker type is missing from this build, so any registered tracker fails its cast
        if (iterator.hasNext()) {
            iterator.next()!!;
            throw ClassCastException();
        }
    }

    final override fun onExitParentalMode() {
        ErrorReporting.log(logMarker.name, "onExitParentalMode");
        val iterator = (analytics as AnalyticsImpl).externalTrackerList.iterator();
        // The tracker type is missing from this build, so any registered tracker fails its cast
        if (iterator.hasNext()) {
            iterator.next()!!;
            throw ClassCastException();
        }
    }

    override fun onEnterVideoGallery(source: String) {
        ErrorReporting.log(logMarker.name, "onEnterVideoGallery");
        // The task is launched on the video gallery's own coroutine scope, so this returns to the
        // engine at once and the gallery work runs later.
        VideoGallery.dependencies.core.coroutineScope()
            .launch(block = EnterVideoGalleryTask(source, null));
    }

    override fun onExitVideoGallery() {
        ErrorReporting.log(logMarker.name, "onExitVideoGallery");
        // Like onEnterVideoGallery, this returns before the launched exit task has run.
        VideoGallery.dependencies.core.coroutineScope()
            .launch(block = ExitVideoGalleryTask(2, null));
    }

    override fun reportNonFatalError(message: String, stackTrace: Array<String>) {
        // The engine's message and stack-trace lines are turned into one EngineException, so the
        // report carries the engine-side frames.
        ErrorReporting.reportNonFatalError(EngineException.of(message, stackTrace));
    }

    override fun reportBreadcrumb(message: String) {
        // When no reporting clients are registered (clients is null), the breadcrumb is dropped
        // without error.
        ErrorReporting.clients?.forEach { client -> client.reportBreadcrumb(message) };
    }

    override fun reportBreadcrumbWithMetadata(message: String, metadataJson: String, type: String) {
        // Gson returns null for an empty string, so empty metadata makes the !! throw. A malformed
        // string throws from Gson, and valueOf throws IllegalArgumentException for a type name
        // that is not a BreadcrumbType constant.
        val metadataMap = parseJsonMap(metadataJson)!!;
        ErrorReporting.reportBreadcrumb(message, metadataMap, BreadcrumbType.valueOf(type));
    }

    override fun saveAndSendStackTrace(message: String, stackTrace: Array<String>) {
        val e: EngineException = EngineException.of(message, stackTrace);
        // The exception is built once and shared by every client, each of which also receives this
        // activity as its context.
        ErrorReporting.clients?.forEach { client -> client.saveAndSendStackTrace(e, this) };
    }

    override fun dispatchException(msg: String, stackTrace: Array<String>) {
        ErrorReporting.log(logMarker.name, "dispatchException");
        // runOnUiThread runs the runnable at once when called on the UI thread; from any other
        // thread it is queued and this method returns before it runs.
        runOnUiThread(
            UiRunnable(
                msg, 1, stackTrace
            )
        );
    }

    @Throws(AliLackActivityException::class, AliNotInitException::class)
    override fun applicationQuit() {
        // The platform SDK is offered the quit first. When it returns true, nothing else happens
        // here.
        if (PlatformSdk.instance.handleApplicationQuit(this)) return;
        // The quit_finishes_affinity resource chooses between two behaviours. When true, every
        // activity in this task's affinity is finished. When false, the HOME intent only sends the
        // user to the launcher, leaving this activity in place.
        if (getResources().getBoolean(R.bool.quit_finishes_affinity)) finishAffinity()
        else {
            val startMain: Intent = Intent(Intent.ACTION_MAIN);
            startMain.addCategory(Intent.CATEGORY_HOME);
            startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(startMain);
        }
    }

    override fun launchInlineInstall(packageName: String, fallbackUrl: String) {
        ErrorReporting.log(logMarker.name, "launchInlineInstall");
        // When the inline install starts, the click is counted against packageName. Otherwise the
        // fallback URL is opened and a redirect event is logged. Note that openUrl also counts a
        // click whenever the fallback URL has an id query parameter; for example, a URL ending in
        // ?id=com.example.game counts com.example.game.
        if (InlineInstall.launch(
                packageName,
                fallbackUrl,
                this
            ))
        {
            Felis.crossPromoTracker().onAppClicked(packageName)
        } else {
            openUrl(fallbackUrl);
            analytics.logEvent(
                TrackingEvent("cross-promo", "redirect-on-click")
            )
        }
    }

    override fun launchInAppReview() {
        ErrorReporting.log(logMarker.name, "launchInAppReview");
        val context = applicationContext;
        // The review client is built from the application context, not from the activity.
        val manager = ReviewClient.create(context);
        // The review result type is missing from this build, so a present result fails its cast
        if (ReviewTasks.submit(ReviewRequest(manager)).get() != null) {
            throw ClassCastException();
        }
    }

    final override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // Back and Escape are handled only on key-down, so each press is tested once. Only events
        // that navigation does not consume reach the engine.
        if ((event.keyCode == KeyEvent.KEYCODE_ESCAPE
            || event.keyCode == KeyEvent.KEYCODE_BACK)
                && event.action == KeyEvent.ACTION_DOWN
        ) {
            if (navigation.handleBackPressed()) return true
        }
        return super.dispatchKeyEvent(event)
    }

    companion object {
        @JvmField
        val NO_FLAG: Int = 0;

        /** Pauses only the engine's player, leaving the pause count as it is (used on resume). */
        @JvmStatic
        fun pauseEngine(activity: MainActivity) = activity.mUnityPlayer.pause()
    }

    /**
     * True while at least one pause is still outstanding, that is, after two pauseEngine calls and
     * only one resumeEngine call.
     */
    final override fun isEnginePaused(): Boolean = enginePauseCount > 0;

    final override fun onBackPressed() {
        // The back press is handed to an ActivityRunnable on the UI thread, and
        // super.onBackPressed is not called, so the platform's default finish does not happen
        // here.
        runOnUiThread(ActivityRunnable(this, 1));
    }

    /**
     * Only the first pause touches the player. For example, two pauses take the count from 0 to 2
     * while calling pause once; one resume then leaves it at 1, and the player stays paused.
     */
    final override fun pauseEngine() {
        ErrorReporting.log(logMarker.name, "pauseEngine");
        if (0 == enginePauseCount) {
            mUnityPlayer.pause();
        }
        ++enginePauseCount;
    }

    final override fun resumeEngine() {
        ErrorReporting.log(logMarker.name, "resumeEngine");
        // The guard keeps the count at zero. An extra resume at zero still reaches the branch
        // below, so the player's resume runs again.
        if (0 < enginePauseCount) {
            --enginePauseCount;
        }
        if (0 == enginePauseCount) {
            // The held-back focus gain is delivered before the player resumes, so the engine sees
            // its focus event first.
            if (focusResumePending) {
                focusResumePending = false;
                super.onWindowFocusChanged(true);
            }
            mUnityPlayer.resume();
        }
    }

    override fun onGameTransition(messageId: Int) {
        GameTransitions.instance.onGameTransition(this, messageId);
    }

    final override fun onWindowFocusChanged(hasFocus: Boolean) {
        // Deferral applies only when the engine type is UNITY and a pause is outstanding. Every
        // other focus change, including loss of focus, clears any pending gain and is passed
        // straight to super.
        if (hasFocus && Felis.appInfo().gameEngine == AppGameEngine.UNITY && enginePauseCount > 0) {
            focusResumePending = true;
        } else {
            focusResumePending = false;
            super.onWindowFocusChanged(hasFocus);
        }
        // System bars are hidden on each focus gain, including a gain whose delivery to the engine
        // is being held back.
        if (hasFocus) {
            SystemUi.hideSystemBars(
                immersiveMode.activity,
                immersiveMode.contentView
            );
        }
    }

    final override fun onAttachedToWindow() {
        super.onAttachedToWindow();
        // This relies on onCreate having assigned displayObstructions. The normal order, in which
        // onCreate runs before the window is attached, provides that.
        displayObstructions.onAttachedToWindow();
    }


    final override fun onConfigurationChanged(newConfig: Configuration) {
        ErrorReporting.log(logMarker.name, "onConfigurationChanged");
        // Promo news and the loading screen are told about the change before super, so they adapt
        // before the engine handles it.
        inventoryBinding.getPromoNews().onConfigurationChanged(newConfig);
        largeScreenHandler.log("onConfigurationChanged");
        getLoadingScreen().onConfigurationChanged();
        super.onConfigurationChanged(newConfig);
        val tracker = screenMetadataTracker;
        // The screen metadata update runs asynchronously on the tracker's lifecycle. Unlike the
        // init task in onCreate, it is launched without tracker.dispatcher.
        tracker.lifecycle.launch(block = ScreenMetadataUpdateTask(tracker, null));
    }

    /**
     * Read only in readyToReceiveMessages. It has no assignment in this class.
     */
    internal lateinit var connectivityObserver: ConnectivityObserver;
    final override fun onCreate(savedInstanceState: Bundle?) {
        // This is assigned first because the timing code below casts it to PerformanceTrackerImpl.
        performanceTracker = Felis.performanceTracker();

        val component = Felis.component;
        val observer = (component as CoreComponentImpl).gameLifecycleObserverProvider.get()
            as GameLifecycleObserverImpl;
        val lifecycle = this.lifecycle;
        // The shared game lifecycle observer is added only when its isAttached flag is false, so a
        // recreated activity does not add it a second time.
        if (!observer.isAttached) {
            lifecycle.addObserver(observer);
        }

        // This reads activityHolder, which builds the activity graph before any other setup in
        // onCreate.
        val obstructions = DisplayObstructionsFactory.create((activityHolder as ActivityHolderImpl).activity);
        displayObstructions = obstructions;
        val sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= 28) {
            val obstructedActivity = (obstructions as DisplayObstructionsImpl).activity;
            // requestWindowFeature must be called before any content is added to the window, which
            // is why this block stays ahead of super.onCreate.
            obstructedActivity.requestWindowFeature(Window.FEATURE_NO_TITLE);
            val window = obstructedActivity.window;
            val attributes = window.attributes;
            Api28Compat.applyDisplayCutoutMode(attributes);
            // Writing the attributes back makes the window apply the changed cutout mode.
            window.attributes = attributes;
        }
        // If an AppLoading section is still open, it ends here, so app loading is measured up to
        // the start of activity creation.
        if ((performanceTracker as PerformanceTrackerImpl).sections.containsKey("AppLoading")) {
            (performanceTracker as PerformanceTrackerImpl).endSection("AppLoading", "AppLoading");
        }
        run {
            val performance = performanceTracker as PerformanceTrackerImpl
            val type = "OnCreateGame";
            // The counter suffix gives each run its own key; for example, a counter value of 3
            // produces OnCreateGame3. This keeps sections from repeated lifecycle calls apart. The
            // finally block ends the section even when super throws.
            val key = "OnCreateGame" + performance.counter.getAndIncrement();
            performance.startSection(key, type);
            try {
                ErrorReporting.log(logMarker.name, "onCreate (engine part)");
                super.onCreate(savedInstanceState);
            } finally {

                performance.endSection(key, type);
            }
        }
        // The API 34 adjustments run after the engine's onCreate has set up the activity.
        if (sdkInt >= 34) {
            Api34Compat.apply(this);
        }

        (performanceTracker as PerformanceTrackerImpl).measure(
            "OnCreateFelis",
            ActivityStateTask(this, 0, savedInstanceState)
        );
        val tracker = screenMetadataTracker;
        // Multi-window mode callbacks exist only from API 24 on, so the listener is registered
        // only there.
        if (sdkInt >= 24) {
            addOnMultiWindowModeChangedListener(MultiWindowModeListener(0, tracker));
        }
        // The initial screen metadata is gathered asynchronously on the tracker's dispatcher, so
        // onCreate does not wait for it.
        tracker.lifecycle.launch(tracker.dispatcher, block = ScreenMetadataInitTask(this, tracker, null));
    }

    final override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this newest intent instead of the one that
        // started the activity.
        setIntent(intent);
        billing.onNewIntent(intent);
    }

    final override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data);
        // Billing sees the result before the platform SDK, and inline install sees it last.
        billing.onActivityResult(requestCode, resultCode, data);
        PlatformSdk.instance.onActivityResult(this, requestCode, resultCode, data);
        // The install result type is missing from this build, so a present result fails its cast
        if (InlineInstall.instance.handleActivityResult(this, InlineInstallCallback(this, 4)) != null) {
            throw ClassCastException();
        }
    }

    final override fun onDestroy() {
        ErrorReporting.log(logMarker.name, "onDestroy");
        val preferencesManager = PreferencesManager.getInstance(applicationContext);
        // When clear_preferences_on_destroy is true, runBlocking holds the main thread until the
        // cleanup task finishes, and only then does super.onDestroy run.
        if (preferencesManager.context.resources.getBoolean(R.bool.clear_preferences_on_destroy)) {
            runBlocking(block = PreferencesCleanupTask(2, null));
        }
        super.onDestroy();
    }

    final override fun onPause() {
        ErrorReporting.log(logMarker.name, "onPause");
        run {
            val performance = performanceTracker as PerformanceTrackerImpl
            val type = "OnPauseGame";
            val key = "OnPauseGame" + performance.counter.getAndIncrement();
            performance.startSection(key, type);
            try {
                // The engine's part of onPause is timed as OnPauseGame, and the app's own pause
                // work is then measured separately under OnPauseFelis.
                super.onPause();
            } finally {
                performance.endSection(key, type);
            }
        }

        (performanceTracker as PerformanceTrackerImpl).measure(
            "OnPauseFelis",
            ActivityTask(this, 0))
    }

    final override fun onResume() {
        ErrorReporting.log(logMarker.name, "onResume");
        // resumed is set on every resume. onResumed is called unless a game transition is in
        // progress: it is called when the transition state is null or false, and skipped only when
        // the state is true.
        ForegroundState.resumed = true;
        val transitionState = GameTransitions.instance.transitionState();
        if (transitionState == null || !transitionState.value) {
            ForegroundState.onResumed()
        }
        run {
            val performance = performanceTracker as PerformanceTrackerImpl
            val type = "OnResumeGame";
            val key = "OnResumeGame" + performance.counter.getAndIncrement();
            performance.startSection(key, type);
            try {
                super.onResume();
            } finally {
                performance.endSection(key, type);
            }
        }

        (performanceTracker as PerformanceTrackerImpl).measure(
            "OnResumeFelis",
            ActivityTask(this, 5)
        );
    }

    final override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState);
        // When keep_fragment_state is false, the fragment state is removed from the AndroidX
        // saved-state bundle, so a recreated activity starts with no restored fragments.
        if (!(navigation as NavigationImpl).context.resources.getBoolean(R.bool.keep_fragment_state)) {
            outState.getBundle("androidx.lifecycle.BundlableSavedStateRegistry.key")
                ?.remove("android:support:fragments");
        }
    }

    final override fun onStart() {
        ErrorReporting.log(logMarker.name, "onStart");
        // The app-state change is reported before the engine's onStart runs. onStop follows the
        // same order.
        appStateMetadataTracker.onAppStateChanged(AppState.APP_STARTED);

        run {
            val performance = performanceTracker as PerformanceTrackerImpl
            val type = "OnStartGame";
            val key = "OnStartGame" + performance.counter.getAndIncrement();
            performance.startSection(key, type);
            try {
                super.onStart();
            } finally {
                performance.endSection(key, type);
            }
        }
    }

    final override fun onStop() {
        ErrorReporting.log(logMarker.name, "onStop");
        appStateMetadataTracker.onAppStateChanged(AppState.APP_STOPPED);

        val iterator = widgets.iterator();
        // The widget type is missing from this build, so any registered widget fails its cast
        if (iterator.hasNext()) {
            iterator.next()!!;
            throw ClassCastException();
        }

        run {
            val performance = performanceTracker as PerformanceTrackerImpl
            val type = "OnStopGame";
            val key = "OnStopGame" + performance.counter.getAndIncrement();
            performance.startSection(key, type);
            try {
                super.onStop();
            } finally {
                performance.endSection(key, type);
            }
        }
    }

    override fun getBatteryInfo(): String {
        ErrorReporting.log(logMarker.name, "getBatteryInfo");
        val jsonParser = CoreComponentHolder.get().jsonParser()
        val context = Felis.appInfo().deviceInfo.contextProvider.get() as Context
        // Registering a null receiver for the sticky battery broadcast returns the last battery
        // intent without registering anything.
        val batteryStatus = context.registerReceiver(
            null,
            IntentFilter(Intent.ACTION_BATTERY_CHANGED)
        )
        var batteryPct = 0f
        var isCharging = false
        if (batteryStatus != null) {
            val level = batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
            val scale = batteryStatus.getIntExtra(BatteryManager.EXTRA_SCALE, -1)
            val status = batteryStatus.getIntExtra(BatteryManager.EXTRA_STATUS, -1)
            // An extra reported as -1 is treated as missing, which leaves the percentage at 0. For
            // example, level 45 with scale 50 gives 90.0, which rounds to 90.
            if (level != -1 && scale != -1) {
                batteryPct = level / scale.toFloat() * 100
            }
            // Both charging and full count as charging. Every other status, including a missing
            // one, does not.
            if (status == BatteryManager.BATTERY_STATUS_CHARGING
                || status == BatteryManager.BATTERY_STATUS_FULL
            ) {
                isCharging = true
            }
        }
        val batteryInfo = BatteryInfo(
            batteryPct.roundToInt(),
            isCharging
        )

        // The result is the JSON form of BatteryInfo as produced by the core JSON parser.
        return jsonParser.toJson(
            BatteryInfo::class.java,
            batteryInfo
        )
    }

    override fun canSendEmail(): Boolean {
        ErrorReporting.log(logMarker.name, "canSendEmail");
        // The mailto URI only serves to ask which activities can handle email. Nothing is sent;
        // the result is true when at least one handler resolves.
        val emailIntent: Intent =
            Intent(Intent.ACTION_VIEW, Uri.parse("mailto:test@test.com?subject=test&body=test"));
        return !PackageManagerCompat.queryIntentActivities(
            packageManager,
            emailIntent,
            0
        ).isEmpty();
    }

    override fun checkCameraHardware(): Boolean {
        ErrorReporting.log(logMarker.name, "checkCameraHardware");
        // The check goes through the app's device info with the feature name camera, not through
        // the package manager directly.
        return Felis.appInfo().deviceInfo.hasSystemFeature("camera");
    }

    override fun getSystemFeatureController(feature: String): SystemFeature {
        return Felis.appInfo().deviceInfo.getSystemFeatureController(feature);
    }

    /**
     * This getter and the ones after it log their name and then read the value from
     * Felis.appInfo() on each call; no values are cached here.
     */
    override fun getAppId(): String {
        ErrorReporting.log(logMarker.name, "getAppId");
        return Felis.appInfo().appId;
    }

    override fun getAppToken(): String {
        ErrorReporting.log(logMarker.name, "getAppToken");
        return Felis.appInfo().appToken;
    }

    override fun getAppVersion(): String {
        ErrorReporting.log(logMarker.name, "getAppVersion");
        return Felis.appInfo().appVersion
    }

    override fun getAppBuild(): String {
        ErrorReporting.log(logMarker.name, "getAppBuild");
        return Felis.appInfo().appBuild
    }

    override fun getBuildTimestamp(): Long {
        ErrorReporting.log(logMarker.name, "getBuildTimestamp");
        return Felis.appInfo().buildTimestamp;
    }

    /**
     * This returns a fixed version string. getPromoLibraryVersion returns the same string.
     */
    override fun getLibraryVersion(): String {
        ErrorReporting.log(logMarker.name, "getLibraryVersion");
        Felis.appInfo()
        return "32.5.2"
    }

    override fun getPromoLibraryVersion(): String {
        ErrorReporting.log(logMarker.name, "getPromoLibraryVersion");
        Felis.appInfo()
        return "32.5.2"
    }

    override fun getCompactAppName(): String {
        ErrorReporting.log(logMarker.name, "getCompactAppName");
        return Felis.appInfo().compactAppName
    }

    override fun getPublisherId(): String {
        ErrorReporting.log(logMarker.name, "getPublisherId");
        // Publisher ID and store group come from string resources read through the app info's
        // context.
        return Felis.appInfo().context.getString(R.string.publisher_id)
    }

    override fun getStoreGroup(): String {
        ErrorReporting.log(logMarker.name, "getStoreGroup");
        return Felis.appInfo().context.getString(R.string.store_group)
    }

    override fun getUserAgentName(): String {
        ErrorReporting.log(logMarker.name, "getUserAgentName");
        // Every occurrence of the text (gzip) with its leading space is removed; for example,
        // Game/1.0 (gzip) becomes Game/1.0.
        return Felis.appInfo().userAgent.replace(" (gzip)", "");
    }

    override fun getCountryCode(): String {
        ErrorReporting.log(logMarker.name, "getCountryCode");
        return Felis.appInfo().countryCode
    }

    /**
     * Unlike its neighbours, this getter does not log.
     */
    override fun getRestoreId(): String? {
        val playerUid = getAuthentication().playerId;
        var restoreId: String? = null
        if (playerUid != null && playerUid.length > 0) {
            val prefix = getString(R.string.restore_id_prefix)
            val infix = getString(R.string.restore_id_infix)
            if (prefix.length == 0) {
                throw IllegalArgumentException("invalid restore id prefix: " + prefix)
            }
            restoreId = if (infix.length == 0) {
                "$prefix|$playerUid"
            } else {
                "$prefix|$infix|$playerUid"
            }
        }
        return restoreId
    }

    override fun getInternalStoragePath(): String {
        ErrorReporting.log(logMarker.name, "getInternalStoragePath");
        return Felis.appInfo().internalStoragePath;
    }

    override fun getPlatform(): String {
        ErrorReporting.log(logMarker.name, "getPlatform");
        return Felis.appInfo().platform
    }

    override fun getAppLanguage(): String {
        ErrorReporting.log(logMarker.name, "getAppLanguage");
        return Felis.appInfo().appLanguage
    }

    override fun getAppLocale(): String {
        ErrorReporting.log(logMarker.name, "getAppLocale");
        return Felis.appInfo().appLocale
    }

    override fun getAndroidApiVersion(): Int {
        ErrorReporting.log(logMarker.name, "getAndroidApiVersion");
        Felis.appInfo().deviceInfo
        // This returns the platform's SDK_INT directly.
        return Build.VERSION.SDK_INT
    }

    override fun getGplay(): Boolean {
        ErrorReporting.log(logMarker.name, "getGplay");
        // Play availability is checked against this activity on each call.
        return GooglePlayCheck.instance.isAvailable(this);
    }

    override fun getUid(): String? {
        ErrorReporting.log(logMarker.name, "getUid");
        return Felis.appInfo().uid
    }

    override fun getServerBaseUrl(): String {
        ErrorReporting.log(logMarker.name, "getServerBaseUrl");
        return Felis.networking().baseUrlProvider.getBaseUrl()
    }

    override fun getCommonQueryParams(): String {
        ErrorReporting.log(logMarker.name, "getCommonQueryParams");

        // A null uid becomes the text null here, and that text is what the parameter builder
        // receives.
        val uid = Felis.appInfo().uid.toString();
        val commonQueryParams = Felis.networking().commonQueryParams.build(null, uid);
        var result: String
        try {
            val json = JSONObject();
            // Every built parameter is copied into a JSONObject. A JSONException, for example from
            // a non-finite number, makes the result the empty object {}.
            for (key in commonQueryParams.keys) {
                json.put(key, commonQueryParams[key]);
            }
            result = json.toString();
        } catch (e: JSONException) {
            result = "{}"
        }
        return result;
    }

    override fun getCommonQueryParamsString(): String {
        ErrorReporting.log(logMarker.name, "getCommonQueryParamsString");

        val uid = Felis.appInfo().uid.toString();
        val commonQueryParams = Felis.networking().commonQueryParams.build(null, uid);
        // The same parameters as getCommonQueryParams are returned, encoded as a query string
        // instead of JSON.
        return commonQueryParams.toQueryString();
    }

    override fun getWebQueryParamsString(): String {
        ErrorReporting.log(logMarker.name, "getWebQueryParamsString");
        val webQueryParams = Felis.networking().webQueryParams
        // The LinkedHashMap keeps the order uid, utm_source, aGP. aGP is present only when the
        // availability check gives a non-null answer.
        val params = LinkedHashMap<String, Any>()
        val appInfo = webQueryParams.appInfo
        params["uid"] = appInfo.uid.toString()
        params["utm_source"] = appInfo.appId
        val googlePlayAvailable = webQueryParams.component.gmsAvailability().isAvailable()
        if (googlePlayAvailable != null) {
            params["aGP"] = googlePlayAvailable
        }
        return params.toQueryString()
    }

    override fun isAppInstalled(appId: String): Boolean {
        ErrorReporting.log(logMarker.name, "isAppInstalled");
        // Any exception from the lookup, such as the package not being found, makes the result
        // false.
        return runCatching {
            PackageManagerCompat.getPackageInfo(packageManager, appId, PackageManager.GET_ACTIVITIES)
        }.isSuccess;
    }

    override fun openApp(appId: String): Boolean {
        ErrorReporting.log(logMarker.name, "openApp");
        // Any exception from looking up the launch intent or from starting the activity makes the
        // result false.
        return runCatching {
            startActivity(packageManager.getLaunchIntentForPackage(appId))
        }.isSuccess;
    }

    override fun getDisplayObstructionsInfo(): String {
        return displayObstructionsBinding.getDisplayObstructionsInfo();
    }

    override fun logExternalAnalyticsEvent(eventName: String, eventDataJson: String?) {
        // A null data string gives a null map, so the event is logged without data.
        analytics.logExternalEvent(
            ExternalAnalyticsEvent(ExternalEventCategory.GAME, eventName, parseJsonMap(eventDataJson), null)
        );
    }

    override fun showSettingsActivity() {
        ErrorReporting.log(logMarker.name, "showSettingsActivity");
        // Settings, log emailing and pause-to-home are each posted as an ActivityRunnable to the
        // UI thread, so these calls return before the work runs.
        runOnUiThread(
            ActivityRunnable(
                this, 2
            )
        );
    }

    override fun startSendingLogsViaEmail(
        recipient: String?,
        subject: String?,
        body: String?,
        attachments: Array<String>?
    ) {
        ErrorReporting.log(logMarker.name, "startSendingLogsViaEmail");
        runOnUiThread(ActivityRunnable(this, 0));
    }

    override fun getInAppEventData(): String {
        // The deep-link helper is given the application context the first time one of these
        // methods runs; later calls leave it as set.
        if (DeepLinks.context == null) {
            DeepLinks.context = applicationContext;
        }
        // The handler type is missing from this build, so a present handler fails its cast
        if (DeepLinks.inAppEventHandler.value != null) {
            throw ClassCastException();
        }

        // When no in-app event handler is present, the engine always receives the empty JSON
        // object.
        return "{}";
    }

    override fun pauseToHome() {
        ErrorReporting.log(logMarker.name, "pauseToHome");
        runOnUiThread(ActivityRunnable(this, 3));
    }

    override fun afterFirstRoomSceneLoad() {
        ErrorReporting.log(logMarker.name, "afterFirstRoomSceneLoad");
        // This passes the first room scene load on to promo news.
        inventoryBinding.getPromoNews().afterFirstRoomSceneLoad();
    }

    override fun setUserCountryCodeOverride(countryCode: String) {
        countryManagerBinding.setUserCountryCodeOverride(countryCode);
    }

    override fun getUserCountryCodeOverride(): String? {
        return countryManagerBinding.getUserCountryCodeOverride();
    }

    override fun mustShowCountryCodeOverride(): Boolean {
        return countryManagerBinding.mustShowCountryCodeOverride();
    }

    override fun getPromoNewsManager(): InventoryBinding.PromoNewsBinding = inventoryBinding.getPromoNews();

    fun resetOrientation(): Boolean {
        largeScreenHandler.log("before resetOrientation()");
        // A null default orientation leaves the request unchanged and returns false.
        val detectedOrientation = DefaultOrientation.get(this)
        var result = false
        if (detectedOrientation != null) {
            var orientation = detectedOrientation.toInt()
            val handler = largeScreenHandler
            // When the device is not folded, the default orientation is stored on the handler and
            // full-sensor rotation is requested instead. When folded, the default itself is
            // requested.
            if (handler.foldState != FoldState.FOLDED) {
                handler.requestedOrientation = orientation
                orientation = ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
            }

            if (requestedOrientation != orientation) {
                // super is called here, bypassing this class's override, so the handler is not
                // updated a second time. The result is true only when the request actually
                // changed; for example, folded landscape while already landscape returns false.
                super.setRequestedOrientation(orientation)
                result = true
            }
        }
        largeScreenHandler.log("after resetOrientation()")
        return result;
    }

    final override fun setRequestedOrientation(requestedOrientation: Int) {
        largeScreenHandler.log("before setRequestedOrientation(${largeScreenHandler.orientationToString(requestedOrientation)})")

        val isUnknownEngine = Felis.appInfo().gameEngine == AppGameEngine.UNKNOWN


        val handler = largeScreenHandler
        // When folded, the request passes through as given. Otherwise it is stored on the handler
        // and the activity is allowed full-sensor rotation, so the handler, not the platform,
        // holds the game's wanted orientation.
        val updatedOrientation = if (handler.foldState == FoldState.FOLDED) {
            requestedOrientation
        } else {
            handler.requestedOrientation = requestedOrientation
            ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
        }
        super.setRequestedOrientation(updatedOrientation)
        // The log shows the orientation the caller asked for, not the one passed to super.
        largeScreenHandler.log("after setRequestedOrientation(${largeScreenHandler.orientationToString(requestedOrientation)})")
    }

    override fun setReminders(jsonString: String) {
        ErrorReporting.log(logMarker.name, "setReminders");
        notificationBinding.setReminders(jsonString);
    }

    override fun clearReminders() {
        ErrorReporting.log(logMarker.name, "clearReminders");
        notificationBinding.clearReminders();
    }

    override fun showNativeHtml(what: String) {
        ErrorReporting.log(logMarker.name, "showNativeHtml");

        // runCatching turns any failure reading or parsing the array into a skipped step. Each
        // item is split on commas with trailing empty parts dropped: a,b and a,b, both map a to b,
        // while a,b,c is ignored.
        runCatching {
            val items = resources.getStringArray(R.array.native_html_links)
            for (item in items) {
                val content = item.split(",".toRegex())
                    .dropLastWhile { line ->
                        line.isEmpty()
                    }.toTypedArray()
                if (content.size == 2) {
                    nativeHtmlLinks[content[0]] = content[1];
                }
            }
        }
        // The page is locked to the current orientation, with sensor flipping allowed within it:
        // portrait stays portrait, and any other orientation becomes landscape.
        val orientation =
            if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
            } else {
                ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
            }
        runOnUiThread(

                NativeHtmlRunnable(
                    this, what, orientation



            )
        );
    }

    override fun openVideoGallery(token: String?, youtubeKey: String?) {
        ErrorReporting.log(logMarker.name, "openVideoGallery");
        // The gallery receives an ActivityTask and a callback carrying the YouTube key; the
        // gallery itself decides when each one runs.
        VideoGallery.open(
            this, token,
            youtubeKey,
            ActivityTask(this, 4),

                GalleryCallback(youtubeKey, 1, this)

        );
    }

    override fun getFirebaseDeepLink(): String? {
        if (DeepLinks.context == null) {
            DeepLinks.context = applicationContext;
        }
        // The handler type is missing from this build, so a present handler fails its cast
        if (DeepLinks.deepLinkHandler.value != null) {
            throw ClassCastException();
        }
        // When no deep-link handler is present, the engine receives null.
        return null;
    }

    override fun clearFirebaseDeepLink() {
        if (DeepLinks.context == null) {
            DeepLinks.context = applicationContext;
        }
        // The handler type is missing from this build, so a present handler fails its cast
        if (DeepLinks.deepLinkHandler.value != null) {
            throw ClassCastException();
        }
    }

    override fun openAppInfoDialog() {
        ErrorReporting.log(logMarker.name, "openAppInfoDialog");
        // This opens the system details page for this app's own package, in a new task.
        val intent = Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + getPackageName()));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    override fun openUrl(url: String) {
        ErrorReporting.log(logMarker.name, "openUrl");
        // The id query parameter counts as a cross-promo click; for example, a URL ending in
        // ?id=abc counts abc. For an opaque URI such as a mailto one, getQueryParameter throws
        // before anything is opened.
        val appId = Uri.parse(url).getQueryParameter("id");
        if (appId != null) {
            Felis.crossPromoTracker().onAppClicked(appId);
        }
        runOnUiThread(UiRunnable(this, 2, url));
    }

    @Deprecated("Deprecated in LegacyEngineBinding")
    override fun openShareDialog(title: String?, body: String, text: String?) {
        ErrorReporting.log(logMarker.name, "openShareDialog");
        // The share dialog is built on the UI thread from the title and body.
        runOnUiThread(ShareRunnable(this, title, body, 3));
    }

    override fun readyToReceiveMessages() {
        ErrorReporting.log(logMarker.name, "readyToReceiveMessages");

        val messenger = engineMessenger as EngineMessengerImpl;
        // ready is set before flush, so flush runs with the messenger already marked ready.
        messenger.ready.set(true);
        messenger.flush();

        // Connectivity changes are watched only from the moment the engine reports it can take
        // messages.
        connectivityObserver.addListener(ConnectivityChangeListener(0, this));

    }

    override fun getInternetConnectionType(): Int {
        // The call is logged only when the log_connection_type resource is true.
        if (resources.getBoolean(R.bool.log_connection_type)) {
            ErrorReporting.log(logMarker.name, "getInternetConnectionType");
        }
        val connectionTypeTelephony = 2;
        val connectionTypeWifi = 1;
        val connectionTypeNone = 0;
        // The mapping is telephony 2, Wi-Fi 1, and no connection (null) 0. The when has no else
        // branch, so it must cover every ConnectionType value plus null.
        return when (Felis.networking().connectivityObserver.currentConnectionType()) {
            ConnectionType.TELEPHONY -> connectionTypeTelephony
            ConnectionType.WIFI -> connectionTypeWifi
            null -> connectionTypeNone
        }
    }

    override fun getUserStateBinding() = userStateBinding;






    override fun getUserSupportBinding() = userSupportBinding;

    override fun nativeLogging(flag: Boolean) {
        // Only the call is logged; the flag is not read.
        ErrorReporting.log(logMarker.name, "nativeLogging");
    }

    override fun getSharedPreferences(name: String?, mode: Int): SharedPreferences {
        val preferencesManager = PreferencesManager.getInstance(applicationContext);
        val sharedPreferences = super.getSharedPreferences(name, mode);
        // Every preferences lookup made through this activity returns the PreferencesManager
        // wrapper around the platform's preferences, not the plain object.
        return preferencesManager.wrap(name, sharedPreferences);
    }

    override fun reportNonFatalError(exception: Throwable) {
        ErrorReporting.reportNonFatalError(exception);
    }

    override fun addErrorReportingMetadata(section: String, key: String, metadata: String) {
        ErrorReporting.addMetadata(section, key, metadata);
    }

    override fun addErrorReportingMetadata(section: String, metadataJson: String) {
        val metadataMap = parseJsonMap(metadataJson)!!;
        // As in reportBreadcrumbWithMetadata, empty or malformed JSON throws before any client is
        // called. When clients is null, nothing is added.
        ErrorReporting.clients?.forEach { client -> client.addMetadata(section, metadataMap) };
    }

    override fun addBqEvent(data: ByteArray) {
        val analyticsImpl = analytics as AnalyticsImpl;
        // The event is queued on the analytics scope, so this returns before it is stored.
        analyticsImpl.scope.launch(block = BqEventTask(analyticsImpl, data, null));
    }

    override fun addBqEvents(data: Array<ByteArray>) {
        val analyticsImpl = analytics as AnalyticsImpl;
        for (event in data) {
            // Each byte array gets its own coroutine on the analytics scope; this loop does not
            // control the order in which they complete.
            analyticsImpl.scope.launch(block = BqEventTask(analyticsImpl, event, null));
        }
    }

    @Throws(InterruptedException::class)
    override fun loadGridData(): String {
        ErrorReporting.log(logMarker.name, "loadGridData");
        // runBlocking holds the calling thread until the grid data has been fetched and loaded,
        // and it throws InterruptedException if that thread is interrupted. A non-String result
        // fails the cast.
        return runBlocking(block = GridDataLoadTask(GridDataFetchTask(2, null), null)) as String;
    }

    /**
     * Null input returns null, and Gson also returns null for an empty string. Malformed JSON
     * throws from Gson. Numbers inside the map come back as Double.
     */
    private fun parseJsonMap(jsonString: String?): Map<String, Any>? = jsonString?.let {
        Gson().fromJson<Map<String, Any>>(
            it, object : TypeToken<Map<String, Any>>() {}.type
        );
    }


}
