/*
 * Dagger factory that builds a new JsonClient on each get from an EngineMessenger, the app-wide
 * JsonParser and a fresh JsonBridgeController. The controller combines four inputs: the shared
 * JsonBridgeHandler, a store and an analytics instance taken from the bindings of the JsonBridge
 * component's module, and the activity's lifecycle coroutine scope.
 */
package di.activity;

import dagger.internal.Provider;
import dagger.internal.Factory;
import analytics.Analytics;

import app.util.PairHolder;

import androidx.fragment.app.FragmentActivity;

import inject.ValueProvider;

import json.JsonParser;

import jsonbridge.JsonBridge;
import jsonbridge.JsonBridgeController;
import jsonbridge.JsonBridgeHandler;
import jsonbridge.JsonBridgeProviders;
import jsonbridge.JsonBridgeStore;

import jsonbridgedi.JsonBridgeComponent;
import jsonbridgedi.JsonBridgeModule;

import jsonclient.JsonClient;

import kotlin.jvm.internal.Intrinsics;

import messaging.EngineMessenger;

public final class JsonClientProvider implements Factory {

    public final pa.d_2 activityProvider;

    public final Provider engineMessengerProvider;

    public JsonClientProvider(pa.d_2 activityProvider, Provider engineMessengerProvider) {
        this.activityProvider = activityProvider;
        this.engineMessengerProvider = engineMessengerProvider;
    }

    @Override
    public Object get() {
        FragmentActivity activity = (FragmentActivity) this.activityProvider.a;
        EngineMessenger engineMessenger = (EngineMessenger) this.engineMessengerProvider.get();
        JsonParser jsonParser = AppProviders.jsonParserProvider.get();
        ProviderCompanion.Companion.getClass();
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(engineMessenger, "engineMessenger");
        Intrinsics.checkNotNullParameter(jsonParser, "jsonParser");
        androidx.lifecycle.LifecycleCoroutineScope lifecycleScope = androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(activity);
        // The bindings come from the JsonBridge component delegate rather than from this factory's
        // constructor inputs, so they do not depend on which activity is passed in.
        PairHolder bindings = ((JsonBridgeModule) ((JsonBridgeComponent) JsonBridge.access$getComponent$delegate$cp().getValue()).moduleInstance.a).bindings;
        JsonBridgeHandler handler = JsonBridgeProviders.handlerProvider.get();
        // The store and analytics are requested from their bindings on every get, and the casts
        // fail with a ClassCastException if the bindings hold other types.
        JsonBridgeStore store = (JsonBridgeStore) ((Provider) bindings.b).get();
        Analytics analytics = (Analytics) ((ValueProvider) bindings.c).get();
        JsonBridgeController controller = new JsonBridgeController(handler, store, analytics, lifecycleScope);
        return new JsonClient(engineMessenger, controller, jsonParser);
    }
}
