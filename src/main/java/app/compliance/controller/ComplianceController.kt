/*
 * Coordinates compliance preference collection for an Android app by reacting to process lifecycle
 * events, starting a renderer-backed collection flow, applying subject context updates and passing
 * results to registered listeners. All lateinit dependencies must be assigned before any public
 * method or lifecycle callback runs, or Kotlin throws UninitializedPropertyAccessException.
 * collectPreferences snapshots state on the preference state controller and hands a new renderer
 * to the collector controller. The flow then ends through onPreferencesCollected or
 * onStateUpdated, which report changed preferences and collection readiness. The listener list is
 * shared across threads, and every notifier copies it under its own lock before iterating.
 */
package app.compliance.controller

import advertising.AdvertisingIdInfoManager
import api.ComplianceApi
import checker.CheckerFactory
import checks.ComplianceChecker
import compliance.SubjectContext
import compliance.renderer.ComplianceRendererController
import com.a11.compliance.api.data.CompliancePreferences
import com.a11.compliance.core.collector.Initiator
import com.a11.compliance.core.data.internal.persistence.model.ComplianceChecks
import com.a11.compliance.core.data.internal.sharedpreferences.SharedPreferenceDataProvider
import com.google.android.material.R
import consent.ConsentStore
import di.ComplianceAppComponent
import iab.IabVisibilityState
import iab.IabVisibilityUpdater
import iab.StateObserver
import listener.ListenerHolder
import preference.PreferenceCollectorController
import preference.PreferenceCollectorListener
import preference.PreferenceStateController
import preference.PreferenceUpdater
import threading.ThreadAssertions
import util.Logger
import util.forEachListener
import android.app.Activity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.withStarted
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicBoolean

internal class ComplianceController :
    ComplianceApi,
    StateObserver,
    PreferenceCollectorListener,
    DefaultLifecycleObserver {

    var isInitialized = false

    /**
     * Runs the readiness checks launched from onResume and onStateUpdated and the job started by
     * updateState.
     */
    lateinit var scope: CoroutineScope
    /**
     * isCollectionReady uses this dispatcher so the checker query runs off the caller's thread.
     */
    internal lateinit var defaultDispatcher: CoroutineDispatcher
    lateinit var sharedPreferenceDataProvider: SharedPreferenceDataProvider
    lateinit var checkerFactory: CheckerFactory
    lateinit var preferenceCollectorController: PreferenceCollectorController
    lateinit var preferenceUpdater: PreferenceUpdater
    lateinit var visibilityRepository: IabVisibilityState
    lateinit var preferences: CompliancePreferences
    lateinit var advertisingIdInfoManager: AdvertisingIdInfoManager
    lateinit var consentStore: ConsentStore
    internal lateinit var processLifecycle: Lifecycle
    internal lateinit var preferenceStateController: PreferenceStateController
    lateinit var iabDataVisibilityUpdater: IabVisibilityUpdater
    lateinit var complianceSettingsRepository: ComplianceSettingsRepository
    internal lateinit var complianceAppComponent: ComplianceAppComponent

    /**
     * Renderer of the latest collection; it is cleaned up before a new one replaces it.
     */
    private var activeCollector: ComplianceRendererController? = null
    private var preferenceSettingsOpen: Boolean = false
    /**
     * True from a started collection until onPreferencesCollected; another collectPreferences call
     * in that window returns without doing anything.
     */
    private var isCollecting: Boolean = false
    /**
     * Set by onPause so the next onResume refreshes the advertising id; it starts false, so a
     * resume with no pause before it skips the refresh.
     */
    private var isPaused = false
    /**
     * Only the newest updateState job is kept, and each call cancels the one before it.
     */
    private var updateStateJob: Job? = null

    /**
     * Guarded by its own monitor; readers copy it under the lock, so a callback that adds a
     * listener does not change the list being iterated.
     */
    private val listeners: MutableList<ListenerHolder> = mutableListOf()
    /**
     * Starts true, becomes false before each onCollectionReady callback and true before each
     * onCollectionFinished callback; with no listeners it keeps its value.
     */
    private val collectionReady = AtomicBoolean(true)
    /**
     * Resolved once on first access and given to every renderer's web view manager.
     */
    private val datePickerThemeId: Int by lazy {
        R.style.ThemeOverlay_MaterialComponents_MaterialCalendar
    }

    /**
     * Builds a new checker through getChecker on each call and returns its availability answer to
     * the suspended caller.
     */
    private suspend fun isCollectionReady(): Boolean = withContext(defaultDispatcher) {
        getChecker().isCollectionAvailable()
    }

    private fun notifyCollectionReady(listeners: List<ListenerHolder>) {
        synchronized(listeners) { ArrayList(listeners) }.forEach { listener ->
            collectionReady.set(false)
            listener.callback.onCollectionReady()
        }
    }

    /**
     * The copying and iteration are left to forEachListener.
     */
    private fun notifyPreferencesChanged(listeners: List<ListenerHolder>, changes: List<*>) {
        forEachListener(listeners) { listener ->
            listener.callback.onPreferencesChanged(changes)
        }
    }

    // Suspends until the process is at least started.
    private suspend fun waitForForegroundState() {
        // CREATED or lower suspends until the process reaches STARTED; STARTED or RESUMED returns
        // at once.
        if (processLifecycle.currentState < Lifecycle.State.STARTED) {
            processLifecycle.withStarted { }
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        if (Logger.isEnabled) Logger.fileLogger.log("onPause")
        isPaused = true
    }

    override fun onCreate(owner: LifecycleOwner) {
    }

    override fun onStart(owner: LifecycleOwner) {
    }

    fun collectPreferences(
        activity: Activity,
        location: String,
        materialForm: app.util.CapturingListener?,
    ) {
        if (Logger.isEnabled) Logger.fileLogger.log("collectPreferences")

        ThreadAssertions.assertMainThread()
        ThreadAssertions.assertMainThread()

        val stateController = preferenceStateController
        // Each value is filled only while it is null, so later collections keep the first age
        // check and the first state snapshot; hasChanged is reset on every call.
        if (stateController.ageLimitPassed == null) {
            stateController.ageLimitPassed = stateController.complianceModule.checkerFactory
                .createChecker()
                .getCheckResult(ComplianceChecks.AGE_LIMIT_PASSED)
        }
        if (stateController.initialState == null) {
            stateController.initialState = stateController.checkerFactory
                .createChecker()
                .getStateSnapshot()
                .state
        }
        stateController.hasChanged = false

        // When collection is not allowed, the completion path runs at once, so listeners still
        // receive onCollectionFinished.
        if (!preferenceCollectorController.canCollectPreferences()) {
            if (Logger.isEnabled) Logger.fileLogger.log("collectPreferencesInternal - Can't collect, returning...")
            onPreferencesCollected()
            return
        }

        if (isCollecting) {
            if (Logger.isEnabled) Logger.fileLogger.log("collectPreferencesInternal - Already collecting")
            return
        }

        isCollecting = true

        // The stored initiator must be an exact Initiator name for valueOf; a PREFERENCE_SETTINGS
        // value is cleared from storage and passed on as null.
        var initiator: Initiator? = null
        val initiatorValue = sharedPreferenceDataProvider
            .getString("O7ComplianceEvent_PreferenceCollectionInitiator")

        if (initiatorValue != null) {
            initiator = Initiator.valueOf(initiatorValue)
            if (initiator == Initiator.PREFERENCE_SETTINGS) {
                sharedPreferenceDataProvider.setPreferenceCollectionInitiator(null)
                initiator = null
            }
        }

        // The previous renderer is cleaned up before the new one replaces it in activeCollector.
        activeCollector?.cleanUp()

        val rendererController = complianceAppComponent.createRendererController().apply {
            // The activity is held weakly, so the renderer does not keep it alive after it
            // finishes.
            this.activityRef = WeakReference(activity)
            webViewManager.themeId = datePickerThemeId
            // dateSelector is set only when a materialForm is given; with null the renderer keeps
            // its default.
            materialForm?.let { this.dateSelector = it }
        }

        preferenceCollectorController.collectPreferences(
            complianceRendererController = rendererController,
            location = location,
            preferenceSettings = initiator,
        )
        activeCollector = rendererController
    }

    override fun onResume(owner: LifecycleOwner) {
        if (Logger.isEnabled) Logger.fileLogger.log("onResume")
        ThreadAssertions.assertMainThread()
        if (isPaused) {
            // This runs only after a pause, so a resume with no pause before it, such as the first
            // one, does not refresh.
            advertisingIdInfoManager.refresh()
        }
        isPaused = false
        iabDataVisibilityUpdater.update()

        // Readiness is checked only once the process is started, and listeners hear
        // onCollectionReady only when the checker reports collection is available.
        scope.launch {
            waitForForegroundState()
            if (isCollectionReady()) {
                notifyCollectionReady(listeners)
            }
        }
    }

    override fun onStop(owner: LifecycleOwner) {
    }

    override fun onDestroy(owner: LifecycleOwner) {
    }

    fun getChecker(): ComplianceChecker = checkerFactory.createChecker()

    /** Registers [listener] for the collection and preference callbacks. */
    fun addListener(listener: ListenerHolder) {
        synchronized(listeners) { listeners.add(listener) }
    }

    override fun updateState(subjectContext: SubjectContext) {
        updateStateJob?.cancel()

        if (Logger.isEnabled) Logger.fileLogger.log("updateState: '$subjectContext'")

        // A null publisherProvidedId leaves the stored id unchanged.
        subjectContext.publisherProvidedId?.let { id ->
            complianceSettingsRepository.publisherProvidedId = id
        }

        // Runs on the main dispatcher; listeners are notified only when getChangedPreferences
        // returns a non-null list after the update.
        updateStateJob = scope.launch(Dispatchers.Main) {
            preferenceUpdater.update(subjectContext)
            preferenceStateController.getChangedPreferences()?.let { changes ->
                notifyPreferencesChanged(listeners, changes)
            }
        }
    }

    override fun onPreferenceSettingsClosed() {
        if (Logger.isEnabled) Logger.fileLogger.log("onPreferenceSettingsClosed")

        // Settings closing counts as a finished collection for every listener.
        preferenceSettingsOpen = false

        synchronized(listeners) { ArrayList(listeners) }.forEach { listener ->
            collectionReady.set(true)
            listener.callback.onCollectionFinished()
        }
    }

    override fun onStateUpdated() {
        if (Logger.isEnabled) Logger.fileLogger.log("onStateUpdated")

        ThreadAssertions.assertMainThread()

        iabDataVisibilityUpdater.update()

        // Persists that a state has been collected at least once.
        sharedPreferenceDataProvider.putValue(true, "O7Compliance_HasStateBeenCollected")

        val currentListeners = synchronized(listeners) { ArrayList(listeners) }
        for (listener in currentListeners) {

        }

        // Changes are reported before the readiness check, so listeners see new preferences before
        // any onCollectionReady.
        preferenceStateController.getChangedPreferences()?.let { changes ->
            notifyPreferencesChanged(listeners, changes)
        }

        scope.launch {
            waitForForegroundState()
            if (isCollectionReady()) {
                notifyCollectionReady(listeners)
            }
        }
    }

    override fun onPreferencesCollected() {
        if (Logger.isEnabled) Logger.fileLogger.log("onPreferencesCollected")

        ThreadAssertions.assertMainThread()

        // Clearing isCollecting here lets the next collectPreferences call start a new collection.
        isCollecting = false
        preferenceSettingsOpen = false

        iabDataVisibilityUpdater.update()

        preferenceStateController.getChangedPreferences()?.let { changes ->
            notifyPreferencesChanged(listeners, changes)
        }

        synchronized(listeners) { ArrayList(listeners) }.forEach { listener ->
            collectionReady.set(true)
            listener.callback.onCollectionFinished()
        }
    }
}
