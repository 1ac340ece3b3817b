/*
 * Runs one of several unrelated actions on base and payload, chosen by the integer opType, so one
 * invokable class can stand in for many small lambdas. Case 0 finishes setting up a MainActivity
 * after its content view exists. It covers the window format, the navigation container and
 * controller, insets handling, the startup controller and heartbeat, the video gallery tracker,
 * and several lifecycle-scoped coroutines. The other cases remove registrations (a registry
 * callback, a layout listener, a receiver, a display listener), show the web view's error state
 * and start a retry, walk a ScatterSet, run a WorkManager transaction and reschedule, or pop the
 * navigation back stack. Each case casts base and payload to the types it needs, so an opType
 * paired with the wrong arguments fails with ClassCastException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.dispatch

import logging.Logs
import dagger.internal.Preconditions

import android.content.Intent
import android.graphics.PixelFormat
import android.hardware.display.DisplayManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavHost
import androidx.work.impl.Schedulers
import androidx.work.impl.WorkManagerImpl

import callbacks.IndexedCallback

import com.ixtenix.felis.MainActivity
import com.ixtenix.felis.R
import com.ixtenix.felis.ui.webview.WebViewFragment
import com.ixtenix.felis.videogallery.core.tracker.model.Ads
import com.ixtenix.felis.videogallery.core.tracker.model.Screen
import com.ixtenix.felis.videogallery.core.tracker.model.Session
import com.ixtenix.felis.videogallery.core.tracker.model.Video

import components.ActivityComponents

import config.ConfigLoader
import config.ConfigRepository
import config.ConfigStorage

import dagger.internal.DoubleCheck

import di.AppComponents

import display.DisplayChangeListener

import engine.EngineState

import heartbeat.HeartbeatImpl

import java.util.Arrays
import java.util.ServiceConfigurationError
import java.util.UUID

import kotlinx.coroutines.launch

import layout.LayoutChangeListener

import lifecyclecallbacks.ActivityCallback

import loading.StartupChecks
import loading.StartupController
import loading.StartupJob

import logging.Loggers
import logging.TaggedLogger

import nativelog.NativeLog

import navigation.NavigationProvider
import navigation.binding.NavigationBinder
import navigation.impl.NavigationImpl

import obstructions.DisplayObstructionsImpl
import obstructions.InsetsMapper
import obstructions.ObstructionsCollector

import providers.ComponentProvider

import receivers.ReceiverRegistration
import receivers.RegisteredReceiver

import region.RegionDetector

import registry.CallbackRegistry

import runnables.TaskRunnable

import services.FeatureService

import starter.ActivityStarter

import startup.StartupFlagCollector
import startup.StartupState

import startuphelper.StartupHelperImpl

import videogallery.VideoGallery
import videogallery.VideoGalleryLauncher
import videogallery.tracking.TrackerKey
import videogallery.tracking.VideoGalleryTrackerImpl

import androidx.collection.ScatterSet

import webview.WebViewRetryJob

import worktasks.IndexedTask

import wrappers.ProviderWrapper

/**
 * Runs one of several small tasks, chosen by [opType], on [base] and [payload].
 */
class RunnableTask(
    val base: Any?,
    val opType: Int,
    val payload: Any?
) : () -> Any? {
    /**
     * Every branch yields Unit, since the last calls in cases 3, 4, 9 and else return nothing. Any
     * opType without its own branch, such as 5, 7 or 13, falls to else and is treated as a display
     * listener removal.
     */
    override fun invoke(): Any? = when (opType) {
        // Finishes the main activity's setup: views, navigation, startup and tracking.
        0 -> run {
            // For case 0, payload is read at the end as the activity's saved-state Bundle, which
            // may be null.
            val activity = base as MainActivity
            activity.performanceTracker.measure("ActivityDepInjection", ActivityDepInjection(activity, 1))
            // mainView must be assigned here because immersiveMode.attach and the insets listener
            // below both read it.
            activity.mainView = activity.findViewById<View>(R.id.main_view) as ConstraintLayout
            val window = activity.window
            window.takeSurface(null)
            // RGBX_8888 is an opaque 32-bit format with no alpha channel.
            window.setFormat(PixelFormat.RGBX_8888)
            activity.immersiveMode.attach(activity.mainView)
            activity.largeScreenHandler().register(DecorListener(0, activity))
            val navigation = activity.navigation() as NavigationImpl
            val container = activity.findViewById<View>(R.id.main_navigation_container) as ViewGroup
            val navigationViewId: Int? = R.id.overlay_container
            // Inflated with attachToRoot false so the view picks up the container's layout params,
            // but it is added only after the handler has been given the same view.
            val navContainer = LayoutInflater.from(container.context).inflate(R.layout.felis_navigation_container, container, false)
            navigation.navContainer = navContainer
            val hostActivity = navigation.activity
            val containerHandler = navigation.containerHandler
            // With no containerHandler, the inflated view is still added to the container, but no
            // handler is registered for it.
            if (containerHandler != null) {
                containerHandler.activity = hostActivity
                containerHandler.container = navContainer
                containerHandler.navigationViewId = navigationViewId
                navigation.addHandler(hostActivity, containerHandler)
            }
            container.addView(navigation.navContainer)
            // A non-null cast, so setup throws here if nav_host_fragment is not in the activity's
            // layout.
            val navHost = hostActivity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHost
            val navController = navHost.navController
            navigation.navController = navController
            navController.addOnDestinationChangedListener(navigation)
            // navigation listens for destination changes and controllerHolder shares the same
            // controller instance.
            navigation.controllerHolder.navController = navigation.navController
            (activity.navigation() as NavigationImpl).addHandler(activity, activity.navigationEngineHandler)
            NavigationBinder.bind(activity, activity.navigation(), IndexedCallback(25))
            val displayObstructions = activity.displayObstructions as DisplayObstructionsImpl
            val mainView = activity.mainView
            // LiveData observation is tied to displayObstructions.lifecycleOwner, so it is removed
            // when that lifecycle is destroyed.
            displayObstructions.insets.map(InsetsMapper(2, null)).observe(displayObstructions.lifecycleOwner, displayObstructions)
            mainView.setOnApplyWindowInsetsListener(displayObstructions)
            displayObstructions.scope.launch(block = ObstructionsCollector(displayObstructions, null))
            val activityScope = activity.lifecycleScope
            // StartupState.onTaskRootStart runs only for the task-root activity, and only while
            // the engine flag is missing or false.
            if (activity.isTaskRoot) {
                val flag = EngineState.initializedFlag()
                if (flag == null || !flag.value) {
                    StartupState.onTaskRootStart()
                }
            }
            // The flag is read again, so the collector is launched whenever the flag exists,
            // whether or not this activity is the task root.
            val initializedFlag = EngineState.initializedFlag()
            if (initializedFlag != null) {
                activityScope.launch(block = StartupFlagCollector(initializedFlag, null))
            }
            activity.permissionsBinding.attach(activity)
            activity.refreshUi()
            activity.refreshUi()
            // The startup graph is built by hand against AppComponents, using startupHelper's
            // activity rather than this one for scope and navigation.
            val startupHelper = activity.startupHelper as StartupHelperImpl
            val startupActivity = startupHelper.activity
            val component = AppComponents.get()
            val startupScope = startupActivity.lifecycleScope
            val startupNavigation = NavigationProvider.get(startupActivity)
            val configProvider = ComponentProvider(component, 22)
            val controllerProvider = ComponentProvider(component, 21)
            val controllerProviderWrapper = ProviderWrapper(controllerProvider)
            val gdpr = component.gdprProvider.get()
            // checkNotNullFromComponent throws NullPointerException if the component returned
            // null, so a missing binding stops setup here.
            Preconditions.checkNotNullFromComponent(gdpr)
            val analytics = component.analytics()
            Preconditions.checkNotNullFromComponent(analytics)
            val dispatcher = component.dispatcher()
            Preconditions.checkNotNullFromComponent(dispatcher)
            // DoubleCheck.lazy calls configProvider at most once, on first get, and caches the
            // result.
            val lazyConfig = DoubleCheck.lazy(configProvider)
            val configRepository = ConfigRepository(dispatcher, lazyConfig)
            val context = component.context
            val configStorage = ConfigStorage(context)
            val configLoader = ConfigLoader(startupActivity, startupScope, startupNavigation, analytics, configRepository, configStorage)
            val featureConfig = ActivityComponents.get(startupActivity, ActivityCallback(startupActivity, 1)).featureProvider.get().config
            Preconditions.checkNotNullFromProvides(featureConfig)
            val connectivity = component.connectivity()
            Preconditions.checkNotNullFromComponent(connectivity)
            val appState = component.appState()
            Preconditions.checkNotNullFromComponent(appState)
            val backgroundDispatcher = component.dispatcherProvider.get()
            Preconditions.checkNotNullFromComponent(backgroundDispatcher)
            val isChinaForChecks = RegionDetector.isChina(context)
            val startupChecks = StartupChecks(startupActivity, featureConfig, connectivity, appState, backgroundDispatcher, isChinaForChecks)
            val heartbeat = component.heartbeatProvider.get()
            Preconditions.checkNotNullFromComponent(heartbeat)
            // This value controls both the log line and whether the heartbeat starts below.
            val isChina = RegionDetector.isChina(context)
            val controllerAnalytics = component.analytics()
            Preconditions.checkNotNullFromComponent(controllerAnalytics)
            val controllerDispatcher = component.dispatcher()
            Preconditions.checkNotNullFromComponent(controllerDispatcher)
            val lazyController = DoubleCheck.lazy(controllerProviderWrapper)
            val startupController = StartupController(
                startupActivity,
                startupScope,
                gdpr,
                configLoader,
                startupChecks,
                heartbeat,
                isChina,
                controllerAnalytics,
                controllerDispatcher,
                lazyController
            )
            // The loading screen is bound to the controller before StartupJob is launched.
            activity.loadingScreen.bind(activity, startupController)
            val onStarted = ActivityDepInjection(activity, 2)
            Logs.log("Running onStart() (china: " + isChina + ")...")
            // The heartbeat is cast to HeartbeatImpl, enabled and started only when isChina is
            // false.
            if (!isChina) {
                Logs.log("Enable heartbeat")
                val heartbeatImpl = heartbeat as HeartbeatImpl
                heartbeatImpl.enabled = true
                heartbeatImpl.start()
            }
            // StartupJob runs in the startup activity's lifecycleScope and is handed onStarted,
            // the ActivityDepInjection with index 2.
            startupScope.launch(block = StartupJob(startupController, onStarted, null))
            NativeLog.info((Loggers.get("MainActivity") as TaggedLogger).delegate, "onCreate (native part)")
            val serviceIterator = try {
                Arrays.asList(*emptyArray<FeatureService>()).iterator()
            } catch (e: Throwable) {
                throw ServiceConfigurationError(e.message, e)
            }
            val services = ArrayList<FeatureService>()
            while (serviceIterator.hasNext()) {
                val service = serviceIterator.next()
                service.load(Unit)
                services.add(service)
            }
            if (services.size > 1) {
                throw IllegalStateException(
                    "Multiple implementations available when expecting only one for: '" + FeatureService::class.java.name + "'"
                )
            }
            val featureService = services.firstOrNull()
            activity.lifecycleScope.launch(block = ActivityCollector(activity, null))
            val galleryComponent = VideoGallery.component
            // The tracker's state is restored from its store before start(). A missing sequence
            // becomes 0L, while a missing session, video, ad or screen stays null.
            val tracker = galleryComponent.value.trackerProvider.get() as VideoGalleryTrackerImpl
            val lifecycle = activity.lifecycle
            // Registering the tracker as an observer ties it to this activity's lifecycle.
            lifecycle.addObserver(tracker)
            val store = tracker.store
            val sequence = store.get(TrackerKey.Sequence) as Long?
            tracker.sequence = sequence ?: 0L
            tracker.session = store.get(TrackerKey.Session) as Session?
            tracker.video = store.get(TrackerKey.Video) as Video?
            tracker.ads = store.get(TrackerKey.Ad) as Ads?
            tracker.screen = store.get(TrackerKey.Screen) as Screen?
            tracker.start()
            val activityStarter = ActivityStarter(activity)
            // The launcher runs in the gallery's mainScope rather than the activity's
            // lifecycleScope.
            galleryComponent.value.dispatchers.mainScope().launch(block = VideoGalleryLauncher(activity, activity, activityStarter, null))
            // A non-null Bundle makes the activity launch itself with SINGLE_TOP and CLEAR_TOP,
            // then finish; a null Bundle skips this. The lines after the block still run in both
            // cases.
            if ((payload as Bundle?) != null) {
                val intent = Intent(activity, activity.javaClass)
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                activity.startActivity(intent)
                activity.finish()
            }
            activity.lifecycleScope.launch(block = ActivityMonitor(activity, null))
            Unit
        }
        1 -> run {
            // Case 1 switches the fragment to its error state: the web view and progress bar are
            // hidden, and the error view and close button are shown.
            val fragment = base as WebViewFragment
            // Throws NullPointerException if the fragment's view binding is already cleared.
            val binding = fragment.binding!!
            binding.webView.visibility = View.INVISIBLE
            fragment.errorView.visibility = View.VISIBLE
            fragment.closeButton.visibility = View.VISIBLE
            fragment.progressBar.visibility = View.INVISIBLE
            val owner = fragment.viewLifecycleOwner
            // The retry job runs in the view lifecycle's scope, so it is cancelled when the
            // fragment's view is destroyed; payload must be a FragmentActivity.
            owner.lifecycleScope.launch(block = WebViewRetryJob(fragment, payload as FragmentActivity, null))
            Unit
        }
        2 -> {
            (base as CallbackRegistry).callbacks.remove(payload as RegistryCallback)
            Unit
        }
        3 -> {
            (base as View).removeOnLayoutChangeListener(payload as LayoutChangeListener)
        }
        4 -> {
            (base as ReceiverRegistration).context.unregisterReceiver(payload as RegisteredReceiver)
        }
        6 -> {
            // Case 6 calls payload once for each element found in the set's metadata scan.
            val base = base as ScatterSet<*>
            val payload = payload as (Any?) -> Unit
            val bits = base.metadata
            val values = base.elements
            // The scan covers words 0 through size - 2. With fewer than two metadata words,
            // lastWord is negative and nothing is visited.
            var lastWord = bits.size - 2
            // Visits every occupied slot, one 8-slot metadata word at a time.
            if (lastWord >= 0) {
                var wordIndex = 0
                while (true) {
                    var word = bits[wordIndex]
                    // Words that fail this bit test are skipped without checking their bytes one
                    // by one.
                    if (((word.inv() shl 7) and word and -9187201950435737472L) != -9187201950435737472L) {
                        // slotCount is 8 for every word before index lastWord and 7 for word lastWord, since (wordIndex -
                        // lastWord).inv() is negative only when wordIndex == lastWord. With bits.size 3, lastWord is 1: word 0
                        // visits 8 slots and word 1 visits 7.
                        val slotCount = 8 - ((wordIndex - lastWord).inv() ushr 31)
                        for (slot in 0 until slotCount) {
                            // The low byte of word is the current slot's metadata, and only bytes
                            // below 128 pass their element to payload. For example, word 1, slot 3
                            // reads values[11].
                            if ((word and 0xFFL) < 128L) {
                                payload.invoke(values[(wordIndex shl 3) + slot])
                            }
                            // Shifting right by 8 moves the next slot's byte into the low
                            // position.
                            word = word shr 8
                        }
                        // A word with fewer than 8 slots is the last one scanned, so the loop ends
                        // there.
                        if (slotCount != 8) break
                    }
                    if (wordIndex == lastWord) break
                    wordIndex++
                }
            }
            Unit
        }
        9 -> {
            // Case 9 uses the WorkManager instance's database and scheduler list, with payload as
            // the work UUID.
            val base = base as WorkManagerImpl
            val db = base.workDatabase
            val payload = payload as UUID
            // The task's database work runs inside one Room transaction, and scheduling happens
            // only after runInTransaction returns.
            db.runInTransaction(TaskRunnable(28, IndexedTask(base, 23, payload)))
            Schedulers.schedule(base.configuration, base.workDatabase, base.schedulers)
        }
        12 -> run {
            val navController = (payload as NavigationImpl).navController
            // Case 12 reads base as an optional destination id, and payload is the NavigationImpl
            // that holds the controller.
            val destinationId = base as Int?
            val id = destinationId ?: R.id.navigation_home
            // A null id pops back to navigation_home and keeps it, for example
            // popBackStack(navigation_home, false, false). A given id pops that destination as
            // well, for example popBackStack(id, true, false). Back stack state is never saved.
            val inclusive = destinationId != null
            navController.popBackStack(id, inclusive, false)
            Unit
        }
        else -> (base as DisplayManager).unregisterDisplayListener(payload as DisplayChangeListener)
    }
}
