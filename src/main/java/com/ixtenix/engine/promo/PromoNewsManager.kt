/*
 * Bridges promo news between the activity and the engine. Contract calls such as initNews or
 * openAutoNews post PromoNewsTask runnables to the UI thread. prepareNews starts the promo
 * managers once and fetches creatives on the IO dispatcher, and openNews inflates a news overlay
 * and records it in the shared NewsRepository. A closing overlay comes back through the
 * repository's onClosed to onOverlayClosed and closeNews, which message the PromoNewsPlugin
 * receiver; newsDialogOpen makes sure engineBinding.onNativeDialogClosed is owed at most once per
 * open. Lifecycle callbacks pause the repository, and on resume they rebind news and restart or
 * advance the overlay.
 */
package com.ixtenix.engine.promo

import ads.AdsManager
import kotlinx.coroutines.CoroutineScope
import app.promo2.BasePromoManager
import app.promo2.NewsConfig
import app.promo2.NewsRepository
import news.PromoStateListener
import promonews.PromoNewsContract
import app.promonews.PromoNewsTask
import app.promonews.PromoStateLambda
import app.remoteconfig.BillingConfig
import remoteconfig.ConfigReaderImpl
import logging.Logger
import logging.LoggerFactory
import android.content.res.Configuration
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import autonews.AutoNewsState
import manualnews.ManualNewsItem
import manualnews.ManualNewsManager
import manualnews.ManualNewsPlacementTask
import observers.NewsObserver
import appstate.ApplicationState
import callbacks.NewsCallbackHandler
import com.ixtenix.engine.EngineBinding
import actions.ListUpdateAction
import display.OrientationUtils
import org.json.JSONException
import org.json.JSONObject
import messenger.EventSink
import messenger.NativeDialogBridge
import timing.Clock
import services.ClockHolder
import concurrency.addSynchronized
import java.util.concurrent.atomic.AtomicBoolean
import android.view.ViewGroup
import app.compat.ObjectWrapper
import app.news.ui.NewsOverlayController
import app.promo2.CreativeLoader
import app.promo2.NewsListSource
import app.promo2.PromoListener
import app.promo2.PurchaseReason
import app.settings.PromoSettings
import com.ixtenix.felis.R
import content.NewsContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import manager.AutoNewsManager
import manager.NewsManager
import manager.NewsProvider
import okhttp3.OkHttpClient

/**
 * Controller/Manager object for news
 */
open class PromoNewsManager(
    private val activity: FragmentActivity,
    private val engineMessenger: NativeDialogBridge,
    private val engineBinding: EngineBinding,
    config: BillingConfig,
    private val ads: AdsManager,
    val scope: CoroutineScope,
    private val applicationState: ApplicationState,
) : PromoNewsContract, PromoStateListener, DefaultLifecycleObserver {

    companion object {
        private val LOG: Logger = LoggerFactory.getLogger("PromoNewsManager")
    }

    // Promo news
    private val newsManagerState: NewsRepository =
        NewsRepository().also {
            // The repository starts with its callback handler, the activity and both flags
            // cleared, and is then registered as a listener of the shared Clock under its
            // synchronized add.
            it.callbackHandler = NewsCallbackHandler(it)
            it.activity = activity
            it.newsShown = false
            it.newsRequested = false
            (ClockHolder.getInstance() as Clock).listeners.addSynchronized(it)
        }

    /**
     * Set by openNews and released by compareAndSet or getAndSet, so onNativeDialogClosed fires at
     * most once for each open even if a cancel and a close both arrive.
     */
    private val newsDialogOpen = AtomicBoolean(false)

    /**
     * Property initializers and init blocks run in declaration order, so newsManagerState already
     * exists here. observeForever keeps the observer registered whatever the lifecycle state.
     */
    init {
        (config as ConfigReaderImpl)
            .getLiveData(PromoStateLambda(2, null))
            .observeForever(NewsObserver(10, ListUpdateAction(10, this)))
    }

    /**
     * The payload is the text "true" or "false".
     */
    private fun setNewsReady(ready: Boolean) {
        (engineMessenger as EventSink).sendMessage("PromoNewsPlugin", "SetNewsReady", ready.toString())
    }

    /**
     * Pausing the repository is the only work on pause; onDestroy does the same, and the start,
     * create and stop callbacks do nothing.
     */
    final override fun onPause(owner: LifecycleOwner) { newsManagerState.pause() }
    final override fun onStart(owner: LifecycleOwner) {}
    final override fun onCreate(owner: LifecycleOwner) {}

    /**
     * A hide requested before any news was shown is remembered, and the next automatic openNews
     * consumes it. Once newsShown is true the request is dropped.
     */
    final override fun markNewsHidden() {
        if (!newsManagerState.newsShown) {
            newsManagerState.hidePending = true
        }
    }

    /**
     * Automatic and manual managers send SetNewsClosed "true"; any other manager always releases
     * the dialog flag and sends "false".
     */
    fun closeNews(newsManager: BasePromoManager) {
        if (newsManager is ManualNewsManager || newsManager is AutoNewsState) {
            val entry = newsManagerState.newsView.state.currentEntry
            // A missing entry or config counts as not a game. A game entry leaves newsDialogOpen
            // unchanged and does not notify engineBinding.
            val isGame = (entry?.config as NewsConfig?)?.isGame ?: false
            if (!isGame && newsDialogOpen.compareAndSet(true, false)) {
                engineBinding.onNativeDialogClosed()
            }
            (engineMessenger as EventSink).sendMessage("PromoNewsPlugin", "SetNewsClosed", true.toString())
        } else {
            if (newsDialogOpen.getAndSet(false)) {
                engineBinding.onNativeDialogClosed()
            }
            (engineMessenger as EventSink).sendMessage("PromoNewsPlugin", "SetNewsClosed", false.toString())
        }
    }

    /**
     * Like the other contract calls, this only posts a task to the UI thread and returns before it
     * runs.
     */
    override fun initNews() {
        activity.runOnUiThread(PromoNewsTask(this, 3))
    }

    final override fun onResume(owner: LifecycleOwner) {
        val state = newsManagerState
        // Set elsewhere; the block rebinds the view to the manual manager's current entry,
        // reschedules a manual item by its settings interval, refreshes, and reattaches. The flag
        // is then cleared, so each request runs once.
        if (state.refreshOnResume) {
            state.newsView.bind(state.manualNewsManager.currentEntry)
            val data = state.manualNewsData
            val manager = state.manualNewsManager
            if (manager != null && data != null) {
                val entry = manager.currentEntry
                if (entry is ManualNewsItem) {
                    manager.reschedule(entry, data.settings.interval)
                }
            }
            state.refresh(null, true)
            state.attach(state.manualNewsManager)
            state.refreshOnResume = false
        }
        val overlay = state.newsOverlay
        if (overlay != null) {
            val entry = overlay.currentEntry
            // An overlay entry whose config asks to restart on resume gets its current item
            // reactivated.
            if (entry != null && (entry.config as NewsConfig).restartOnResume) {
                overlay.currentItem.setActive(true)
            }
            // Advances one page only when a pending advance was recorded, for example from page 2
            // to 3, and clears the pending flag so the next resume does not advance again.
            if (entry != null && (entry.config as NewsConfig).advanceOnResume && overlay.currentItem.advancePending) {
                val pager = overlay.pager
                pager.currentItem = pager.currentItem + 1
                overlay.currentItem.advancePending = false
            }
        }
    }

    final override fun onDestroy(owner: LifecycleOwner) {
        newsManagerState.pause()
    }

    final override fun onStop(owner: LifecycleOwner) {}
    override fun onBackPressed() {
        activity.runOnUiThread(PromoNewsTask(this, 2))
    }

    /**
     * Without an overlay or a current item, nothing changes.
     */
    final override fun onConfigurationChanged(configuration: Configuration) {
        val overlay = newsManagerState.newsOverlay
        val currentItem = overlay?.currentItem
        if (overlay == null || currentItem == null) {
            return
        }
        // The overlay's orientation, saved when it opened, is compared with the new configuration.
        val screenOrientation = OrientationUtils.toScreenOrientation(overlay.orientation)
        // For example, a value of 1 with a landscape configuration sets the mismatch. A value of 0
        // with a landscape configuration falls to the else branch, which evaluates false. Every
        // other combination clears the flag.
        if ((screenOrientation == 1 || screenOrientation == 7) && configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            currentItem.setOrientationMismatch(true)
        } else {
            currentItem.setOrientationMismatch(
                (screenOrientation == 0 || screenOrientation == 6) && configuration.orientation == Configuration.ORIENTATION_PORTRAIT
            )
        }
    }

    override fun openAutoNews() {
        activity.runOnUiThread(PromoNewsTask(this, 0))
    }

    override fun openManualNews() {
        activity.runOnUiThread(PromoNewsTask(this, 1))
    }

    /**
     * The placement travels with the task so the manual news can be limited to that placement.
     */
    override fun openManualNewsOnPlacement(placement: String) {
        activity.runOnUiThread(
            ManualNewsPlacementTask(
                this,
                13,
                placement
            )
        )
    }

    fun updateManualNewsButton(img: String?) {
        try {
            val json = JSONObject()
            // A null image becomes an empty string, so null gives {"img":""} followed by
            // SetManualNewsReady "false". If put throws, neither message is sent.
            json.put("img", img ?: "")
            (engineMessenger as EventSink).sendMessage("PromoNewsPlugin", "UpdateManualNewsButton", json.toString())
            (engineMessenger as EventSink).sendMessage("PromoNewsPlugin", "SetManualNewsReady", if (img != null) "true" else "false")
        } catch (e: JSONException) {
        }
    }

    fun onDialogCancelled() {
        // The dialog is released only if it was still open, but the _NativeDialogCancelled message
        // is sent every time.
        if (newsDialogOpen.compareAndSet(true, false)) {
            engineBinding.onNativeDialogClosed()
        }
        (engineMessenger as EventSink).sendMessage("PromoNewsPlugin", "_NativeDialogCancelled", "")
    }


    /** The engine's messenger, for the promo managers' messages to the PromoNewsPlugin. */
    val messenger: EventSink
        get() = engineMessenger as EventSink

    /** Tells the engine whether the player's news is ready. */
    fun setManualNewsReady(ready: Boolean) {
        (engineMessenger as EventSink).sendMessage("PromoNewsPlugin", "SetManualNewsReady", ready.toString())
    }

    /** A new remote config: the engine hears whether there is news to show. */
    fun onNewsConfig(config: Any?) {
        // The argument is ignored; readiness comes only from whether the news view has a current
        // entry.
        setNewsReady(newsManagerState.newsView.state.currentEntry != null)
    }

    /** The promo managers of this activity (automatic news, the player's news), once news was prepared. */
    private var promo: PurchaseReason? = null

    /**
     * Runs after promo's initializer, in declaration order, so closing overlays are routed to
     * onOverlayClosed from construction on.
     */
    init {
        newsManagerState.onClosed = { owner -> onOverlayClosed(owner) }
    }

    /**
     * Prepares news: the engine asked for it, and hears whether there is news to show. The first
     * time, the promo managers start and the promo response with its creatives is fetched from the
     * game's promo server; once creatives are ready the engine hears again.
     */
    fun prepareNews() {
        newsManagerState.newsRequested = true
        // Readiness is reported on every call, even when the managers are already running.
        setNewsReady(newsManagerState.newsView.state.currentEntry != null)
        // promo is assigned before the fetch, so later calls return here even if the URL was empty
        // or the download failed.
        if (promo != null) return
        val prefs = activity.getSharedPreferences("felis", android.content.Context.MODE_PRIVATE)
        val settings = PromoSettings()
        val loader = CreativeLoader()
        val listener = object : PromoListener {
            override fun show(newsConfig: NewsConfig) {
                val auto = promo?.primaryManager?.pendingCreatives
                // Pending creatives are bound only when they belong to the very config instance
                // being shown, compared by identity, and readiness is reported either way.
                if (auto != null && auto.newsConfig === newsConfig) newsManagerState.newsView.bind(auto)
                setNewsReady(newsManagerState.newsView.state.currentEntry != null)
            }
        }
        val manual = newsManagerState.manualNewsManager.also { it.prefs = prefs }
        val holder = PurchaseReason(AutoNewsState(), manual, this)
        promo = holder
        // The automatic and manual managers share one context, one settings object, one loader and
        // one listener, and each is initialized with a wrapper around the same holder.
        for (manager in listOf(holder.primaryManager!!, manual)) {
            manager.context = activity
            manager.config = settings
            manager.creativeLoader = loader
            manager.listener = listener
            manager.initialize(ObjectWrapper(holder))
        }
        // A URL saved in preferences overrides the resource, and an empty URL skips the download.
        val url = prefs.getString("promo_news_url", null) ?: activity.getString(R.string.promo_news_url)
        if (url.isEmpty()) return
        val directory = java.io.File(activity.filesDir, "promocreatives")
        scope.launch {
            val response = withContext(Dispatchers.IO) {
                // Any exception from the download yields null and the launch ends without
                // delivering; delivery then happens on scope's own dispatcher.
                runCatching { loader.load(OkHttpClient(), url, directory) }.getOrNull()
            } ?: return@launch
            settings.deliver(response)
        }
    }

    /**
     * Opens the automatic news ([auto]) or the player's news, for [placement] when given, in a news
     * overlay (news_overlay) over the activity. A pending hide, an open overlay, or no news (or
     * none for the placement, or none of its creatives downloaded) cancels the engine's dialog.
     */
    fun openNews(auto: Boolean, placement: String?) {
        val state = newsManagerState
        // The flag is set first, so every cancel path below releases it through onDialogCancelled.
        newsDialogOpen.set(true)
        if (auto && state.hidePending) {
            state.hidePending = false
            onDialogCancelled()
            return
        }
        if (state.newsOverlay != null) {
            onDialogCancelled()
            return
        }
        // Manual news rebinds the view to the manual manager's current entry, while automatic news
        // keeps whatever the view holds.
        if (!auto) state.newsView.bind(state.manualNewsManager.currentEntry)
        val entry = state.newsView.state.currentEntry
        val config = entry?.config as NewsConfig?
        val placements = (config as? app.news.ManualNewsConfig)?.placementList
        // Only manual configs have placements. For example, placement "shop" against a list
        // ["main"] cancels, and any non-null placement with an automatic config cancels because
        // placements is null.
        if (config == null || config.items.isEmpty() || (placement != null && placements?.contains(placement) != true)) {
            onDialogCancelled()
            return
        }
        val provider: NewsProvider = if (auto) {
            val directory = java.io.File(activity.filesDir, "promocreatives")
            // The entry's owner is reused when it is a NewsContext; otherwise the context reads
            // creatives from the same directory prepareNews downloads into.
            val context = entry.owner as? NewsContext ?: object : NewsContext {
                override val source: Any? = NewsListSource(config, directory)
                override val config: Any? = config
            }
            AutoNewsManager(activity.getSharedPreferences("felis", android.content.Context.MODE_PRIVATE), context)
        } else {
            state.manualNewsManager
        }
        val root = activity.layoutInflater.inflate(R.layout.news_overlay, null)
        // The overlay is inflated without a parent and then added over the activity's content at
        // full size.
        activity.addContentView(root, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        // The requested orientation at open time is stored with the overlay and later read by
        // onConfigurationChanged.
        val orientation = activity.requestedOrientation
        val controller = NewsOverlayController(activity, state, root, NewsManager(provider, if (auto) 0 else 2))
        if (root.parent == null) {
            // None of the news' creatives is downloaded: the overlay took itself off at once.
            onDialogCancelled()
            return
        }
        // The recorded overlay makes later openNews calls cancel, and the lifecycle and
        // configuration handlers find it here. Setting newsShown stops markNewsHidden from setting
        // a pending hide.
        state.newsOverlay = NewsRepository.NewsOverlay(entry, controller, orientation)
        state.newsOverlay!!.currentItem.setActive(true)
        state.newsShown = true
        state.attach(entry.owner)
    }

    /** The back button: closes the open news (the engine hears of it); without open news it does nothing. */
    fun closeOpenNews() {
        // Without an open overlay, nothing happens.
        newsManagerState.newsOverlay?.controller?.close()
    }

    /**
     * The overlay closed (its close button, a touch outside, the back button): the engine hears
     * which news closed, the automatic news or the player's.
     */
    private fun onOverlayClosed(owner: Any?) {
        // An owner that is a promo manager is used directly, and otherwise the primary manager is
        // used. If prepareNews never ran, there is no manager and the engine hears a cancel
        // instead of a close.
        val manager = (owner as? BasePromoManager) ?: promo?.primaryManager
        if (manager != null) closeNews(manager) else onDialogCancelled()
    }
}
