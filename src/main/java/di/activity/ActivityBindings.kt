package di.activity

import dagger.internal.Provider
import dagger.internal.DoubleCheck
import ads.AdsManager
import android.content.Context
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.lifecycleScope
import app.inject.ComponentProvider
import app.session.SplashScene
import app.session.SplashSceneFactory
import app.billing.BillingServiceProvider
import app.gameservices.GameServicesDelegate
import app.pelnero.SignInEventHandler
import app.session.ProcessState
import app.session.ProcessStatus
import app.state.ApplicationStateImpl
import com.ixtenix.engine.EngineBinding
import com.ixtenix.engine.billing.BillingBinding
import com.ixtenix.engine.changeableicon.ChangeableIconBinding
import com.ixtenix.engine.changeableicon.ChangeableIconBindingImpl
import com.ixtenix.engine.compliance.ComplianceBinding
import com.ixtenix.engine.countrymanager.CountryManagerBinding
import com.ixtenix.engine.countrymanager.CountryManagerBindingImpl
import enginepause.EnginePauseController
import com.ixtenix.engine.filemanager.FileManagerBinding
import com.ixtenix.engine.filemanager.FileManagerBindingImpl
import com.ixtenix.engine.gamecenter.GameCenterBinding
import com.ixtenix.engine.gamecenter.GameCenterBindingImpl
import com.ixtenix.engine.gamewall.GameWallBinding
import com.ixtenix.engine.gamewall.GameWallBindingImpl
import com.ixtenix.engine.inventory.InventoryBinding
import com.ixtenix.engine.loadingscreen.LoadingScreenBinding
import com.ixtenix.engine.notifications.NotificationBinding
import com.ixtenix.engine.notifications.NotificationBindingImpl
import com.ixtenix.engine.obstructions.DisplayObstructionsBinding
import obstructions.DisplayObstructionsFactory
import com.ixtenix.engine.permissions.PermissionsBinding
import com.ixtenix.engine.permissions.PermissionsBindingImpl
import com.ixtenix.engine.promo.PromoNewsManager
import com.ixtenix.engine.talkback.TalkbackBinding
import com.ixtenix.engine.talkback.TalkbackBindingImpl
import com.ixtenix.engine.userstate.UserStateBinding
import com.ixtenix.engine.userstate.UserStateBindingImpl
import com.ixtenix.engine.usersupport.UserSupportBinding
import com.ixtenix.engine.usersupport.UserSupportBindingImpl
import core.CoreComponentAccess
import di.AppComponents
import felis.authentication.FelisAuthenticationBinding
import felis.inventory.FelisInventoryBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import loadingscreen.LoadingScreenBindingImpl
import messaging.EngineMessengerImpl
import screen.ScreenBindings
import startup.StartupHandler

/**
 * The object graph of one game activity (MainActivity): the engine message queue and every engine
 * binding the activity hands to the engine, each made once for the activity on first use, over the
 * app graph (di.FelisComponentImpl). MainActivityLifecycleAction case 3 makes it with the activity
 * in the last three places; case 1 reads its providers into the activity's fields. Also named
 * activityholder.ActivityHolderImpl (MainActivity's activityHolder).
 */
class ActivityBindings(
    context: Context,
    activity: FragmentActivity,
    engineBinding: EngineBinding,
    pauseController: EnginePauseController
) {
    /** The game activity. */
    @JvmField
    val activity: FragmentActivity = activity

    /** The engine as the activity reaches it. */
    @JvmField
    val engineBinding: EngineBinding = engineBinding

    /** The engine's pause switch, held by the activity. */
    @JvmField
    val pauseController: EnginePauseController = pauseController

    @JvmField
    val contextProvider: pa.d_2<Context> = pa.d_2.a(context)

    @JvmField
    val activityProvider: pa.d_2<FragmentActivity> = pa.d_2.a(activity)

    @JvmField
    val engineBindingProvider: pa.d_2<EngineBinding> = pa.d_2.a(engineBinding)

    private fun <T> single(create: () -> T): Provider<T> = DoubleCheck.provider(Provider { create() })

    private val graph = AppComponents.get()

    /** A scope for the bindings' background work, ended with the activity's lifecycle. */
    private val backgroundScope: CoroutineScope by lazy {
        CoroutineScope(activity.lifecycleScope.coroutineContext + CoreComponentAccess.get().backgroundDispatcher())
    }

    /** The engine message queue; messages wait until the engine is ready for them. */
    @JvmField
    val engineMessengerProvider: Provider<EngineMessengerImpl> = single { EngineMessengerImpl(engineBinding) }

    /** The ads of this activity (the ads SDK's manager). */
    @JvmField
    val adsManagerProvider: Provider<AdsManager> = single { AdsManagerProvider(activityProvider).get() as AdsManager }

    /**
     * The game screen's layout over the engine view (felis_activity_main: the main view with the
     * navigation and overlay containers; the banner goes in its root), added to the activity's
     * content on first use.
     */
    @JvmField
    val rootLayoutProvider: Provider<RelativeLayout> = single {
        (activity.layoutInflater.inflate(com.ixtenix.felis.R.layout.felis_activity_main, null) as RelativeLayout).also {
            activity.addContentView(
                it,
                ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            )
        }
    }

    @JvmField
    val startupHandlerProvider: Provider<StartupHandler> = single { StartupHandler(activity) }

    @JvmField
    val complianceBindingProvider: Provider<ComplianceBinding> = single { graph.complianceManagerProvider.get() }

    @JvmField
    val billingBindingProvider: Provider<BillingBinding> = single { BillingServiceProvider.INSTANCE }

    /**
     * The game center (a dialog.DialogHost), telling the engine through its message queue. Its sign-in
     * listener (kind 2) hears the game services while the activity lives: a request kept while no one
     * was signed in opens after a sign-in, and a failed sign-in drops it.
     */
    @JvmField
    val gameCenterBindingProvider: Provider<GameCenterBinding> = single {
        GameCenterBindingImpl(activity, GameServicesDelegate.INSTANCE, engineMessengerProvider.get()).also {
            GameServicesDelegate.INSTANCE.bindListener(activity, SignInEventHandler(2, it))
        }
    }

    @JvmField
    val fileManagerBindingProvider: Provider<FileManagerBinding> = single { FileManagerBindingImpl() }

    @JvmField
    val talkbackBindingProvider: Provider<TalkbackBinding> = single { TalkbackBindingImpl() }

    @JvmField
    val permissionsBindingProvider: Provider<PermissionsBinding> = single { PermissionsBindingImpl() }

    @JvmField
    val displayObstructionsBindingProvider: Provider<DisplayObstructionsBinding> =
        single { DisplayObstructionsFactory.create(activity) }

    @JvmField
    val notificationBindingProvider: Provider<NotificationBinding> = single { NotificationBindingImpl(context) }

    @JvmField
    val countryManagerBindingProvider: Provider<CountryManagerBinding> = single { CountryManagerBindingImpl(context) }

    @JvmField
    val userSupportBindingProvider: Provider<UserSupportBinding> = single { UserSupportBindingImpl(activity) }

    @JvmField
    val userStateBindingProvider: Provider<UserStateBinding> = single { UserStateBindingImpl(context) }

    @JvmField
    val changeableIconBindingProvider: Provider<ChangeableIconBinding> = single { ChangeableIconBindingImpl(context) }

    @JvmField
    val authenticationBindingProvider: Provider<FelisAuthenticationBinding> = single {
        FelisAuthenticationBinding(activity, activity.lifecycleScope, engineMessengerProvider.get(), GameServicesDelegate.INSTANCE)
    }

    @JvmField
    val gameWallBindingProvider: Provider<GameWallBinding> = single {
        GameWallBindingImpl(
            activity,
            engineMessengerProvider.get(),
            billingBindingProvider.get(),
            adsManagerProvider.get(),
            backgroundScope,
            activity.lifecycleScope,
            CoreComponentAccess.get().jsonParser()
        )
    }

    /** Promo news, also the engine's promo news manager through the inventory binding. */
    @JvmField
    val promoNewsProvider: Provider<PromoNewsManager> = single {
        PromoNewsManager(
            activity,
            engineMessengerProvider.get(),
            engineBinding,
            graph.configReader(),
            adsManagerProvider.get(),
            activity.lifecycleScope,
            graph.applicationState()
        ).also { activity.lifecycle.addObserver(it) }
    }

    @JvmField
    val loadingScreenBindingProvider: Provider<LoadingScreenBinding> = single {
        LoadingScreenBindingImpl(
            engineBinding,
            engineMessengerProvider.get(),
            context,
            activity,
            loadingimpl.LoadingImplementationImpl(),
            loadingstate.LoadingStateStore(),
            graph.performanceTrackerProvider.get(),
            activity.lifecycleScope
        )
    }

    @JvmField
    val inventoryBindingProvider: Provider<InventoryBinding> = single {
        FelisInventoryBinding(
            activity,
            app.ads.core.AdsImpl(activity),
            rootLayoutProvider.get(),
            graph.configReader(),
            engineMessengerProvider.get(),
            BillingServiceProvider.INSTANCE,
            graph.analyticsProvider.get(),
            graph.appStateMetadataTrackerProvider.get(),
            app.crosspromo.CrosspromoFactory(activity),
            context,
            promoNewsProvider.get(),
            { promoNewsProvider.get() as InventoryBinding.DreamBubbleBinding },
            graph.jsonParserProvider.get(),
            loadingScreenBindingProvider.get(),
            processState()
        )
    }

    /**
     * The process's status as the inventory follows it while the activity lives: OPENED while the app is
     * in the foreground (the process lifecycle started), BACKGROUND behind it.
     */
    private fun processState(): ProcessState {
        val process = (graph.applicationState() as ApplicationStateImpl).lifecycle
        val status = MutableStateFlow(ProcessStatus.BACKGROUND)
        val observer = LifecycleEventObserver { _, event ->
            status.value = if (event.targetState.isAtLeast(Lifecycle.State.STARTED)) ProcessStatus.OPENED else ProcessStatus.BACKGROUND
        }
        process.addObserver(observer)
        activity.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) process.removeObserver(observer)
        })
        return ProcessState(status)
    }

    @JvmField
    val screenBindingsProvider: Provider<ScreenBindings> = single { ScreenBindings(activity) }

    /**
     * The splash ad scene: a full-screen ad controller on the activity's lifecycle, over the graph's
     * remote config, session manager and network monitor. Ads are off, so it never shows one.
     */
    @JvmField
    val splashSceneProvider: Provider<SplashScene> = single {
        (SplashSceneFactory(
            activityProvider,
            ComponentProvider(graph, 23),
            ComponentProvider(graph, 24),
            ComponentProvider(graph, 25),
            ComponentProvider(graph, 26),
            ComponentProvider(graph, 27),
            pa.d_2.a(activity.lifecycle),
            ComponentProvider(graph, 28),
            ComponentProvider(graph, 25),
            DoubleCheck.provider(Provider { null })
        ).get() as SplashScene).also { activity.lifecycle.addObserver(it as LifecycleObserver) }
    }

    init {
        splashSceneProvider.get()
    }
}
