package com.ixtenix.felis.authentication.uc

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.analytics.AnalyticsProvider
import app.authentication.autoSignIn
import app.authentication.initialize
import app.authentication.manualSignIn
import app.di.AppComponent
import app.gamedata.DataListener
import app.gameservices.GameServices
import app.gameservices.GameServicesException
import app.gameservices.ResolutionRequest
import app.gameservices.ResultListener
import cn.gundam.sdk.shell.param.SDKParams
import cn.uc.gamesdk.UCGameSdk
import com.ixtenix.felis.MainActivity
import core.CoreComponentImpl
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import signin.SignInError
import signin.SignInMode

/**
 * The app's game services on the UC game SDK (app.support.ServiceInitializer's game-services
 * implementation, which app.gameservices.GameServicesDelegate hands every call to): the SDK started
 * with the activity, an automatic sign-in when the activity's game services load (UC has none of its
 * own, so it fails quietly), the manual sign-in through the UC login screen (the sign-in popup),
 * whose session id the game's account server turns into the player's account, and the logout.
 * Listeners hear of each sign-in (onSucceeded) and of each failed sign-in and sign-out (onFailed).
 */
class UcAuthentication : auth.Authentication(), GameServices {

    /** Where the sign-ins and sign-outs run. */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    private val context: Context get() = (AppComponent.instance() as CoreComponentImpl).context

    override val analytics: AnalyticsProvider get() = AppComponent.instance().analytics

    /** The game's UC parameters that the SDK starts with: its game id. */
    internal val sdkParams: SDKParams
        get() = SDKParams().apply { put("gameId", context.resources.getInteger(R.integer.uc_store_game_id)) }

    /** The UC login and the account server behind it (its base URL is a resource). */
    internal val login: UcLoginImpl by lazy { UcLoginImpl(UcApi.create(context.getString(R.string.uc_account_server_base_url))) }

    /** The SDK that signs out (UcLogoutCoroutine), set once it has started. */
    internal lateinit var logoutSdk: UCGameSdk

    /** The sign-in popup. */
    internal val signInDialog = SignInDialog()

    @Volatile
    internal var signedIn = false
    internal var uid: String? = null
    internal var nickName: String? = null

    /** The manual sign-in under way, under the name the UC sign-in completes it by. */
    internal var signInCallback: CompletableDeferred<Boolean>?
        get() = manualSignInDeferred
        set(value) { manualSignInDeferred = value }

    /** The automatic sign-in under way, under the name the UC sign-in completes it by. */
    internal var loginCallback: CompletableDeferred<Boolean>?
        get() = autoSignInDeferred
        set(value) { autoSignInDeferred = value }

    private val dataListeners: MutableList<DataListener> = ArrayList()

    override suspend fun performSignIn(activity: FragmentActivity, mode: SignInMode, fallback: () -> Unit) {
        try {
            initialize(scope, activity)
        } catch (e: GameServicesException) {
            reportError(SignInError(e.code, e.message, mode))
            return
        }
        logoutSdk = UCGameSdk.defaultSdk()
        if (signedIn) {
            val signIn = if (mode == SignInMode.AUTOMATIC) loginCallback else signInCallback
            signIn?.complete(true)
            if (mode == SignInMode.AUTOMATIC) loginCallback = null else signInCallback = null
            return
        }
        fallback()
    }

    /** A failed UC sign-in: the sign-ins under way end as failed, and the listeners hear of it. */
    internal fun handleError(error: GameServicesException) {
        reportError(SignInError(error.code, error.message, SignInMode.MANUAL))
    }

    override fun load(arg: Any?) {}

    override fun addDataListener(listener: DataListener) {
        synchronized(dataListeners) { dataListeners.add(listener) }
    }

    override fun removeDataListener(listener: DataListener) {
        synchronized(dataListeners) { dataListeners.remove(listener) }
    }

    override fun addListener(resultListener: ResultListener) {
        synchronized(listeners) { listeners.add(resultListener) }
    }

    override fun removeListener(resultListener: ResultListener) {
        synchronized(listeners) { listeners.remove(resultListener) }
    }

    /** Adds [resultListener] for as long as [activity] lives. */
    override fun bindListener(activity: FragmentActivity, resultListener: ResultListener) {
        addListener(resultListener)
        activity.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) = removeListener(resultListener)
        })
    }

    /**
     * Starts the SDK and signs in automatically, then tells [listener] (as a data listener, for as
     * long as [activity] lives) that the player's state is loaded.
     */
    override fun loadData(activity: FragmentActivity, listener: DataListener) {
        addDataListener(listener)
        activity.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) = removeDataListener(listener)
        })
        scope.launch {
            autoSignIn(activity)
            synchronized(dataListeners) { ArrayList(dataListeners) }.forEach { it.onDataLoaded() }
        }
    }

    override suspend fun awaitSignIn(activity: FragmentActivity): Any? = manualSignIn(activity)

    override fun signIn(activity: FragmentActivity) {
        scope.launch { manualSignIn(activity) }
    }

    /** Logs out of UC; whether or not UC could, the player is signed out and the listeners hear of it. */
    override fun signOut(activity: FragmentActivity) {
        scope.launch {
            logout(activity) {
                signedIn = false
                uid = null
                nickName = null
                reportError(SignInError(0, "signed out", SignInMode.MANUAL))
            }
        }
    }

    /** The UC SDK shows no exit screen of its own here: the activity quits by itself. */
    override fun ensureSignedIn(mainActivity: MainActivity): Boolean = false

    override fun isAvailable(): Boolean = true

    override fun isEnabled(): Boolean = sdkInitialized

    override fun isConnected(): Boolean = signedIn

    override fun isSignOutSupported(): Boolean = true

    override fun getPlayerId(): String? = uid

    override fun getPlayerDisplayName(): String? = nickName

    override fun getLocalizedCode(context: Context): Int? = null

    override fun handleActivityResult(mainActivity: MainActivity, requestCode: Int, resultCode: Int, intent: Intent?) {}

    override fun showAchievements(activity: FragmentActivity) {}

    override fun startResolution(activity: FragmentActivity, request: ResolutionRequest, code: Int, callback: Function0<*>) {}
}

/** The sign-in popup as the app holds it: the UC login screen, which closes itself once the player signed in. */
internal class SignInDialog {
    fun onClose() {}
}

/** The UC sign-in of [activity], as a coroutine's block (the sign-in popup launches it). */
internal fun UcSignInCoroutine(uc: UcAuthentication, activity: Activity): suspend CoroutineScope.() -> Unit = {
    uc.signIn(activity)
}
