package app.billing3

import android.content.SharedPreferences
import android.content.pm.ApplicationInfo
import app.billing.BillingListener
import app.billing.PurchaseSuccess
import app.billing.history.PurchaseRepository
import app.coroutines.CoroutineBuilders
import app.device.AppSessionInfo
import app.util.addSynchronized
import com.ixtenix.felis.core.info.AppBuildType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The paid-user checker: billing is ready once the store has answered a product query, and the
 * user is a paid user once a purchase passed verification ("PaidUser.isPaidUser"). The
 * availability listeners hear of both. Also named PaidUserCheckerImpl (a typealias).
 */
class ConfigManager(
    val purchaseRepository: PurchaseRepository,
    val preferences: dagger.Lazy<SharedPreferences>,
    val appSessionInfo: AppSessionInfo,
    private val scope: CoroutineScope,
    purchaseNotifier: PurchaseNotifier,
) : PaidUserChecker {
    @JvmField
    val listeners = ArrayList<BillingListener>()

    /** Set from the purchases kept: a verified purchase keeps the paid status from config updates. */
    var ignoreConfigUpdate = false

    @Volatile
    private var ready = false

    init {
        purchaseNotifier.purchaseListeners.addSynchronized(events.PurchaseEventListener { result ->
            if (result is PurchaseSuccess) setPaidUser()
        })
        scope.launch { ConfigRefreshCoroutine(this@ConfigManager).run() }
    }

    fun isReady(): Boolean = ready

    /** The store answered: billing is available, and its listeners hear so once. */
    fun setReady() {
        if (ready) return
        ready = true
        CoroutineBuilders.launch(scope, block = NotifyListenersEnabled(this, true, null))
    }

    private fun setPaidUser() {
        preferences.get().edit().putBoolean("PaidUser.isPaidUser", true).apply()
        CoroutineBuilders.launch(scope, block = NotifyListenersDisabled(this, true, null))
    }
}

/** Whether this is a development build (debuggable) or a release one. */
val AppSessionInfo.buildType: Lazy<AppBuildType>
    get() = lazy {
        if (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0) AppBuildType.DEBUG
        else AppBuildType.RELEASE
    }
