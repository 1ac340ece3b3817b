/*
 * Follows an ad controller through the Android lifecycle and the app session. It joins the session
 * manager's listener list on create and leaves it on destroy, and it listens for connectivity
 * events only between resume and pause. One AdTimes instance is shared by pause, resume,
 * new-session and the ad callbacks: pause stamps a start time, resume folds elapsed time into the
 * load, show and fail totals, and a new session zeroes them all. Subclasses decide through
 * canShowAd whether a resume, a new session or a dismissal calls startLoading, and they supply
 * applySession, which runs after each shown ad.
 */
package app.ads.core

import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.remoteconfig.BillingConfig
import breadcrumbs.BreadcrumbType
import breadcrumbs.Breadcrumbs
import callbacks.Callbacks
import com.ixtenix.felis.core.config.domain.Ads
import com.ixtenix.inventory.api.core.AdUnits
import felis.services.DispatcherHolder
import felis.services.ForegroundObserver
import java.util.Calendar
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import session.SessionListener
import session.SessionManager
import util.SynchronizedListUtils

internal abstract class AbstractAdController : DefaultLifecycleObserver, SessionListener, ForegroundObserver,
    AdListener<Context> {
    @JvmField
    var remoteConfig: BillingConfig? = null
    @JvmField
    var lifecycle: Lifecycle? = null
    /**
     * Must be assigned before onCreate runs, because onCreate, onDestroy, adShown and
     * getSessionManager all read it. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var session: SessionManager
    /** The network monitor, whose listeners hear when the network comes back. */
    lateinit var connectivityObserver: DispatcherHolder
    private var adsConfig: Ads? = null
    private val isNavidadLoading = AtomicBoolean()
    /**
     * Pause writes startTime, resume adds elapsed time to the three totals, and onNewSession
     * zeroes all four fields. adLoaded, adLoadFailed and adDismissed each overwrite one field with
     * the current time.
     */
    private val adTimes = AdTimes()
    private val pendingLoad = AtomicReference<Any?>(null)
    private val activeAd = AtomicReference<Any?>(null)

    init {
        setOf(
            LoadReason.OnLoadStart,
            LoadReason.OnNetworkAvailable,
            LoadReason.OnConfigurationAvailable
        )
    }

    override fun onCreate(owner: LifecycleOwner) {
        SynchronizedListUtils.addSynchronized(session.listeners, this)
    }

    override fun onStart(owner: LifecycleOwner) {}

    override fun onResume(owner: LifecycleOwner) {
        val nowMillis = nowMillis()
        // startTime is zero after a new session until a pause stamps it. A resume with no pause
        // since the session began therefore leaves the totals untouched.
        if (adTimes.startTime > 0L) {
            val loadTime = adTimes.loadTime
            adTimes.loadTime = adTimes.accumulate(loadTime, nowMillis) + loadTime
            val showTime = adTimes.showTime
            adTimes.showTime = adTimes.accumulate(showTime, nowMillis) + showTime
            val failTime = adTimes.failTime
            adTimes.failTime = adTimes.accumulate(failTime, nowMillis) + failTime
        }
        if (canShowAd()) {
            startLoading(LoadReason.OnResume)
        }
        // This is added on every resume and removed in onPause, so network-available events reach
        // the controller only while it is resumed.
        connectivityObserver.addListener(this)
    }

    override fun onPause(owner: LifecycleOwner) {
        synchronized(this) {
            adTimes.startTime = nowMillis()
            connectivityObserver.removeListener(this)
        }
    }

    override fun onStop(owner: LifecycleOwner) {}

    override fun onDestroy(owner: LifecycleOwner) {
        SynchronizedListUtils.remove(session.listeners, this)
    }

    override fun onForeground() {}

    override fun onBackground() {}

    override fun onNewSession() {
        adTimes.loadTime = 0L
        adTimes.showTime = 0L
        adTimes.failTime = 0L
        adTimes.startTime = 0L
        if (canShowAd()) {
            startLoading(LoadReason.OnNewSession)
        }
    }

    open fun onSessionTimeUpdated(time: Long) {}

    protected abstract fun applySession(session: SessionManager)

    /** The session manager this controller follows ([session]). */
    fun getSessionManager(): SessionManager = session

    override fun setLoadCallbacks(onLoad: () -> Unit, onFail: () -> Unit) {}

    abstract fun canShowAd(): Boolean

    override suspend fun isEnabled(): Boolean {
        return false
    }

    override fun load(arg: Context) {}

    private fun nowMillis(): Long {
        return Calendar.getInstance().timeInMillis
    }

    private fun adLoaded() {
        isNavidadLoading.set(false)
        val now = nowMillis()
        adTimes.loadTime = now
        Callbacks.dispatch(pendingLoad.get())
    }

    private fun adLoadFailed() {
        isNavidadLoading.set(false)
        val now = nowMillis()
        adTimes.failTime = now
        // A stored pending load is not expected at this point
        if (pendingLoad.get() != null) {
            throw ClassCastException()
        }
        startLoading(LoadReason.OnLoadFailed)
    }

    private fun adShown(adUnits: AdUnits?, adProviderId: String, params: Map<String, Any?>) {
        // The params map is copied, so adding the provider id leaves the caller's map unchanged. A
        // null adUnits, or a null type, gives the breadcrumb message "full-screen ad shown".
        val metadata = params.toMutableMap()
        metadata["adProviderId"] = adProviderId
        val adType = adUnits?.type?.id ?: "full-screen"
        Breadcrumbs.leave(adType + " ad shown", metadata, BreadcrumbType.Manual)
        applySession(session)
        Callbacks.dispatch(activeAd.get())
    }

    private fun adShowFailed(adProviderId: String) {
        activeAd.get()
        startLoading(LoadReason.OnShowFinish)
    }

    private fun adDismissed(adProviderId: String, completed: Boolean) {
        val now = nowMillis()
        adTimes.showTime = now
        // The subclass hook gets the same timestamp just stored as showTime. It runs before the
        // callbacks are dispatched and before the canShowAd reload check.
        onSessionTimeUpdated(now)
        Callbacks.dispatch(activeAd.get())
        if (canShowAd()) {
            startLoading(LoadReason.OnShowFinish)
        }
    }

    internal fun startLoading(reason: LoadReason = LoadReason.OnLoadStart) {
        pendingLoad.get()
    }

    override fun show(
        onShow: (android.app.Activity?) -> Unit,
        onClose: (Boolean, android.app.Activity?) -> Unit,
        onFail: (String?) -> Unit
    ) {
    }
}
