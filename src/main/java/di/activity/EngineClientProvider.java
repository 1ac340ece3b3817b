/*
 * Dagger factory that builds a new EngineClient on each get. Its inputs are the activity, the
 * activity's lifecycle coroutine scope, an EngineMessenger fetched from its provider, the app-wide
 * Authentication and the activity's NativeDialogComponent. Every dependency is resolved before the
 * null checks run, so a provider that throws fails first. A null argument then fails with an
 * exception that names the parameter.
 */
package di.activity;

import dagger.internal.Provider;
import dagger.internal.Factory;
import androidx.fragment.app.FragmentActivity;

import auth.Authentication;

import client.EngineClient;

import features.FeatureComponentFactory;

import kotlin.jvm.internal.Intrinsics;

import messaging.EngineMessenger;

import nativedialog.NativeDialogComponent;
import nativedialog.NativeDialogComponents;

public final class EngineClientProvider implements Factory {

    public final pa.d_2 activityProvider;

    public final Provider engineMessengerProvider;

    public EngineClientProvider(pa.d_2 activityProvider, Provider engineMessengerProvider) {
        this.activityProvider = activityProvider;
        this.engineMessengerProvider = engineMessengerProvider;
    }

    @Override
    public Object get() {
        FragmentActivity activity = (FragmentActivity) this.activityProvider.a;
        EngineMessenger engineMessenger = (EngineMessenger) this.engineMessengerProvider.get();
        Authentication authentication = AppProviders.authenticationProvider.get();
        ActivityModule.Companion.getClass();
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(engineMessenger, "engineMessenger");
        Intrinsics.checkNotNullParameter(authentication, "authentication");
        androidx.lifecycle.LifecycleCoroutineScope lifecycleScope = androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(activity);
        FeatureComponentFactory componentFactory = new FeatureComponentFactory(activity, 2);
        // The dialog component comes from the NativeDialogComponents store, keyed by the activity,
        // and a FeatureComponentFactory builds it when none is present.
        NativeDialogComponent dialogComponent = (NativeDialogComponent) NativeDialogComponents.store.getOrCreate(activity, componentFactory);
        return new EngineClient(activity, lifecycleScope, engineMessenger, authentication, dialogComponent);
    }
}
