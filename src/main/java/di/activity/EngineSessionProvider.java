/*
 * Dagger factory that assembles a new EngineSession on each get from eight dependencies: the
 * engine binding, an EngineMessenger, the context, the activity, the EnginePlugin, the
 * FeatureController, the app-wide PerformanceTracker and a CoroutineScope. Each provider is asked
 * once per get, in that order, before any null check runs.
 */
package di.activity;

import dagger.internal.Provider;
import dagger.internal.Factory;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.ixtenix.engine.EngineBinding;

import engineplugin.EnginePlugin;

import enginesession.EngineSession;

import features.FeatureController;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

import messaging.EngineMessenger;

import performance.PerformanceTracker;

public final class EngineSessionProvider implements Factory {

    public final pa.d_2 engineBindingProvider;

    public final Provider engineMessengerProvider;

    public final pa.d_2 contextProvider;

    public final pa.d_2 activityProvider;

    /**
     * Yields PluginListProvider's result, which is the single loaded EnginePlugin or null when
     * none was loaded.
     */
    public final PluginListProvider enginePluginProvider;

    public final FeatureControllerProvider featureControllerProvider;

    public final ActivityCoroutineScopeProvider scopeProvider;

    public EngineSessionProvider(pa.d_2 engineBindingProvider, Provider engineMessengerProvider, pa.d_2 contextProvider, pa.d_2 activityProvider, PluginListProvider enginePluginProvider, FeatureControllerProvider featureControllerProvider, ActivityCoroutineScopeProvider scopeProvider) {
        this.engineBindingProvider = engineBindingProvider;
        this.engineMessengerProvider = engineMessengerProvider;
        this.contextProvider = contextProvider;
        this.activityProvider = activityProvider;
        this.enginePluginProvider = enginePluginProvider;
        this.featureControllerProvider = featureControllerProvider;
        this.scopeProvider = scopeProvider;
    }

    @Override
    public Object get() {
        EngineBinding engineBinding = (EngineBinding) this.engineBindingProvider.a;
        EngineMessenger engineMessenger = (EngineMessenger) this.engineMessengerProvider.get();
        Context context = (Context) this.contextProvider.a;
        FragmentActivity activity = (FragmentActivity) this.activityProvider.a;
        EnginePlugin enginePlugin = (EnginePlugin) this.enginePluginProvider.get();
        FeatureController featureController = this.featureControllerProvider.get();
        PerformanceTracker performanceTracker = AppProviders.performanceTrackerProvider.get();
        // The scope is cast from the provider's untyped result, so anything other than a
        // CoroutineScope fails here with a ClassCastException.
        CoroutineScope scope = (CoroutineScope) this.scopeProvider.get();
        ActivityModule.Companion.getClass();
        Intrinsics.checkNotNullParameter(engineBinding, "engineBinding");
        Intrinsics.checkNotNullParameter(engineMessenger, "engineMessenger");
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(performanceTracker, "performanceTracker");
        Intrinsics.checkNotNullParameter(scope, "scope");
        // enginePlugin and featureController are not checked, so a null EnginePlugin from
        // PluginListProvider reaches EngineSession unchanged. The other six dependencies fail fast
        // with an exception that names the parameter.
        return new EngineSession(engineBinding, engineMessenger, context, activity, enginePlugin, featureController, performanceTracker, scope);
    }
}
