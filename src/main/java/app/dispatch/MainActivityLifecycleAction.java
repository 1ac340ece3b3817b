/*
 * Function0 that runs one of MainActivity's lifecycle steps, chosen by caseIndex: pause handling
 * (0), field injection from the activity's bindings and the application component (1), a layout
 * refresh (2), construction of ActivityBindings (3), notice to the engine that a native dialog was
 * cancelled (4), and resume handling for any other index. The pause and resume cases read fields
 * that case 1 assigns, such as appStateMetadataTracker and immersiveMode, so injection has to run
 * before them.
 */
package app.dispatch;

import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleCoroutineScope;

import com.ixtenix.engine.EngineBinding;
import com.ixtenix.engine.authentication.AuthenticationBinding;
import com.ixtenix.engine.billing.BillingBinding;
import com.ixtenix.engine.changeableicon.ChangeableIconBinding;
import com.ixtenix.engine.compliance.ComplianceBinding;
import com.ixtenix.engine.countrymanager.CountryManagerBinding;
import com.ixtenix.engine.filemanager.FileManagerBinding;
import com.ixtenix.engine.gamecenter.GameCenterBinding;
import com.ixtenix.engine.gamewall.GameWallBinding;
import com.ixtenix.engine.inventory.InventoryBinding;
import com.ixtenix.engine.loadingscreen.LoadingScreenBinding;
import com.ixtenix.engine.notifications.NotificationBinding;
import com.ixtenix.engine.obstructions.DisplayObstructionsBinding;
import com.ixtenix.engine.permissions.PermissionsBinding;
import com.ixtenix.engine.talkback.TalkbackBinding;
import com.ixtenix.engine.userstate.UserStateBinding;
import com.ixtenix.engine.usersupport.UserSupportBinding;
import com.ixtenix.felis.MainActivity;
import com.ixtenix.felis.core.info.AppGameEngine;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

import analytics.AnalyticsProvider;
import app.billing.BillingService;
import app.billing.BillingServiceProvider;
import kotlinx.coroutines.CoroutineDispatcher;
import app.di.AppComponentHolder;
import app.di.AppComponent;
import app.di.component.AppComponentAccessor;
import di.FelisComponentImpl;
import kotlin.collections.CollectionsKt;
import di.activity.ActivityBindings;
import di.activity.ViewModelFactoryProvider;
import kotlin.Unit;
import app.device.EnvironmentInfo;
import environment.EnvironmentInfoImpl;
import kotlin.jvm.functions.Function0;
import immersive.ImmersiveMode;
import inventory.InventoryController;
import androidx.lifecycle.LifecycleOwnerKt;
import messaging.EventSink;
import messaging.NativeDialogBridge;
import navigation.EngineComponent;
import navigation.EngineComponentFactory;
import network.ConnectivityObserver;
import plugins.NativeBridgeBase;
import plugins.hooks.BridgeHook;
import plugins.sources.BridgeSource;
import screen.ScreenBindings;
import scoping.ScopeBinding;
import scoping.ScopeFactory;
import scoping.ScopeProvider;
import startup.StartupHandler;
import status.ForegroundStatus;
import dagger.internal.Preconditions;
import tracking.AppStateEvent;
import tracking.AppStateMetadataSink;
import tracking.AppStateMetadataTracker;
import tracking.PerformanceTrackerImpl;
import ui.ViewAttacher;

/**
 * Lifecycle actions for MainActivity, selected by caseIndex.
 */
public final class MainActivityLifecycleAction implements Function0 {

    public final MainActivity activity;
    public final int caseIndex;

    public MainActivityLifecycleAction(MainActivity activity, int caseIndex) {
        this.activity = activity;
        this.caseIndex = caseIndex;
    }

    /**
     * Every case returns Unit.INSTANCE except case 3, which returns the ActivityBindings
     * it builds.
     */
    @Override
    public final Object invoke() {
        MainActivity activity = this.activity;
        Unit unit = Unit.INSTANCE;
        switch (caseIndex) {
            case 0:
                {
                    // Clears the flags that let the window show over the lock screen and dismiss
                    // it, so the paused activity no longer overrides the keyguard.
                    activity.getWindow().clearFlags(
                            WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
                    activity.handlePause();
                    // inForeground is cleared before refresh is called, so refresh runs with the
                    // new value.
                    ForegroundStatus.inForeground = false;
                    ForegroundStatus.refresh();
                    ((AppStateMetadataSink) activity.appStateMetadataTracker).track(AppStateEvent.APP_PAUSED);
                    return unit;
                }
            case 1:
                {
                    // Each binding below is fetched from its provider on the bindings object and
                    // stored on the activity. App-wide services come from AppComponentHolder and
                    // pass through checkNotNullFromComponent, which throws if the component
                    // supplied null.
                    ActivityBindings bindings = (ActivityBindings) activity.bindings.getValue();
                    activity.engineMessenger = (EventSink) bindings.engineMessengerProvider.get();
                    activity.gameWallBinding = (GameWallBinding) bindings.gameWallBindingProvider.get();
                    StartupHandler startupHandler = (StartupHandler) bindings.startupHandlerProvider.get();
                    activity.inventoryBinding = (InventoryBinding) bindings.inventoryBindingProvider.get();
                    AnalyticsProvider analytics = AppComponentHolder.analytics();
                    Preconditions.checkNotNullFromComponent(analytics);
                    activity.analytics = analytics;
                    activity.complianceBinding = (ComplianceBinding) bindings.complianceBindingProvider.get();
                    // Billing uses the shared BillingServiceProvider instance rather than a
                    // provider from the bindings.
                    activity.billing = BillingServiceProvider.INSTANCE;
                    activity.billingBinding = (BillingBinding) bindings.billingBindingProvider.get();
                    AppComponent component = AppComponentHolder.component;
                    // The component is cast to FelisComponentImpl to reach its tracker provider,
                    // so any other AppComponent type throws ClassCastException.
                    AppStateMetadataTracker tracker = (AppStateMetadataTracker)
                            ((FelisComponentImpl) component).appStateMetadataTrackerProvider.get();
                    Preconditions.checkNotNullFromComponent(tracker);
                    activity.appStateMetadataTracker = tracker;
                    activity.authenticationBinding = (AuthenticationBinding) bindings.authenticationBindingProvider.get();
                    activity.gameCenterBinding = (GameCenterBinding) bindings.gameCenterBindingProvider.get();
                    activity.rootLayout = (RelativeLayout) bindings.rootLayoutProvider.get();
                    FragmentActivity hostActivity = bindings.activity;
                    // The engine component is resolved from the host activity held by the
                    // bindings, not from this activity reference.
                    EngineComponent engineComponent = EngineComponentFactory.from(hostActivity);
                    Preconditions.checkNotNullFromComponent(engineComponent);
                    activity.engineComponent = engineComponent;
                    InventoryBinding inventoryBinding = (InventoryBinding) bindings.inventoryBindingProvider.get();
                    EngineBinding engineBinding = bindings.engineBinding;
                    activity.inventoryController = new InventoryController(engineBinding, inventoryBinding);
                    activity.viewModelFactory = ViewModelFactoryProvider.create(hostActivity);
                    activity.loadingScreenBinding = (LoadingScreenBinding) bindings.loadingScreenBindingProvider.get();
                    activity.fileManagerBinding = (FileManagerBinding) bindings.fileManagerBindingProvider.get();
                    activity.talkbackBinding = (TalkbackBinding) bindings.talkbackBindingProvider.get();
                    activity.permissionsBinding = (PermissionsBinding) bindings.permissionsBindingProvider.get();
                    activity.displayObstructionsBinding =
                            (DisplayObstructionsBinding) bindings.displayObstructionsBindingProvider.get();
                    activity.notificationBinding = (NotificationBinding) bindings.notificationBindingProvider.get();
                    activity.countryManagerBinding = (CountryManagerBinding) bindings.countryManagerBindingProvider.get();
                    activity.userSupportBinding = (UserSupportBinding) bindings.userSupportBindingProvider.get();
                    activity.userStateBinding = (UserStateBinding) bindings.userStateBindingProvider.get();
                    activity.changeableIconBinding = (ChangeableIconBinding) bindings.changeableIconBindingProvider.get();
                    // The resume case reads this ImmersiveMode's activity and contentView, so it
                    // depends on this line having run.
                    activity.immersiveMode = new ImmersiveMode(hostActivity, 1);
                    activity.screenBindings = (ScreenBindings) bindings.screenBindingsProvider.get();
                    EnvironmentInfo environment = AppComponentHolder.environment();
                    Preconditions.checkNotNullFromComponent(environment);
                    LifecycleCoroutineScope lifecycleScope = LifecycleOwnerKt.getLifecycleScope(hostActivity);
                    CoroutineDispatcher dispatcher = AppComponentAccessor.get().coroutineDispatcher();
                    Preconditions.checkNotNullFromComponent(dispatcher);
                    // Bundles the environment, lifecycle scope and dispatcher into the holder from
                    // which the screen-metadata logging coroutines read the resolution.
                    activity.screenMetadataTracker = new AppInfoHolder(environment, lifecycleScope, dispatcher);
                    Iterator iterator;
                    try {
                        // Any failure while building the iterator is rethrown as a
                        // ServiceConfigurationError that carries the original message and cause.
                        iterator = Arrays.asList(new BridgeSource[0]).iterator();
                    } catch (Throwable e) {
                        String message = e.getMessage();
                        throw new ServiceConfigurationError(message, e);
                    }
                    ArrayList bridges = CommonHelpersKt.newArrayList(iterator, "iterator(...)");
                    // Each source is loaded with the host activity before it is collected, so
                    // widgets holds only loaded bridges, in iteration order.
                    while (iterator.hasNext()) {
                        NativeBridgeBase bridge = (NativeBridgeBase) iterator.next();
                        bridge.load(hostActivity);
                        bridges.add(bridge);
                    }
                    activity.widgets = bridges;
                    Iterator hookIterator;
                    try {
                        hookIterator = Arrays.asList(new BridgeHook[0]).iterator();
                    } catch (Throwable e) {
                        String message = e.getMessage();
                        throw new ServiceConfigurationError(message, e);
                    }
                    // The hook list is built the same way, and afterwards at most one hook is
                    // allowed.
                    ArrayList hooks = CommonHelpersKt.newArrayList(hookIterator, "iterator(...)");
                    while (hookIterator.hasNext()) {
                        NativeBridgeBase bridge = (NativeBridgeBase) hookIterator.next();
                        bridge.load(hostActivity);
                        hooks.add(bridge);
                    }
                    // Two or more hooks throw an IllegalStateException naming the BridgeHook
                    // class; with none, firstOrNull leaves hook null.
                    if (hooks.size() > 1) {
                        String message = CommonHelpersKt.joinThree(
                                "Multiple implementations available when expecting only one for: '",
                                BridgeHook.class.getName(), "'");
                        throw new IllegalStateException(message);
                    }
                    BridgeHook hook = (BridgeHook) CollectionsKt.firstOrNull(hooks);
                    ScopeBinding scopeBinding = new ScopeBinding(hostActivity, 0);
                    ScopeFactory scopeFactory = (ScopeFactory) ScopeProvider.INSTANCE.get(hostActivity, scopeBinding);
                    // The connectivity observer comes from the application's connectivity module
                    // and must be non-null.
                    ConnectivityObserver connectivityObserver = AppComponentHolder.connectivityModule().observer;
                    Preconditions.checkNotNullFromComponent(connectivityObserver);
                    activity.connectivityObserver = connectivityObserver;
                    return unit;
                }
            case 2:
                activity.refreshLayout();
                return unit;
            case 3:
                // The activity is passed three times, filling every role after the application
                // context, and the result is returned so the caller gets the bindings instead of
                // Unit.
                return new ActivityBindings(activity.getApplicationContext(), activity, activity, activity);
            // Sends "_NativeDialogCancelled" to the engine's "NativeInterface" receiver with an
            // empty payload; getEngineMessenger must return a NativeDialogBridge, or the cast
            // throws.
            case 4:
                ((NativeDialogBridge) activity.getEngineMessenger()).sendMessage(
                        "NativeInterface", "_NativeDialogCancelled", "");
                return unit;
            default:
                {
                    ImmersiveMode immersiveMode = activity.immersiveMode;
                    View contentView = (View) immersiveMode.contentView;
                    // The immersive content view is attached to its activity before refreshLayout
                    // runs.
                    ViewAttacher.attach((FragmentActivity) immersiveMode.activity, contentView);
                    activity.refreshLayout();
                    // The engine is paused again on resume only while the pause count is positive
                    // and the engine is Unity.
                    if (activity.getEnginePauseCount() > 0
                            && ((EnvironmentInfoImpl) AppComponentHolder.environment()).gameEngine.getValue()
                                    == AppGameEngine.UNITY) {
                        PerformanceTrackerImpl performanceTracker = (PerformanceTrackerImpl) activity.performanceTracker;
                        // Trace ids differ on each call: with the counter at 3, the id is
                        // "PauseEngineOnResume3" and the counter moves to 4.
                        String traceId = "PauseEngineOnResume" + performanceTracker.traceCounter.getAndIncrement();
                        performanceTracker.startTrace(traceId, "PauseEngineOnResume");
                        try {
                            MainActivity.pauseEngine(activity);
                        } finally {
                            performanceTracker.stopTrace(traceId, "PauseEngineOnResume");
                        }
                    }
                    BillingService billingService = BillingServiceProvider.service;
                    // The billing service may be absent, and it is told about the resume only when
                    // it is set.
                    if (billingService != null) {
                        billingService.onActivityResumed(activity);
                    }
                    if (((EnvironmentInfoImpl) AppComponentHolder.environment()).gameEngine.getValue()
                            == AppGameEngine.UNITY) {
                        // For Unity, the main view's parent is asked to lay out again and the view
                        // is raised to elevation 1.
                        activity.mainView.getParent().requestLayout();
                        activity.mainView.setElevation(1.0F);
                    }
                    ((AppStateMetadataSink) activity.appStateMetadataTracker).track(AppStateEvent.APP_RESUMED);
                    return unit;
                }
        }
    }

}
