/*
 * Provides session and device details, most read once from DeviceInfo through lazy holders, and
 * tracks foreground state through lifecycle callbacks. Construction refreshes the advertising ID
 * and registers this object as a lifecycle observer. On a stop that follows a start, the
 * advertising ID is refreshed and the language, locale, country and service-initializer holders
 * are reset, so their next read recomputes them. The UID is not stored here; it is read from the
 * retriever or awaited through awaitUid.
 */
package app.device

import environment.DisplayInfo
import environment.EnvironmentInfoImpl
import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.R
import app.api.RestApiProvider
import app.identity.UidRetriever
import app.state.ApplicationState
import app.state.ApplicationStateImpl
import app.support.ServiceInitializer
import app.util.ResettableLazy
import com.ixtenix.felis.core.info.AppGameEngine
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineDispatcher

class AppSessionInfo(
    applicationState: ApplicationState,
    override val context: Context,
    private val uidRetriever: UidRetriever,
    override val advertisingIdInfoManager: AdvertisingIdInfoManager,
    private val prefs: RestApiProvider,
    private val deviceInfo: DeviceInfo,
    private val storageDispatcher: CoroutineDispatcher,
) : EnvironmentInfoImpl(DisplayInfo(context), lazy { AppGameEngine.detect() }), SessionInfo, DefaultLifecycleObserver {
    private var foreground = false
    private var cachedFlag: Boolean? = null
    // Set once at construction; @JvmField exposes it to Java as a plain field with no getter.
    @JvmField
    val createdAtMillis = System.currentTimeMillis()

    // ResettableLazy holders are cleared by reset and recompute on their next read, while the
    // plain lazy holders read DeviceInfo once for this object's lifetime.
    private val platformValue = ResettableLazy { deviceInfo.platform }
    private val sessionKeyLazy = lazy { deviceInfo.sessionKey }
    private val deviceModelLazy = lazy { deviceInfo.deviceModel }
    private val osVersionLazy = lazy { deviceInfo.osVersion }
    private val screenWidthLazy = lazy { deviceInfo.screenWidth }
    private val screenHeightLazy = lazy { deviceInfo.screenHeight }
    private val screenDensityLazy = lazy { deviceInfo.screenDensity }
    private val appVersionLazy = lazy { deviceInfo.appVersion }
    private val deviceNameLazy = lazy { deviceInfo.deviceName }
    private val buildNameLazy = lazy { deviceInfo.buildName }
    private val timezoneLazy = lazy { deviceInfo.timezone }
    private val userAgentLazy = lazy { deviceInfo.userAgent }
    private val appLanguageValue = ResettableLazy { deviceInfo.appLanguage }
    private val localeCodeValue = ResettableLazy { deviceInfo.localeCode }
    private val countryCodeValue = ResettableLazy { deviceInfo.countryCode }
    private val serviceInitializerValue = ResettableLazy { ServiceInitializer() }
    private val pinLazy = lazy { deviceInfo.pin }

    override val platform: String by platformValue
    override val appLanguage: String by appLanguageValue
    private val localeCode: String by localeCodeValue
    override val countryCode: String by countryCodeValue
    override val sessionKey: String by sessionKeyLazy
    // This is a getter over a lazy holder, so the value is still computed only once.
    override val screenDensity: String? get() = screenDensityLazy.value
    // Read from the retriever on every access, so it can be null until the UID is known.
    override val uid: String? get() = uidRetriever.cachedUid()

    // Resolved from resources on every read.
    override val appName: String get() = context.getString(R.string.app_name)

    init {
        advertisingIdInfoManager.refresh()
        (applicationState as ApplicationStateImpl).lifecycle.addObserver(this)
    }

    override fun onCreate(owner: LifecycleOwner) {}
    override fun onResume(owner: LifecycleOwner) {}
    override fun onPause(owner: LifecycleOwner) {}

    override fun onStart(owner: LifecycleOwner) {
        foreground = true
    }

    override fun onStop(owner: LifecycleOwner) {
        // The guard turns a stop with no earlier start into a no-op, so the refresh and resets run
        // once per foreground period.
        if (foreground) {
            foreground = false
            advertisingIdInfoManager.refresh()
            serviceInitializerValue.reset()
            appLanguageValue.reset()
            localeCodeValue.reset()
            countryCodeValue.reset()
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
    }

    // Suspends until the retriever delivers the UID when it is not known yet.
    override suspend fun awaitUid(): String {
        uidRetriever.cachedUid()?.let { return it }
        val deferred: CompletableDeferred<String>
        synchronized(uidRetriever.lock) {
            // Rechecking under uidRetriever.lock avoids registering a waiter when the UID arrived
            // after the unlocked check.
            uidRetriever.cachedUid()?.let { return it }
            deferred = CompletableDeferred()
            uidRetriever.pendingRequests.add(deferred)
        }
        // Awaited outside the synchronized block, so the monitor is not held while this call is
        // suspended.
        return deferred.await()
    }
}
